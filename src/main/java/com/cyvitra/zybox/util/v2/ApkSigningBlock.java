/*
 * Serializes a list of ID-value payloads as an APK Signing Block in the little-endian layout used
 * by APK Signature Scheme v2. The layout is a leading size, one length-prefixed entry per payload,
 * the same size again, and a 16-byte magic. The caller adds the payloads first and then writes the
 * block once.
 */
package com.cyvitra.zybox.util.v2;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

class ApkSigningBlock {

    private final List<ApkSigningPayload> payloads = new ArrayList<ApkSigningPayload>();

    public final List<ApkSigningPayload> getPayloads() {
        return payloads;
    }

    public void addPayload(ApkSigningPayload payload) {
        payloads.add(payload);
    }

    /**
     * The size counts everything after the leading 8-byte size field: 24 for the trailing size and
     * magic, plus 12 and the data length for each entry. One 20-byte payload gives 24 + 32 = 56,
     * and the method writes 64 bytes in total.
     */
    public long writeApkSigningBlock(DataOutput dos) throws IOException {
        // IO stream, don't close!!
        long size = 24;
        for(int i = 0; i < payloads.size(); i++) {
            size += 12 + payloads.get(i).getByteBuffer().length;
        }

        byte[] sizeArr;
        ByteBuffer buff = ByteBuffer.allocate(8);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        buff.putLong(size);
        ((Buffer) buff).flip();
        sizeArr = buff.array();
        dos.write(sizeArr);

        for(int i = 0; i < payloads.size(); i++) {
            ApkSigningPayload payload = payloads.get(i);
            byte[] payloadBytes = payload.getByteBuffer();

            // Each entry's length counts the 4-byte ID plus the data, but not the length field
            // itself.
            long entrySize = payloadBytes.length + 4;
            buff = ByteBuffer.allocate(8);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            buff.putLong(entrySize);
            ((Buffer) buff).flip();
            sizeArr = buff.array();
            dos.write(sizeArr);

            buff = ByteBuffer.allocate(4);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            buff.putInt(payload.getId());
            ((Buffer) buff).flip();
            byte[] idArr = buff.array();
            dos.write(idArr);

            dos.write(payloadBytes);
        }

        buff = ByteBuffer.allocate(8);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        buff.putLong(size);
        ((Buffer) buff).flip();
        sizeArr = buff.array();
        dos.write(sizeArr);

        // magic "APK Sig Block 42"
        buff = ByteBuffer.allocate(8);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        buff.putLong(2334950737559900225L);
        ((Buffer) buff).flip();
        dos.write(buff.array());

        buff = ByteBuffer.allocate(8);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        buff.putLong(3617552046287187010L);
        ((Buffer) buff).flip();
        dos.write(buff.array());
        return size;
    }
}
