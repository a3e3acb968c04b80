package com.cyvitra.zybox.util.v2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the id-value pairs of an APK's signing block (the block ApkSigningBlock writes, found just
 * before the zip central directory). A file that is missing, not a zip or without a signing block
 * gives an empty map.
 */
public final class PayloadReader {
    private static final long MAGIC_LO = 2334950737559900225L;
    private static final long MAGIC_HI = 3617552046287187010L;

    private PayloadReader() {
    }

    public static Map<Integer, ByteBuffer> getAll(File apk) {
        Map<Integer, ByteBuffer> pairs = new LinkedHashMap<>();
        if (apk == null || !apk.isFile()) {
            return pairs;
        }
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            long cdOffset = centralDirectoryOffset(f);
            if (cdOffset < 32) {
                return pairs;
            }
            // Footer: block size (8), magic (16), right before the central directory.
            ByteBuffer footer = read(f, cdOffset - 24, 24);
            if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
                return pairs;
            }
            long size = footer.getLong(0);
            if (size < 24 || size > cdOffset - 8 || size > Integer.MAX_VALUE) {
                return pairs;
            }
            // The pairs lie between the leading size field and the footer.
            ByteBuffer block = read(f, cdOffset - size, (int) (size - 24));
            while (block.remaining() >= 12) {
                long len = block.getLong();
                if (len < 4 || len > block.remaining()) {
                    break;
                }
                int id = block.getInt();
                byte[] value = new byte[(int) (len - 4)];
                block.get(value);
                pairs.put(id, ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pairs;
    }

    /** The remaining bytes of a value from getAll. */
    public static byte[] getBytes(ByteBuffer buffer) {
        int offset = buffer.arrayOffset();
        return Arrays.copyOfRange(buffer.array(), offset + buffer.position(), offset + buffer.limit());
    }

    /** Offset of the central directory from the end-of-central-directory record, or -1. */
    private static long centralDirectoryOffset(RandomAccessFile f) throws IOException {
        long length = f.length();
        if (length < 22) {
            return -1;
        }
        int tail = (int) Math.min(length, 22 + 0xffff);
        ByteBuffer end = read(f, length - tail, tail);
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == 0x06054b50 && (end.getShort(i + 20) & 0xffff) == tail - 22 - i) {
                return end.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile f, long position, int size) throws IOException {
        byte[] bytes = new byte[size];
        f.seek(position);
        f.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
