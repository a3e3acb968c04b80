// Stand-in for the older streaming engine's string helpers (com.cylara.utils.StreamSdkF there, not in the tree): only the members this project calls.
package com.cylara.utils;

import java.security.SecureRandom;

/** String helpers. */
public final class StringUtils {
    private static final String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtils() {
    }

    /** A random alphanumeric string of the given length. */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }

    /**
     * Decodes a string the engine keeps encoded. The engine's decoding isn't in the tree, so
     * nothing is decoded: the result is "" (callers treat it as "not set").
     */
    public static String decode(byte[] encoded) {
        return "";
    }
}
