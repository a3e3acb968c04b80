// Stand-in for the older streaming engine's com.cylara.acsdk.helper.StreamSdkHelper (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

import com.cylara.acsdk.adapter.BaseSession;

import org.json.JSONObject;

/** Messages to the cloud side, for the debug settings panel. */
public final class StreamSdkHelper {
    private StreamSdkHelper() {
    }

    public static void setFrameSize(int width, int height) {
        ExtendHandler.setFrameAspect(width, height);
    }

    public static void setFrameAspect(int frameAspect) {
        ExtendHandler.setFrameAspect(frameAspect);
    }

    /** Grants control to these user indexes. */
    public static void setIndexes(int[] indexes) {
        ExtendHandler.sendIntArray(indexes);
    }

    /** Types text into the cloud side. */
    public static void sendText(String text) {
        BaseSession.current().sendTextInput(text);
    }

    public static void sendJson(JSONObject json) {
        BaseSession.current().extend(json);
    }
}
