// Stand-in for the older streaming engine's com.cylara.acsdk.media.MediaHost (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** The owner of media elements (their shared clock and pipeline). */
public interface MediaHost {
}
