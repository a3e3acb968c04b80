// Stand-in for the older streaming engine's com.cylara.acsdk.media.MediaHelper (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

import android.graphics.Matrix;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import com.cylara.acsdk.core.MediaInfo;

import java.util.Iterator;

import org.json.JSONObject;

/** Media helpers: codec setup, names of orientation/rotation codes, view transforms. */
public class MediaHelper {
    /** Class init of the native side: nothing to bind without the engine. */
    public static void nativeClassInit() {
    }

    /**
     * The rotation code (1 = 90, 2 = 180, 4 = 270 degrees, 0 = none) a decoder applies. The
     * engine computes it natively; without it no rotation is applied.
     */
    public static int nativeGetCodecRotation(MediaInfo mediaInfo, int deviceRotation, boolean autoRotate) {
        return 0;
    }

    /**
     * The activity orientation (ActivityInfo.SCREEN_ORIENTATION_*) for a stream's frame; the
     * engine decides it natively, without it the system decides (unspecified).
     */
    public static int nativeGetActivityOrientation(int a, int b) {
        return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /** Configures a video decoder for output to the surface. */
    public static void nativeConfigVideoDecoder(MediaCodec codec, MediaFormat format, Surface surface, int flags) {
        codec.configure(format, surface, null, flags);
    }

    public static String codecRotationToString(int code) {
        switch (code) {
            case 1:
                return "ROTATION_90";
            case 2:
                return "ROTATION_180";
            case 4:
                return "ROTATION_270";
            default:
                return "ROTATION_0";
        }
    }

    /** 1 = portrait, 2 = landscape. */
    public static String orientationToString(int orientation) {
        switch (orientation) {
            case 1:
                return "PORTRAIT";
            case 2:
                return "LANDSCAPE";
            default:
                return "UNDEFINED";
        }
    }

    /** Surface.ROTATION_* codes. */
    public static String rotationToString(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return "ROTATION_0";
            case Surface.ROTATION_90:
                return "ROTATION_90";
            case Surface.ROTATION_180:
                return "ROTATION_180";
            case Surface.ROTATION_270:
                return "ROTATION_270";
            default:
                return "UNKNOWN";
        }
    }

    public static String describeWidth(int width) {
        return width + "px";
    }

    public static String describeHeight(int height) {
        return height + "px";
    }

    public static String describeOrientation(int orientation) {
        return orientationToString(orientation);
    }

    /** The transform of a TextureView showing the stream: none (identity) without the engine's renderer. */
    public static Matrix getTransform(MediaInfo mediaInfo, boolean autoRotate, int viewWidth, int viewHeight) {
        return new Matrix();
    }

    /** Copies the JSON's values (numbers, booleans, strings) into the bundle. */
    public static Bundle StreamSdkQ(JSONObject data, Bundle bundle) {
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object v = data.opt(key);
            if (v instanceof Integer) {
                bundle.putInt(key, (Integer) v);
            } else if (v instanceof Long) {
                bundle.putLong(key, (Long) v);
            } else if (v instanceof Number) {
                bundle.putDouble(key, ((Number) v).doubleValue());
            } else if (v instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) v);
            } else if (v instanceof String) {
                bundle.putString(key, (String) v);
            }
        }
        return bundle;
    }
}
