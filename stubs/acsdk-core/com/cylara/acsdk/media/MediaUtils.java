// Stand-in for the older streaming engine's com.cylara.acsdk.media.MediaUtils (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

import android.media.AudioRecord;

import com.cylara.utils.Log;

/** Start/stop/release of an AudioRecord that log instead of throwing (null allowed). */
public final class MediaUtils {
    private MediaUtils() {
    }

    public static void start(String tag, AudioRecord record) {
        try {
            if (record != null) {
                record.startRecording();
            }
        } catch (Exception e) {
            Log.error(tag, e.toString());
        }
    }

    public static void stop(String tag, AudioRecord record) {
        try {
            if (record != null) {
                record.stop();
            }
        } catch (Exception e) {
            Log.error(tag, e.toString());
        }
    }

    public static void release(String tag, AudioRecord record) {
        try {
            if (record != null) {
                record.release();
            }
        } catch (Exception e) {
            Log.error(tag, e.toString());
        }
    }
}
