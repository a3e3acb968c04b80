// Stand-in for the cloud-phone client core's SignUtils (not in the tree): only the members this project calls.
package com.sq.api.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Sign = lower-case hex MD5 of the source (the key is already part of the source). */
public class SignUtils {
    public static String sign(String key, String source) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((source == null ? "" : source).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
