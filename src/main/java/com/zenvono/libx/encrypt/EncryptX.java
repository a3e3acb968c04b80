package com.zenvono.libx.encrypt;

import com.zenvono.lib.utils.MD5Util;

/**
 * Entry point of the digests: EncryptX.md5().encode(text) gives 32 lowercase hex characters.
 */
public class EncryptX {
    public interface Encoder {
        String encode(String text);
    }

    public static Encoder md5() {
        return MD5Util::getMD5;
    }
}
