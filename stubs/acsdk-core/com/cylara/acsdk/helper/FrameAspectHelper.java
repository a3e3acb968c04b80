// Stand-in for the older streaming engine's com.cylara.acsdk.helper.FrameAspectHelper (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

import com.cylara.acsdk.adapter.BaseSession;

/** Locks the cloud frame to a size or an orientation. */
public final class FrameAspectHelper {
    private FrameAspectHelper() {
    }

    public static void lockSize(int width, int height) {
        ExtendHandler.setFrameAspect(width, height);
    }

    /** 1 = portrait, 2 = landscape. */
    public static void lockOrientation(int orientation) {
        BaseSession.current().setConfig("frameOrientation", orientation);
    }
}
