// Stand-in for the streaming vendor's asset helper (com.cylara.utils.AssetUtils; vendor, not in the
// tree or any registry): copyAsset copies one asset file into a directory.
package com.cylara.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetUtils {
    private AssetUtils() {
    }

    public static boolean copyAsset(Context context, String name, File dir) {
        dir.mkdirs();
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(new File(dir, name))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            Log.error("AssetUtils", "copyAsset " + name + " failed: " + e.getMessage());
            return false;
        }
    }
}
