// Stand-in for the hot-fix library's entry point (com.sq.libhotfix, the cloud-game vendor's patch
// loader; the tree's copy is partial and no registry serves the library), with the members the cloud
// SDK calls. Patches come from the vendor's patch server, which isn't here: onCreate looks for the
// patch files a download would leave in files/sdkPatch and, finding none, reports NO_UPDATE.
package com.sq.libhotfix;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sq.libhotfix.consts.HotFixEventCode;

import java.io.File;

public class HotFixApi {

    private static final String TAG = "cp-sqHotfix";
    private static final String PATCH_JAR = "libUnionCloud_patch_dex.jar";

    private static File patchDir;

    public static String getVersion() {
        return "1.0";
    }

    /**
     * Starts the hot fix: the listener hears NO_UPDATE when there is no patch, HOT_FIX_FAIL when a
     * patch is there (loading patches isn't possible here).
     */
    public static void onCreate(Application app, SUnionSdkRR hotFixListener) {
        patchDir = new File(app.getFilesDir(), "sdkPatch");
        File jar = new File(patchDir, PATCH_JAR);
        File jni = new File(patchDir, "jni");
        HotFixEventCode code;
        String msg;
        if (jar.exists() || jni.exists()) {
            code = HotFixEventCode.HOT_FIX_FAIL;
            msg = "fail\uff1apatches can't be loaded here";
        } else {
            code = HotFixEventCode.NO_UPDATE;
            msg = "No patch";
        }
        Log.i(TAG, "onCreate " + code + " " + msg);
        if (hotFixListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> hotFixListener.SUnionSdkQQ(code, msg));
        }
    }

    /** Removes the downloaded patch files. */
    public static void clearUpdate() {
        if (patchDir != null) {
            new File(patchDir, PATCH_JAR).delete();
            deleteAll(new File(patchDir, "jni"));
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
