// The lfts file-transfer protocol's session callback (com.cylara.lfts.StreamSdkQ, obfuscated name;
// not in the tree under any name): written from the calls of LftsManager and FileReceiver, only
// those members. The sessions (FileReceiver, StreamSdkE) send their frames and report through it.
package com.cylara.lfts;

import java.nio.ByteBuffer;

public interface StreamSdkQ {
    /** Sends one frame (read from position to limit) to the server; false when it can't be sent. */
    boolean StreamSdkQ(ByteBuffer frame);

    /** Progress of a transfer: progress from 0 to 1, speed in kilobits per second. */
    void StreamSdkQ(String reqId, String absPath, float progress, float speedKbps);

    /** A transfer failed after {@code written} bytes; {@code state} lets an upload resume (may be null). */
    void StreamSdkQ(String reqId, String absPath, long written, String state, Exception e);

    /** A transfer completed; {@code props} is the JSON text that came with the end of the file. */
    void StreamSdkQ(String reqId, String absPath, String props);
}
