// Stand-in for the hot-fix vendor SDK's utility class (hotfix.support; vendor, not in the tree or any
// registry), with the members the SDK files call: logging to android.util.Log and reading an asset.
package hotfix.support;

import android.content.res.Resources;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class FixUtil {
    private static final String TAG = "HotFix";

    private FixUtil() {
    }

    public static void logInfo(Object[] message) {
        Log.i(TAG, join(message));
    }

    public static void logError(Object[] message) {
        Log.e(TAG, join(message));
    }

    private static String join(Object[] message) {
        if (message == null) return "null";
        StringBuilder out = new StringBuilder();
        for (Object part : message) {
            if (out.length() > 0) out.append(' ');
            out.append(part instanceof Object[] ? Arrays.toString((Object[]) part) : String.valueOf(part));
        }
        return out.toString();
    }

    /** The asset's text (UTF-8), or null when it cannot be read. */
    public static String readAssetFile(Resources resources, String fileName) {
        try (InputStream in = resources.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "cannot read asset " + fileName + ": " + e.getMessage());
            return null;
        }
    }
}
