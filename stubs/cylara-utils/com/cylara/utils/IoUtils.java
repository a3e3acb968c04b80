// Stand-in for the streaming vendor's IO helper (com.cylara.utils.StreamSdkT there, an obfuscated
// name; vendor, not in the tree or any registry): closeQuietly(Closeable), which lfts calls, and
// copyToDir(File, File).
package com.cylara.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is given up either way
        }
    }

    /** Copies a file into a folder (same name); false when it fails. */
    public static boolean copyToDir(java.io.File file, java.io.File dir) {
        try {
            java.nio.file.Files.copy(file.toPath(), new java.io.File(dir, file.getName()).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
