// Stand-in for the vendor SDK's obfuscated copy of a WebSocket client library (package SUnionSdkQQ.SUnionSdkQQ;
// vendor internals, in no registry), written from the SDK files' calls. The connection runs on OkHttp.
package SUnionSdkQQ.SUnionSdkQQ.SUnionSdkTT;

import android.util.Log;

import SUnionSdkQQ.SUnionSdkQQ.SUnionSdkII.SUnionSdkYY;
import SUnionSdkQQ.SUnionSdkQQ.SUnionSdkOO.SUnionSdkUU;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** A WebSocket client: connect(), send, close; events arrive on the abstract callbacks. */
public abstract class SUnionSdkWW implements SUnionSdkQQ.SUnionSdkQQ.SUnionSdkWW {
    private static final String TAG = "WebSocketClient";
    public static final int OPCODE_TEXT = 1;
    public static final int OPCODE_BINARY = 2;

    private final URI uri;
    private final CountDownLatch closed = new CountDownLatch(1);
    private SocketFactory socketFactory;
    private boolean tcpNoDelay;
    private volatile WebSocket webSocket;
    private volatile boolean open;

    public SUnionSdkWW(URI uri) {
        this.uri = uri;
    }

    public URI getURI() {
        return uri;
    }

    public abstract void onOpen(SUnionSdkUU handshake);

    public abstract void onMessage(String message);

    public abstract void onClose(int code, String reason, boolean remote);

    public abstract void onError(Exception ex);

    public void onMessage(ByteBuffer bytes) {
    }

    /** After a frame of this opcode was handed to the connection. */
    public void onWriteCompleted(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkWW conn, int opCode) {
    }

    public void onWebsocketPing(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkWW conn, SUnionSdkYY frame) {
    }

    public void onWebsocketPong(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkWW conn, SUnionSdkYY frame) {
    }

    public void setTcpNoDelay(boolean tcpNoDelay) {
        this.tcpNoDelay = tcpNoDelay;
    }

    public boolean isTcpNoDelay() {
        return tcpNoDelay;
    }

    public void setSocketFactory(SocketFactory factory) {
        socketFactory = factory;
    }

    /** Starts connecting (asynchronously). */
    @SuppressWarnings("deprecation")
    public void connect() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS);
        if (socketFactory instanceof SSLSocketFactory) {
            try {
                builder.sslSocketFactory((SSLSocketFactory) socketFactory);
            } catch (RuntimeException e) {
                Log.w(TAG, "custom TLS socket factory not usable, using the default", e);
            }
        } else if (socketFactory != null) {
            builder.socketFactory(socketFactory);
        }
        String url = uri.toString();
        if (url.startsWith("ws:")) url = "http:" + url.substring(3);
        else if (url.startsWith("wss:")) url = "https:" + url.substring(4);
        final SUnionSdkWW self = this;
        webSocket = builder.build().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                open = true;
                self.onOpen(new SUnionSdkUU(response.code(), response.message(), response.headers().toMultimap()));
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                self.onMessage(text);
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                self.onMessage(bytes.asByteBuffer());
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                finish(code, reason, true);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                Exception ex = t instanceof Exception ? (Exception) t : new Exception(t);
                self.onError(ex);
                finish(1006, String.valueOf(t.getMessage()), true);
            }
        });
    }

    private void finish(int code, String reason, boolean remote) {
        boolean wasOpen = closed.getCount() > 0;
        open = false;
        closed.countDown();
        if (wasOpen) onClose(code, reason, remote);
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void send(String text) {
        WebSocket ws = webSocket;
        if (ws == null) throw new IllegalStateException("not connected");
        ws.send(text);
        onWriteCompleted(this, OPCODE_TEXT);
    }

    @Override
    public void send(ByteBuffer bytes) {
        WebSocket ws = webSocket;
        if (ws == null) throw new IllegalStateException("not connected");
        ws.send(ByteString.of(bytes));
        onWriteCompleted(this, OPCODE_BINARY);
    }

    @Override
    public void close() {
        WebSocket ws = webSocket;
        if (ws == null) {
            finish(1000, "", false);
        } else if (!ws.close(1000, "")) {
            ws.cancel();
        }
    }

    /** Closes and waits up to timeoutMs for the connection to end; true if it ended. */
    public boolean closeBlocking(long timeoutMs) throws InterruptedException {
        close();
        return closed.await(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** Drops the connection at once. */
    public void closeConnection(int code, String message) {
        WebSocket ws = webSocket;
        if (ws != null) ws.cancel();
        finish(code, message, false);
    }

    @Override
    public InetSocketAddress getRemoteSocketAddress() {
        int port = uri.getPort();
        if (port < 0) port = "wss".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        return InetSocketAddress.createUnresolved(String.valueOf(uri.getHost()), port);
    }
}
