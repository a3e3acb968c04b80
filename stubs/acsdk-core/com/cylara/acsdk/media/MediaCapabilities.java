// Stand-in for the older streaming engine's com.cylara.acsdk.media.MediaCapabilities (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** What the media side runs as; "hidden" means no visible output (off by default). */
public final class MediaCapabilities {
    private static boolean hidden;

    private MediaCapabilities() {
    }

    public static boolean isHidden() {
        return hidden;
    }
}
