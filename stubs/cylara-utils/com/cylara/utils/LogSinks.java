// Stand-in for the older streaming engine's log sinks (com.cylara.utils.StreamSdkY there, not in the tree): only the members this project calls.
package com.cylara.utils;

import javax.crypto.Cipher;

/** Log sinks. */
public final class LogSinks {
    private LogSinks() {
    }

    /** A log file sink (lines encrypted with the cipher, when there is one). */
    public static final class FileSink {
        public final Cipher cipher;
        public final String path;

        public FileSink(Cipher cipher, String path) {
            this.cipher = cipher;
            this.path = path;
        }
    }
}
