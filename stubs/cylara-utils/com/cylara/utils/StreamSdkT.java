// Stand-in for the streaming vendor's IO helper (com.cylara.utils.StreamSdkT, obfuscated name;
// vendor, not in the tree or any registry): only the member lfts calls, StreamSdkQ(Closeable),
// which closes quietly.
package com.cylara.utils;

import java.io.Closeable;
import java.io.IOException;

public final class StreamSdkT {
    private StreamSdkT() {
    }

    public static void StreamSdkQ(Closeable closeable) {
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
    public static boolean StreamSdkQ(java.io.File file, java.io.File dir) {
        try {
            java.nio.file.Files.copy(file.toPath(), new java.io.File(dir, file.getName()).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
