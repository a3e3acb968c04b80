// Stand-in for the older streaming engine's camera info (com.cylara.acsdk.media.StreamSdkO there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

import android.hardware.Camera;

import org.json.JSONArray;
import org.json.JSONObject;

/** Camera info of the device. */
public final class CameraUtils {
    private CameraUtils() {
    }

    /** The cameras (id, facing, orientation), or null when there is none. */
    @SuppressWarnings("deprecation")
    public static JSONObject getCameraInfo() {
        try {
            int count = Camera.getNumberOfCameras();
            if (count <= 0) {
                return null;
            }
            JSONArray cameras = new JSONArray();
            for (int i = 0; i < count; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                cameras.put(new JSONObject().put("id", i).put("facing", info.facing).put("orientation", info.orientation));
            }
            return new JSONObject().put("cameras", cameras);
        } catch (Exception e) {
            return null;
        }
    }
}
