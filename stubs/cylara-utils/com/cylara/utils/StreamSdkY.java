// Stand-in for the older streaming engine's com.cylara.utils.StreamSdkY (not in the tree): only the members this project calls.
package com.cylara.utils;

import javax.crypto.Cipher;

/** Log sinks. */
public final class StreamSdkY {
    private StreamSdkY() {
    }

    /** A log file sink (lines encrypted with the cipher, when there is one). */
    public static final class StreamSdkQ {
        public final Cipher cipher;
        public final String path;

        public StreamSdkQ(Cipher cipher, String path) {
            this.cipher = cipher;
            this.path = path;
        }
    }
}
