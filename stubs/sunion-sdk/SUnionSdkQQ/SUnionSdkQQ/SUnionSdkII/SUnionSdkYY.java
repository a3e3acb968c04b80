// Stand-in for the vendor SDK's obfuscated copy of a WebSocket client library (package SUnionSdkQQ.SUnionSdkQQ;
// vendor internals, in no registry), written from the SDK files' calls. The connection runs on OkHttp.
package SUnionSdkQQ.SUnionSdkQQ.SUnionSdkII;

import java.nio.ByteBuffer;

/** A WebSocket frame (ping/pong). */
public interface SUnionSdkYY {
    int getOpcode();

    ByteBuffer getPayloadData();
}
