/*
 * Hashes the string's bytes, taken in the platform default charset, with MD5 and returns the
 * 16-byte digest as 32 lowercase hex characters, or null if MD5 is unavailable. A null argument
 * throws at getBytes.
 */
package com.zenvono.lib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String getMD5(String str){
        byte[] bytes = str.getBytes();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(bytes);
            byte[] digestBytes = algorithm.digest();
            char[] tempChars = new char[digestBytes.length * 2];
            int k = 0;
            for (int i = 0; i < digestBytes.length; i++) {
                byte byte0 = digestBytes[i];
                // The byte widens to int with sign extension; masking after the shift keeps only
                // the high nibble, so byte 0xAB yields 'A' and then 'B'.
                tempChars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                tempChars[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(tempChars).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
