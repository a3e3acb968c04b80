/*
 * Holds one signing-block entry: an integer ID and a little-endian buffer whose readable bytes
 * form the value.
 */
package com.cyvitra.zybox.util.v2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * ByteBuffer的值一定要为小端，否则报错
 */
class ApkSigningPayload {

    private final int id;
    private final int totalSize;
    private final ByteBuffer buffer;

    ApkSigningPayload(int id, ByteBuffer bb) {
        this.id = id;
        if(bb.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(
                    "ByteBuffer byte order must be little endian");
        }
        this.buffer = bb;
        // 8(iSize) + 4(id) + bb.remaining()(data size)
        totalSize = 12 + bb.remaining();
    }

    public int getId() {
        return id;
    }

    /**
     * Copies only the bytes between position and limit, shifted by the array offset, so the
     * buffer's position is left unchanged. It needs an array-backed buffer.
     */
    public byte[] getByteBuffer() {
        byte[] all = buffer.array();
        int offset = buffer.arrayOffset();
        return Arrays.copyOfRange(all, buffer.position() + offset, offset
                + buffer.limit());
    }

    public int getTotalSize() {
        return totalSize;
    }
}
