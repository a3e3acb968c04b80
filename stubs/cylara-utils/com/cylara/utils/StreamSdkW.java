// Stand-in for the streaming vendor's digest helper (com.cylara.utils.StreamSdkW, obfuscated name;
// vendor, not in the tree or any registry): only the member lfts calls, StreamSdkQ(File), the
// file's MD5 as lowercase hex.
package com.cylara.utils;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.IOException;

public final class StreamSdkW {
    private StreamSdkW() {
    }

    public static String StreamSdkQ(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no file " + file);
        }
        return EncryptUtils.encryptMD5File2String(file).toLowerCase();
    }

    /** Base64 text as bytes; text that isn't Base64 is returned as its UTF-8 bytes. */
    public static byte[] StreamSdkQ(String text) {
        try {
            return java.util.Base64.getDecoder().decode(text.trim());
        } catch (IllegalArgumentException e) {
            return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The string's MD5 as lowercase hex. */
    public static String StreamSdkW(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }
}
