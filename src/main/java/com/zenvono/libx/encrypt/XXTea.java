/*
 * Encrypts and decrypts byte arrays with XXTEA. toInts packs bytes into words, btea scrambles or
 * unscrambles them in place with the key from key16, and toBytes unpacks the result. The length
 * word added by encrypt travels inside the ciphertext, which is how decrypt restores the exact
 * byte count.
 */
package com.zenvono.libx.encrypt;

/**
 * XXTEA (btea) on little-endian 32-bit words. The key is zero-padded (or cut) to 16 bytes; on
 * encrypt the plaintext length is appended as the last word, and decrypt checks and strips it.
 */
public class XXTea {
    private static final int DELTA = 0x9E3779B9;

    public static byte[] encrypt(byte[] data, byte[] key) {
        // An empty input comes back as the same array, unencrypted.
        if (data.length == 0) {
            return data;
        }
        return toBytes(btea(toInts(data, true), toInts(key16(key), false), true), false);
    }

    /**
     * Returns null when the data is not whole words or its length word does not fit (wrong key).
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        // Ciphertext from encrypt always has at least two words, one of data and the length word.
        if ((data.length & 3) != 0 || data.length < 8) {
            return null;
        }
        return toBytes(btea(toInts(data, false), toInts(key16(key), false), false), true);
    }

    private static byte[] key16(byte[] key) {
        byte[] k = new byte[16];
        System.arraycopy(key, 0, k, 0, Math.min(key.length, 16));
        return k;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static int[] btea(int[] v, int[] k, boolean encrypt) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        // Fewer words get more rounds: 2 words give 6 + 52 / 2 = 32 rounds, and 14 words give 6 +
        // 3 = 9.
        int rounds = 6 + 52 / (n + 1);
        int y, z, p, e;
        if (encrypt) {
            int sum = 0;
            z = v[n];
            while (rounds-- > 0) {
                sum += DELTA;
                e = (sum >>> 2) & 3;
                for (p = 0; p < n; p++) {
                    y = v[p + 1];
                    z = v[p] += mx(sum, y, z, p, e, k);
                }
                y = v[0];
                z = v[n] += mx(sum, y, z, n, e, k);
            }
        } else {
            // Decryption starts from the sum the last encryption round reached, then walks the
            // rounds and the words backwards.
            int sum = rounds * DELTA;
            y = v[0];
            while (rounds-- > 0) {
                e = (sum >>> 2) & 3;
                for (p = n; p > 0; p--) {
                    z = v[p - 1];
                    y = v[p] -= mx(sum, y, z, p, e, k);
                }
                z = v[n];
                y = v[0] -= mx(sum, y, z, 0, e, k);
                sum -= DELTA;
            }
        }
        return v;
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        // This counts the words needed, rounded up: 5 bytes give 2 words, or 3 with the length
        // word.
        int n = (data.length + 3) >>> 2;
        int[] out = new int[withLength ? n + 1 : n];
        if (withLength) {
            out[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            out[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        return out;
    }

    private static byte[] toBytes(int[] data, boolean withLength) {
        int n = data.length << 2;
        if (withLength) {
            int m = data[data.length - 1];
            // The stored length must leave at most one partly used data word. For 3 words (n = 12)
            // it must be 5 to 8, the sizes that pack into 2 data words; anything else, as from a
            // wrong key, gives null.
            if (m < n - 7 || m > n - 4) {
                return null;
            }
            n = m;
        }
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return out;
    }
}
