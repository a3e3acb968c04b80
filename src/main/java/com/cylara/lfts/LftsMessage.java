// The lfts file-transfer protocol's message (not in the tree under any name): written from the
// calls of LftsManager, FileReceiver and FileSender, only those members. One frame, big-endian,
// the opcode first (as UploadWsClient reads it):
//   short opcode | short+UTF-8 reqId | short+UTF-8 file name | long offset | long file length
//   | int+bytes props (JSON text, or an error message) | the rest: file data
// Opcodes: 301 knock, 303 data, 305 end of file (requests, from the side that sends the file);
// 302, 304, 306 their answers; 307 error. A knock answer's offset is how many bytes the receiver
// already holds, a data frame's is where its bytes start, a data answer's is the bytes received.
package com.cylara.lfts;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class LftsMessage {
    /** Opcode. */
    public int opcode;
    /** Request id: names the transfer on both sides. */
    public String reqId;
    /** File name (the receiver writes it under its root directory). */
    public String fileName;
    /** Props as text: JSON (e.g. {@code fileMd5}) or an error message. */
    public String props;
    /** The same props as the bytes that travel in the frame. */
    public byte[] propsBytes;
    /** Offset: bytes held, start of this chunk or bytes received (see the opcodes above). */
    public long fileOffset;
    /** File length. */
    public long fileLength;
    /** File data of a data frame (position to limit, on a heap array with offset 0). */
    public ByteBuffer fileData;
    /** Local path of the file this side sends (null on the receiving side). */
    public String localPath;

    private final ByteBuffer frame;

    /** A message read from {@code frame} (by decode()), or, with a null frame, one about {@code localPath}. */
    public LftsMessage(ByteBuffer frame, String localPath) {
        this.frame = frame;
        this.localPath = localPath;
    }

    /** A copy, e.g. to answer with. */
    public LftsMessage(LftsMessage other) {
        this(null, other.localPath);
        opcode = other.opcode;
        reqId = other.reqId;
        fileName = other.fileName;
        props = other.props;
        propsBytes = other.propsBytes;
        fileOffset = other.fileOffset;
        fileLength = other.fileLength;
        fileData = other.fileData;
    }

    /** Reads the frame given to the constructor into the fields. */
    public void decode() {
        ByteBuffer buf = frame;
        if (!buf.hasArray() || buf.arrayOffset() != 0) {    // FileReceiver writes from array() at position()
            ByteBuffer copy = ByteBuffer.allocate(buf.remaining());
            copy.put(buf.duplicate());
            copy.flip();
            buf = copy;
        } else {
            buf = buf.duplicate();
        }
        buf.order(ByteOrder.BIG_ENDIAN);
        opcode = buf.getShort();
        reqId = readString(buf);
        fileName = readString(buf);
        fileOffset = buf.getLong();
        fileLength = buf.getLong();
        propsBytes = new byte[buf.getInt()];
        buf.get(propsBytes);
        props = new String(propsBytes, StandardCharsets.UTF_8);
        fileData = buf;    // what is left is the file data
    }

    /** The request id of a local file: MD5 of its path and length, so a changed file is a new transfer. */
    public static String requestId(String absPath, long length) {
        return com.cylara.utils.DigestUtils.md5(absPath + "#" + length);
    }

    /** Answer to a knock (302). Like the others it comes back unflipped. */
    public ByteBuffer knockAnswer() {
        return encode(302, null, 0, 0);
    }

    /** Answer to a data frame (304). */
    public ByteBuffer dataAnswer() {
        return encode(304, null, 0, 0);
    }

    /** Answer to the end of file (306). */
    public ByteBuffer eofAnswer() {
        return encode(306, null, 0, 0);
    }

    /** Error (307), the message in the props. */
    public ByteBuffer errorAnswer() {
        return encode(307, null, 0, 0);
    }

    /** This message as a frame with the given opcode and data, written but not flipped. */
    ByteBuffer encode(int opcode, byte[] data, int offset, int length) {
        byte[] id = bytes(reqId);
        byte[] name = bytes(fileName);
        byte[] props = propsBytes != null ? propsBytes : bytes(this.props);
        ByteBuffer buf = ByteBuffer.allocate(2 + 2 + id.length + 2 + name.length + 8 + 8 + 4 + props.length + length);
        buf.order(ByteOrder.BIG_ENDIAN);
        buf.putShort((short) opcode);
        buf.putShort((short) id.length).put(id);
        buf.putShort((short) name.length).put(name);
        buf.putLong(fileOffset);
        buf.putLong(fileLength);
        buf.putInt(props.length).put(props);
        if (data != null) {
            buf.put(data, offset, length);
        }
        return buf;
    }

    /** The state of a transfer, to resume it later (see fromState). */
    public String toState() {
        try {
            JSONObject json = new JSONObject();
            json.put("reqId", reqId);
            json.put("name", fileName);
            json.put("path", localPath);
            json.put("offset", fileOffset);
            json.put("length", fileLength);
            json.put("props", props);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static LftsMessage fromState(String state) {
        try {
            JSONObject json = new JSONObject(state);
            LftsMessage request = new LftsMessage(null, json.optString("path", null));
            request.opcode = 301;
            request.reqId = json.optString("reqId");
            request.fileName = json.optString("name");
            request.fileOffset = json.optLong("offset");
            request.fileLength = json.optLong("length");
            request.props = json.optString("props", "");
            request.propsBytes = bytes(request.props);
            return request;
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad lfts state: " + state, e);
        }
    }

    private static String readString(ByteBuffer buf) {
        byte[] b = new byte[buf.getShort() & 0xffff];
        buf.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "lfts{op=" + opcode + ", reqId=" + reqId + ", name=" + fileName
                + ", offset=" + fileOffset + ", length=" + fileLength + "}";
    }
}
