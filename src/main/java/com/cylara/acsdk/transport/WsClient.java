package com.cylara.acsdk.transport;

import SUnionSdkQQ.SUnionSdkQQ.SUnionSdkII.SUnionSdkYY;
import SUnionSdkQQ.SUnionSdkQQ.SUnionSdkOO.SUnionSdkUU;
import SUnionSdkQQ.SUnionSdkQQ.SUnionSdkTT.SUnionSdkWW;

import android.os.SystemClock;

import com.cylara.utils.Log;
import com.cylara.utils.ThreadExecutor;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public class WsClient {
    public final String tag;
    public SUnionSdkWW client;
    public SSLContext sslContext;

    public boolean connected;
    public boolean pingPending;
    public long reconnectTime;

    public WsClient() {
        this("WsClient");
    }

    public WsClient(String tag) {
        this.tag = tag;
    }

    public void connect(String url, Map<String, String> headers) {

        StringBuilder path = new StringBuilder(url);
        if (url.indexOf("/", 5) < 0) path.append("/");

        if (headers != null && !headers.isEmpty()) {
            try {
                path.append("?");
                for (Map.Entry<String, String> next : headers.entrySet()) {
                    path.append(next.getKey()).append("=").append(URLEncoder.encode(next.getValue(), "UTF-8")).append("&");
                }
                path.deleteCharAt(path.length() - 1);
            } catch (Exception e) {
                Log.error(tag, e.toString());
                e.printStackTrace();
            }
        }

        if (client == null) open(path.toString());
    }

    public final boolean isConnected() {
        return connected;
    }

    public void close(long timeoutInMs) {
        closeClient(timeoutInMs, -1);
    }

    public void send(String text) {
        if (client != null) client.send(text);
    }

    public void send(ByteBuffer bytes) {
        if (client != null) client.send(bytes);
    }

    public void setKeyStore(KeyStore keyStore, String keystorePassphrase) {
        try {
            if (keyStore == null) {
                sslContext = null;
                return;
            }
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, keystorePassphrase.toCharArray());

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
        } catch (Exception e) {
            Log.error(tag, e.toString());
            e.printStackTrace();
            sslContext = null;
        }
    }

    private boolean closeClient(long timeoutInMs, int clientHashCode) {
        synchronized (this) {
            connected = pingPending = false;

            if (client != null && (clientHashCode < 0 || clientHashCode == client.hashCode())) {
                try {
                    if (timeoutInMs == 0) {
                        Log.info(tag, "client.close() -1");
                        client.close();
                        Log.info(tag, "client.close() -2");
                    } else {
                        Log.info(tag, "client.closeBlocking() -1");
                        final boolean closed = client.closeBlocking(timeoutInMs);
                        Log.info(tag, "client.closeBlocking() -2");

                        if (!closed) {
                            Log.info(tag, "client.closeConnection() -1");
                            client.closeConnection(1000, "");
                            Log.info(tag, "client.closeConnection() -2");
                        }
                    }
                    return true;
                } catch (Exception e) {
                    Log.error(tag, e.toString());
                    e.printStackTrace();
                } finally {
                    client = null;
                }
            }
            return false;
        }
    }

    private void open(String address) {
        synchronized (this) {
            connected = pingPending = false;
            try {
                Log.info(tag, "wsOpen(" + address + ")");

                URI uri = new URI(address);

                client = new SUnionSdkWW(uri) {
                    private String remoteTag() {
                        return "[" + getRemoteSocketAddress() + "]";
                    }

                    @Override
                    public void onMessage(String message) {
                        try {
                            WsClient.this.onMessage(new JSONObject(message));
                        } catch (Exception e) {
                            Log.error(tag, e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMessage(ByteBuffer message) {
                        WsClient.this.onMessage(message);
                    }

                    @Override
                    public void onWriteCompleted(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkWW conn, int opCode) {
                        WsClient.this.onWriteCompleted(opCode);
                    }

                    @Override
                    public void onOpen(SUnionSdkUU handshake) {
                        Log.info(tag, remoteTag() + "[onOpen]");
                        connected = true;
                        WsClient.this.onOpen();
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        Log.info(tag, remoteTag() + "[onClose] " + code + "," + reason + "," + remote);
                        pingPending = false;
                        connected = false;
                        WsClient.this.onClose(code, reason);

                        final int hashcode = hashCode();
                        ThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (closeClient(0, hashcode))
                                    reconnectTime = SystemClock.elapsedRealtime() + 10 * 1000;
                            }
                        });
                    }

                    @Override
                    public void onError(Exception ex) {
                        Log.info(tag, remoteTag() + "[onError] " + ex.toString());
                        pingPending = false;
                        connected = false;
                        WsClient.this.onError(ex);
                    }

                    @Override
                    public void onWebsocketPing(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkWW conn, SUnionSdkYY f) {
                        super.onWebsocketPing(conn, f);
                        if (connected && !pingPending) {
                            pingPending = true;
                            WsClient.this.onPing();
                        }

                    }

                    @Override
                    public void onWebsocketPong(SUnionSdkQQ.SUnionSdkQQ.SUnionSdkWW conn, SUnionSdkYY f) {
                        WsClient.this.onPong();
                    }
                };

                client.setTcpNoDelay(true);

                if (sslContext != null) {
                    client.setSocketFactory(sslContext.getSocketFactory());
                }

                Log.info(tag, "client.connect() " + client.hashCode());
                client.connect();
            } catch (Exception e) {
                Log.error(tag, e.toString());
                e.printStackTrace();
            }
        }
    }

    public void onOpen() {
    }

    public void onMessage(JSONObject hResponse) {
    }

    public void onMessage(ByteBuffer message) {
    }

    public void onWriteCompleted(int opCode) {
    }

    public void onClose(int code, String reason) {
    }

    public void onError(Exception ex) {
        ex.printStackTrace();
    }

    public void onPing() {
    }

    public void onPong() {
    }
}
