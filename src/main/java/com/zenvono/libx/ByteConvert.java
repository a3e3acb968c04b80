package com.zenvono.libx;

/**
 * Integer to byte conversions.
 */
public class ByteConvert {
    /**
     * Little-endian: 1 gives {1, 0, 0, 0}.
     */
    public static byte[] Int2Bytes_LE(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }
}
