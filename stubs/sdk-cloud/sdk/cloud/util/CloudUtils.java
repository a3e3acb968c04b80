// Stand-in for the cloud-game vendor SDK's utility class (sdk.cloud.util; vendor, not in the tree or
// any registry), with the members the SDK files call: logging to android.util.Log and the CPU ABI.
package sdk.cloud.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

public final class CloudUtils {
    private static final String TAG = "CloudSdk";

    private CloudUtils() {
    }

    public static void logDebug(Object[] message) {
        Log.d(TAG, join(message));
    }

    public static void logInfo(Object[] message) {
        Log.i(TAG, join(message));
    }

    public static void logError(Object[] message) {
        Log.e(TAG, join(message));
    }

    static String join(Object[] message) {
        if (message == null) return "null";
        StringBuilder out = new StringBuilder();
        for (Object part : message) {
            if (out.length() > 0) out.append(' ');
            out.append(part instanceof Object[] ? Arrays.toString((Object[]) part) : String.valueOf(part));
        }
        return out.toString();
    }

    /** The ABI of the app's native library folder (arm64-v8a, armeabi-v7a, x86, x86_64). */
    public static String getLibCpuAbi(Context context) {
        String dir = context.getApplicationInfo().nativeLibraryDir;
        String name = dir == null ? "" : new File(dir).getName();
        switch (name) {
            case "arm64":
                return "arm64-v8a";
            case "arm":
                return "armeabi-v7a";
            case "x86":
            case "x86_64":
            case "arm64-v8a":
            case "armeabi-v7a":
                return name;
            default:
                return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "armeabi-v7a";
        }
    }
}
