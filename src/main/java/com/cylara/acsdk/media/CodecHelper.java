/*
 * Static helpers that configure MediaCodec audio and video encoders and decoders and that query or
 * adjust the legacy android.hardware.Camera. Each configure method takes the MIME type from the
 * bundle, or else the codec's first supported type, builds a MediaFormat from MediaInfo, and
 * returns false instead of throwing when any step fails. The camera helpers that open a camera
 * release it before they return. The touch helpers map view pixels into the camera's -1000..1000
 * area space for focus and metering.
 */
package com.cylara.acsdk.media;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.cylara.acsdk.adapter.DeviceAdapter;
import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.helper.DiagnosticLog;
import com.cylara.acsdk.widget.PlayerFragment;
import com.cylara.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CodecHelper extends MediaHelper {
    private static final String TAG = "MediaHelper2";

    /**
     * The bitrate in MediaInfo is multiplied by 1000, so a value of 128 becomes 128000 in
     * KEY_BIT_RATE. The profile is always AAC-LC, and the encode flag makes the codec an encoder.
     */
    public static boolean configureAacEncoder(MediaCodec codec, MediaInfo mediaInfo, Bundle bundle) {
        try {
            String mime = bundle.getString("mime");
            if (TextUtils.isEmpty(mime)) {
                // A codec that reports one type gets exactly that type; if it reports several,
                // only the first is used.
                mime = codec.getCodecInfo().getSupportedTypes()[0];
            }
            MediaFormat mediaFormat = MediaFormat.createAudioFormat(
                    mime,
                    mediaInfo.sampleRate,
                    mediaInfo.channels
            );
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mediaInfo.bitrate * 1000);
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            Log.info(TAG, "[configAacEncoder] " + mediaFormat);
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return true;
        } catch (Exception e) {
            Log.error(TAG, e.toString());
            e.printStackTrace();
            return false;
        }
    }

    public static boolean configureAudioDecoder(MediaCodec codec, MediaInfo mediaInfo, Bundle bundle) {
        try {
            String mime = bundle.getString("mime");
            if (TextUtils.isEmpty(mime)) {
                mime = codec.getCodecInfo().getSupportedTypes()[0];
            }
            MediaFormat mediaFormat = MediaFormat.createAudioFormat(
                    mime,
                    mediaInfo.sampleRate,
                    mediaInfo.channels
            );

            // The sample rate is checked only when the codec reports a non-empty list. A rate that
            // is not in the list throws; the catch below turns that into a false return, and the
            // log message lists the supported rates.
            if (mime.equals("audio/opus")) {
                int[] rates = codec.getCodecInfo()
                        .getCapabilitiesForType(mime)
                        .getAudioCapabilities()
                        .getSupportedSampleRates();
                if (rates != null && rates.length > 0) {
                    boolean found = false;
                    String s = "";
                    for (int rate : rates) {
                        s += rate + ",";
                        if (rate == mediaInfo.sampleRate) {
                            found = true;
                        }
                    }
                    if (!found) {
                        throw new RuntimeException("[" + mime + "] getSupportedSampleRates=" + s + " sampleRate=" + mediaInfo.sampleRate);
                    }
                }
                // Opus decoders get csd-0 and csd-1 buffers built by MediaInfo.createOpusCsd.
                // Other audio MIME types get no codec-specific data here.
                mediaFormat.setByteBuffer("csd-0", MediaInfo.createOpusCsd(mediaInfo.sampleRate, mediaInfo.channels));
                mediaFormat.setByteBuffer("csd-1", MediaInfo.createOpusCsd());
            }
            Log.info(TAG, "[configAudioDecoder] " + mediaFormat);
            DiagnosticLog.getInstance().append("configAudioDecoder(" + mediaFormat + ")");
            // A flag of 0 with no surface configures a decoder whose output goes to buffers.
            codec.configure(mediaFormat, null, null, 0);
            return true;
        } catch (Exception e) {
            Log.error(TAG, e.toString());
            e.printStackTrace();
            return false;
        }
    }

    public static boolean configureAvcEncoder(MediaCodec codec, MediaInfo mediaInfo, Bundle bundle) {
        try {
            // Any profile of zero or less falls back to the value 2.
            int profile = mediaInfo.profile > 0 ? mediaInfo.profile : 2;
            // Bundle.getInt returns 0 when the key is absent, so the caller must supply a colour
            // format.
            final int colorFormat = bundle.getInt("colorFormat");
            String mime = bundle.getString("mime");
            if (TextUtils.isEmpty(mime)) {
                mime = codec.getCodecInfo().getSupportedTypes()[0];
            }
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(
                    mime,
                    mediaInfo.width,
                    mediaInfo.height
            );
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mediaInfo.bitrate * 1000);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mediaInfo.fps);
            MediaCodecInfo.CodecProfileLevel profileLevel = findProfileLevel(codec, profile);
            // When no matching profile and level pair exists, both keys are left unset and the
            // encoder uses its own defaults.
            if (profileLevel != null) {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
                mediaFormat.setInteger(MediaFormat.KEY_LEVEL, profileLevel.level);
            }
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mediaInfo.iframeInterval);
            mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
            Log.info(TAG, "[configAvcEncoder] " + mediaFormat);
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return true;
        } catch (Exception e) {
            Log.error(TAG, e.toString());
            e.printStackTrace();
            return false;
        }
    }

    public static boolean configureVideoDecoder(MediaCodec codec, Surface surface, MediaInfo mediaInfo, Bundle bundle) {
        try {
            String sps = bundle.getString("sps");
            String pps = bundle.getString("pps");

            String mime = bundle.getString("mime");
            if (TextUtils.isEmpty(mime)) {
                mime = codec.getCodecInfo().getSupportedTypes()[0];
            }
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(
                    mime,
                    mediaInfo.width,
                    mediaInfo.height
            );
            // The SPS and PPS arrive as strings and are stored as string csd entries only when
            // they are non-empty.
            if (!TextUtils.isEmpty(sps)) {
                mediaFormat.setString("csd-0", sps);
            }
            if (!TextUtils.isEmpty(pps)) {
                mediaFormat.setString("csd-1", pps);
            }
            // Only the key's presence counts, not its value. With the key present, no KEY_ROTATION
            // is set at all.
            if (!bundle.containsKey("mediaCodecDisableRotation")) {
                int deviceRotation = DeviceAdapter.getDeviceRotation();
                // The native call combines the media's orientation data, the device rotation and
                // whether the player activity auto-rotates into a single rotation code.
                int FrameOrientation = nativeGetCodecRotation(mediaInfo, deviceRotation, PlayerFragment.activityAutoRotate());
                Log.info(TAG, "nativeGetCodecRotation(" +
                        describeRotation(mediaInfo.frameOrientation, mediaInfo.orientation, deviceRotation)
                        + ") = " +
                        FrameOrientation + ":" + codecRotationToString(FrameOrientation));
                // rotation codes returned by nativeGetCodecRotation
                switch (FrameOrientation) {
                    case 1:
                        mediaFormat.setInteger(MediaFormat.KEY_ROTATION, 90);
                        break;
                    case 2:
                        mediaFormat.setInteger(MediaFormat.KEY_ROTATION, 180);
                        break;
                    case 4:
                        mediaFormat.setInteger(MediaFormat.KEY_ROTATION, 270);
                        break;
                    // Any other code, including unknown ones, maps to 0 degrees, so the decoder
                    // never gets an unset rotation on this path.
                    default:
                        mediaFormat.setInteger(MediaFormat.KEY_ROTATION, 0);
                }
            }

            Log.info(TAG, "[configVideoDecoder] " + mediaFormat + ", " + surface);
            DiagnosticLog.getInstance().append("configVideoDecoder(" + mediaFormat + "), " + surface);
            // The configuration goes through the native wrapper with the surface and flag 0, so
            // frames render to the surface. Failures are also appended to DiagnosticLog.
            nativeConfigVideoDecoder(codec, mediaFormat, surface, 0);
            return true;
        } catch (Exception e) {
            DiagnosticLog.getInstance().append(e.toString());
            Log.error(TAG, e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the requested id if that camera opens. Otherwise it returns the first index from 0
     * upward that opens, or -1 if none does. Each camera that opens is released before the method
     * returns.
     */
    public static int findAvailableCamera(int cameraId) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            Log.error(TAG, "Camera.open(" + cameraId + ") " + e.toString());
        } finally {
            if (camera != null) {
                camera.release();
                // The return sits in finally, so it runs only after the camera has been released.
                return cameraId;
            }
        }
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            try {
                camera = Camera.open(i);
                if (camera != null) {
                    return i;
                }
            } catch (Exception e) {
                Log.error(TAG, "Camera.open(" + i + ") " + e.toString());
            } finally {
                if (camera != null) {
                    camera.release();
                }
            }
        }
        return -1;
    }

    /**
     * The request is normalised to a (long, short) pair; for example, 720x1280 becomes 1280x720
     * with a ratio of about 1.78. Camera.open is outside the try, so its exception reaches the
     * caller.
     */
    public static int[] getBestPreviewSize(int cameraId, int width, int height) {
        int[] previewSize = new int[2];
        previewSize[0] = Math.max(width, height);
        previewSize[1] = Math.min(width, height);
        float frameRatio = previewSize[0] / (float) previewSize[1];
        Camera camera = Camera.open(cameraId);
        try {
            List<Camera.Size> sizeList = camera.getParameters().getSupportedPreviewSizes();
            if (sizeList == null || sizeList.isEmpty()) {
                // With no supported sizes, the normalised request is returned unchanged.
                return previewSize;
            }
            float minRatio = -1.0f;
            for (Camera.Size size : sizeList) {
                // The exact-match test compares width and height as they were passed, not the
                // normalised pair.
                if (size.width == width && size.height == height) {
                    previewSize[0] = size.width;
                    previewSize[1] = size.height;
                    return previewSize;
                }
                float previewRatio = Math.abs(size.width / (float) size.height - frameRatio);
                // The strict less-than keeps the first size among equally close ratios. A minRatio
                // of -1 marks that no size has been seen yet.
                if (minRatio < 0.0f || previewRatio < minRatio) {
                    minRatio = previewRatio;
                    previewSize[0] = size.width;
                    previewSize[1] = size.height;
                }
            }
            return previewSize;
        } finally {
            camera.release();
        }
    }

    /**
     * Returns an empty string when the camera lists no focus modes. The autoFocus flag matters
     * only when both continuous-video and macro are supported; otherwise the first listed mode is
     * returned.
     */
    public static String getFocusMode(Camera camera, boolean autoFocus) {
        List<String> focusModes = camera.getParameters().getSupportedFocusModes();
        if (focusModes == null || focusModes.isEmpty()) {
            return "";
        }
        Log.info(TAG, "getSupportedFocusModes() = " + focusModes.toString());
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
            return autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO : Camera.Parameters.FOCUS_MODE_MACRO;
        }
        return focusModes.get(0);
    }

    /**
     * Levels are tried from highest to lowest (4.2, 4.1, 3.2, 3.1), so the highest listed level
     * with an exactly matching profile wins. Supported types are scanned in order, and null means
     * no match.
     */
    public static MediaCodecInfo.CodecProfileLevel findProfileLevel(MediaCodec codec, int profile) {
        List<Integer> levelList = new ArrayList<>();
        levelList.add(MediaCodecInfo.CodecProfileLevel.AVCLevel42);
        levelList.add(MediaCodecInfo.CodecProfileLevel.AVCLevel41);
        levelList.add(MediaCodecInfo.CodecProfileLevel.AVCLevel32);
        levelList.add(MediaCodecInfo.CodecProfileLevel.AVCLevel31);
        MediaCodecInfo codecInfo = codec.getCodecInfo();
        String[] supportedTypes = codecInfo.getSupportedTypes();
        for (String type : supportedTypes) {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(type);
            for (int level : levelList) {
                for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities.profileLevels) {
                    if (profileLevel.profile == profile && profileLevel.level == level) {
                        return profileLevel;
                    }
                }
            }
        }
        return null;
    }

    /**
     * For example, a front camera with sensor orientation 270 on a display rotated 90 gives (360 -
     * 0) % 360 = 0. A back camera at 90 with rotation 0 gives 90. An unrecognised display rotation
     * counts as 0 degrees.
     */
    public static int getDisplayOrientation(Context context, int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front-camera formula subtracts from 360 to undo the mirrored preview.
            return (360 - (cameraInfo.orientation + degree) % 360) % 360;
        } else { // back-facing
            return (cameraInfo.orientation - degree + 360) % 360;
        }
    }

    /**
     * Assumes min <= max; if min > max, a value above max still returns max.
     */
    public static int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

    /**
     * Maps a view pixel into the camera area space; for example, x = 540 in a view 1080 wide gives
     * centerX 0. A coefficient of 1.5 turns the 300 base size into a 450 square, 225 on each side.
     */
    public static Rect calculateTapArea(float x, float y, float coefficient, int width, int height) {
        float focusAreaSize = 300;
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        int centerX = (int) (x / width * 2000 - 1000);
        int centerY = (int) (y / height * 2000 - 1000);
        // Clamping at the edges shrinks the rectangle instead of moving it, so a tap near a corner
        // gives a smaller area.
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);

        int right = clamp(centerX + areaSize / 2, -1000, 1000);
        int bottom = clamp(centerY + areaSize / 2, -1000, 1000);

        // The corners are already integers, so the round trip through RectF and Math.round returns
        // the same values.
        RectF rectF = new RectF(left, top, right, bottom);
        return new Rect(
                Math.round(rectF.left),
                Math.round(rectF.top),
                Math.round(rectF.right),
                Math.round(rectF.bottom)
        );
    }

    /**
     * Reads pointer indices 0 and 1, so the event must carry at least two pointers.
     */
    public static float getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Moves zoom by one step and keeps it within 0..maxZoom. The parameters are written back even
     * when the zoom is already at a limit.
     */
    public static void adjustZoom(Camera camera, boolean zoomIn) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            int maxZoom = parameters.getMaxZoom();
            int currZoom = parameters.getZoom();
            if (zoomIn) {
                if (currZoom < maxZoom) {
                    currZoom++;
                }
            } else if (currZoom > 0) {
                currZoom--;
            }
            parameters.setZoom(currZoom);
            camera.setParameters(parameters);
        } else {
            Log.warn(TAG, "zoom not supported");
        }
    }

    /**
     * The metering area is 1.5 times the focus area (450 vs 300) around the same tap. Both use
     * weight 800 on Camera.Area's 1..1000 scale, and each is set only if the camera supports at
     * least one such area.
     */
    public static Camera.Parameters setFocusAndMetering(View view, MotionEvent event, Camera.Parameters parameters) {
        int width = view.getWidth();
        int height = view.getHeight();

        Rect focusRect = calculateTapArea(event.getX(), event.getY(), 1f, width, height);
        Rect meteringRect = calculateTapArea(event.getX(), event.getY(), 1.5f, width, height);

        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusList = new ArrayList<Camera.Area>();
            focusList.add(new Camera.Area(focusRect, 800));
            parameters.setFocusAreas(focusList);
        } else {
            Log.warn(TAG, "focus areas not supported");
        }

        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringList = new ArrayList<Camera.Area>();
            meteringList.add(new Camera.Area(meteringRect, 800));
            parameters.setMeteringAreas(meteringList);
        } else {
            Log.warn(TAG, "metering areas not supported");
        }

        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);

        // The same Parameters object is returned after being modified. The caller must apply it
        // with Camera.setParameters, because this method never does.
        return parameters;
    }

    /**
     * Camera fps ranges are scaled by 1000, and only fixed ranges with min equal to max are
     * considered. For example, fps 24 against fixed 15000 and 30000 gives distances 9000 and 6000,
     * so 30 is returned. If the camera cannot be opened, the requested fps comes back unchanged.
     */
    public static int findBestFps(int cameraId, int fps) {
        // The compound assignment scales fps in place and also seeds bestRemain with the same
        // value.
        int bestRemain = fps *= 1000;
        int bestFps = fps;
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            List<int[]> rateList = parameters.getSupportedPreviewFpsRange();
            for (int[] rate : rateList) {
                if (rate[0] != rate[1]) {
                    continue;
                }
                int remain = Math.abs(fps - rate[0]);
                if (remain < bestRemain) {
                    bestFps = rate[0];
                    bestRemain = remain;
                }
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        // Integer division truncates, so a fixed range of 29970 gives 29.
        return bestFps / 1000;
    }

    /**
     * Builds a JSON object with an action string and one flattened parameter string per camera
     * that opens. Cameras that fail are skipped, so array positions need not match camera ids.
     * Returns null when there are no cameras or when building the JSON fails.
     */
    public static JSONObject buildCameraCapabilitiesReport() {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras <= 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("action", "reportCameraCapabilities");
            final JSONArray dataArray = new JSONArray();
            for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
                Camera camera = null;
                try {
                    camera = Camera.open(cameraId);
                    Camera.Parameters parameters = camera.getParameters();
                    dataArray.put(parameters.flatten());
                } catch (Exception e) {
                    Log.error(TAG, e.toString());
                    e.printStackTrace();
                } finally {
                    if (camera != null) {
                        camera.release();
                    }
                }
            }
            json.put("data", dataArray);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Formats three value:label pairs for the rotation log line.
     */
    public static String describeRotation(int mediaRotation, int frameOrientation, int screenRotation) {
        StringBuilder builder = new StringBuilder();
        builder.append(mediaRotation).append(":").append(orientationToString(mediaRotation)).append(", ");
        builder.append(frameOrientation).append(":").append(orientationToString(frameOrientation)).append(", ");
        builder.append(screenRotation).append(":").append(rotationToString(screenRotation));
        return builder.toString();
    }
}
