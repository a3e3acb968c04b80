// Replacement server for the app's backend (which can't be had here): the HTTP server core.
// One port on 127.0.0.1 serves BOX (/box/, CORE /box/core/, OPS /box/ops/, websocket /box/ws/),
// BBS (/bbs/), cloud phone (/cloud/), the trade host (/) and static pages.
package zyserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()} (port: system property zybox.server.port, default 18080; seed:
 * zybox.seed, default stubs/server/seed.json; manifest: zybox.manifest, default
 * src/main/AndroidManifest.xml), or run {@link #main} which blocks.
 */
public final class ReplacementServer {
    private static volatile ReplacementServer current;
    private static final ArrayDeque<String> CALLS = new ArrayDeque<>();

    private final int port;
    private final Store store;
    private final Router router;
    private final WebSocketHub hub;
    private ServerSocket serverSocket;
    private ExecutorService pool;
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<>());

    private ReplacementServer(int port) {
        this.port = port;
        AppKeys keys = AppKeys.fromManifest();
        this.store = Store.load(port);
        this.router = new Router(keys, store);
        this.hub = new WebSocketHub(store);
        // Endpoint groups: add a new area's class here.
        new StaticPages(store).register(router);
        new StartApi(store).register(router);
        new AccountApi(store).register(router);
        new UserApi(store).register(router);
        new AccountSettingsApi(store).register(router);
        new HomeApi(store).register(router);
        new GamesApi(store).register(router);
        new BbsApi(store).register(router);
        new BbsJobsApi(store).register(router);
        new CloudApi(store).register(router);
        new CloudPhoneApi(store).register(router);
        new WelfareApi(store).register(router);
        new MessagesApi(store).register(router);
    }

    /** Starts the server on the configured port (idempotent) and returns it. */
    public static synchronized ReplacementServer start() {
        if (current == null) {
            int port = Integer.getInteger("zybox.server.port", 18080);
            ReplacementServer s = new ReplacementServer(port);
            // The app's base URLs name one port: another run holding it (a test JVM, the start command)
            // is waited for, up to zybox.server.wait seconds, so that runs on one machine take turns.
            long until = System.currentTimeMillis() + 1000L * Integer.getInteger("zybox.server.wait", 900);
            while (true) {
                try {
                    s.listen();
                    break;
                } catch (java.net.BindException e) {
                    if (System.currentTimeMillis() > until) throw new IllegalStateException("cannot listen on 127.0.0.1:" + port + ": " + e, e);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                        throw new IllegalStateException(ie);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("cannot listen on 127.0.0.1:" + port + ": " + e, e);
                }
            }
            current = s;
        }
        return current;
    }

    /** Stops the server and forgets all state (the next start reloads the seed). */
    public static synchronized void stop() {
        ReplacementServer s = current;
        current = null;
        if (s != null) {
            s.close();
        }
        synchronized (CALLS) {
            CALLS.clear();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ReplacementServer s = start();
        System.out.println("[zyserver] listening on http://127.0.0.1:" + s.port + "/ (box /box/, bbs /bbs/, cloud /cloud/)");
        Thread.currentThread().join();
    }

    // ---- accessors for tests -----------------------------------------------------------------

    public static ReplacementServer current() {
        return current;
    }

    public int port() {
        return port;
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + Integer.getInteger("zybox.server.port", 18080) + "/";
    }

    /** The last SMS code issued for this mobile by api/account/mobile/sms_login (null if none). */
    public static String lastSmsCode(String mobile) {
        return running().store.lastSmsCode(mobile);
    }

    /** Sends a text frame (e.g. {"type":"toast","data":{"text":"hi"}}) to every websocket of this token; returns how many got it. */
    public static int push(String token, String json) {
        return running().hub.push(token, json);
    }

    /** Number of open websockets of this token. */
    public static int socketCount(String token) {
        return running().hub.count(token);
    }

    /** Messages received on the websockets of this token (hello, heartbeat ...), oldest first. */
    public static List<String> socketMessages(String token) {
        return running().hub.received(token);
    }

    /** The box token most recently issued to this username (null if not logged in here). */
    public static String tokenOf(String username) {
        return running().store.tokenOf(username);
    }

    /** Drops a token: the next request with it answers code 5, and its websockets close with 4003 (the app logs out). */
    public static void expireToken(String token) {
        ReplacementServer s = running();
        s.store.expireToken(token);
        s.hub.close(token, WebSocketHub.CLOSE_BAD_TOKEN, "token expired");
    }

    /** "BASE apiPath {params}" of the requests served since start, oldest first. */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    public Store store() {
        return store;
    }

    private static ReplacementServer running() {
        ReplacementServer s = current;
        if (s == null) {
            throw new IllegalStateException("ReplacementServer is not started");
        }
        return s;
    }

    static void logCall(String call) {
        synchronized (CALLS) {
            CALLS.addLast(call);
            while (CALLS.size() > 1000) {
                CALLS.removeFirst();
            }
        }
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void listen() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        try {
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        } catch (IOException e) {
            serverSocket.close();
            throw e;
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "zyserver-conn");
            t.setDaemon(true);
            return t;
        });
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket s = serverSocket.accept();
                    open.add(s);
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    if (!serverSocket.isClosed()) {
                        System.err.println("[zyserver] accept: " + e);
                    }
                }
            }
        }, "zyserver-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private void close() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        hub.closeAll();
        synchronized (open) {
            for (Socket s : open) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            open.clear();
        }
        pool.shutdownNow();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null) {
                    return;
                }
                if (requestLine.isEmpty()) {
                    continue;
                }
                String[] parts = requestLine.split(" ");
                if (parts.length < 3) {
                    return;
                }
                Map<String, String> headers = new HashMap<>();
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int c = line.indexOf(':');
                    if (c > 0) {
                        headers.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
                    }
                }
                if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    HttpRequest req = new HttpRequest(parts[0], parts[1], headers, new byte[0], store);
                    s.setSoTimeout(0);
                    hub.serve(req, in, out);
                    return;
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                HttpRequest req = new HttpRequest(parts[0], parts[1], headers, body, store);
                Router.Response resp = router.dispatch(req);
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || parts[2].equals("HTTP/1.0");
                // a byte range (the game downloader asks "bytes=a-" / "bytes=a-b") is answered 206, as a file server does
                String range = headers.get("range");
                String contentRange = "";
                if (resp.status == 200 && range != null && range.matches("bytes=\\d+-\\d*") && resp.body.length > 0) {
                    String[] ab = range.substring(6).split("-", -1);
                    int from = (int) Math.min(Long.parseLong(ab[0]), resp.body.length - 1);
                    int to = ab[1].isEmpty() ? resp.body.length - 1 : (int) Math.min(Long.parseLong(ab[1]), resp.body.length - 1);
                    contentRange = "Content-Range: bytes " + from + "-" + to + "/" + resp.body.length + "\r\n";
                    resp = new Router.Response(206, resp.contentType, java.util.Arrays.copyOfRange(resp.body, from, to + 1));
                }
                String head = "HTTP/1.1 " + resp.status + " " + (resp.status == 200 ? "OK" : resp.status == 206 ? "Partial Content" : "Status") + "\r\n"
                        + "Content-Type: " + resp.contentType + "\r\n"
                        + "Content-Length: " + resp.body.length + "\r\n" + contentRange + "Accept-Ranges: bytes\r\n"
                        + "Cache-Control: no-store\r\n"
                        + "Connection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equals(parts[0])) {
                    out.write(resp.body);
                }
                out.flush();
                if (close) {
                    return;
                }
            }
        } catch (SocketTimeoutException | SocketException e) {
            // idle keep-alive connection or client went away
        } catch (IOException e) {
            System.err.println("[zyserver] connection: " + e);
        } finally {
            open.remove(socket);
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                if (size == null) {
                    break;
                }
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
                if (n == 0) {
                    String l;
                    while ((l = readLine(in)) != null && !l.isEmpty()) {
                        // trailers
                    }
                    break;
                }
                buf.write(in.readNBytes(n));
                readLine(in);
            }
            return buf.toByteArray();
        }
        String len = headers.get("content-length");
        if (len == null) {
            return new byte[0];
        }
        int n = Integer.parseInt(len.trim());
        byte[] b = in.readNBytes(n);
        if (b.length < n) {
            throw new SocketException("body cut short");
        }
        return b;
    }

    /** Reads a CRLF (or LF) terminated line as ISO-8859-1; null at end of stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                b.write(c);
            }
        }
        if (c == -1 && b.size() == 0) {
            return null;
        }
        return b.toString(StandardCharsets.UTF_8);
    }
}
