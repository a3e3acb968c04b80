// Stand-in for the older streaming engine's com.cylara.acsdk.media.dispatch.MediaDispatcher (not in the tree): only the members this project calls.
package com.cylara.acsdk.media.dispatch;

import android.content.Intent;

/**
 * Hands activity results (e.g. a screen-capture grant) to the media side. Without the engine's
 * capture pipeline nothing takes them.
 */
public final class MediaDispatcher {
    private static Intent lastResult;
    private static int lastResultCode;

    private MediaDispatcher() {
    }

    public static void handleResult(int resultCode, Intent data) {
        lastResultCode = resultCode;
        lastResult = data;
    }

    public static void release() {
        lastResult = null;
        lastResultCode = 0;
    }
}
