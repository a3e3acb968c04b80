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
}
