// Stand-in for the streaming vendor's digest helper (com.cylara.utils.StreamSdkW there, an obfuscated
// name; vendor, not in the tree or any registry): md5(File), the file's MD5 as lowercase hex, which
// lfts calls; md5(String) and base64Decode(String).
package com.cylara.utils;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.IOException;

public final class DigestUtils {
    private DigestUtils() {
    }

    public static String md5(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no file " + file);
        }
        return EncryptUtils.encryptMD5File2String(file).toLowerCase();
    }

    /** Base64 text as bytes; text that isn't Base64 is returned as its UTF-8 bytes. */
    public static byte[] base64Decode(String text) {
        try {
            return java.util.Base64.getDecoder().decode(text.trim());
        } catch (IllegalArgumentException e) {
            return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The string's MD5 as lowercase hex. */
    public static String md5(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }
}
