// Stand-in for the vendor SDK's obfuscated copy of a WebSocket client library (package SUnionSdkQQ.SUnionSdkQQ;
// vendor internals, in no registry), written from the SDK files' calls. The connection runs on OkHttp.
package SUnionSdkQQ.SUnionSdkQQ;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/** One WebSocket connection. */
public interface SUnionSdkWW {
    void send(String text);

    void send(ByteBuffer bytes);

    void close();

    boolean isOpen();

    InetSocketAddress getRemoteSocketAddress();
}
