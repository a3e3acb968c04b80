// The lfts file-transfer protocol's session callback (not in the tree under any name): written
// from the calls of LftsManager and FileReceiver, only those members. The sessions (FileReceiver,
// FileSender) send their frames and report through it.
package com.cylara.lfts;

import java.nio.ByteBuffer;

public interface LftsCallback {
    /** Sends one frame (read from position to limit) to the server; false when it can't be sent. */
    boolean sendBuffer(ByteBuffer frame);

    /** Progress of a transfer: progress from 0 to 1, speed in kilobits per second. */
    void onProgress(String reqId, String absPath, float progress, float speedKbps);

    /** A transfer failed after {@code written} bytes; {@code state} lets an upload resume (may be null). */
    void onFailure(String reqId, String absPath, long written, String state, Exception e);

    /** A transfer completed; {@code props} is the JSON text that came with the end of the file. */
    void onSuccess(String reqId, String absPath, String props);
}
