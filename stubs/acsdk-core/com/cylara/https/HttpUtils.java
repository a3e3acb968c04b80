// Stand-in for the older streaming engine's HTTP helper (com.cylara.https.StreamSdkW there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.https;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/** Small HTTP client: background tasks and a JSON POST. */
public final class HttpUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private HttpUtils() {
    }

    /** Runs a task in the background. */
    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /** POSTs a JSON body; returns the HTTP status, or -1 on failure. */
    public static int postJson(String url, Map<String, String> headers, JSONObject body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json");
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return conn.getResponseCode();
        } catch (Exception e) {
            com.cylara.utils.Log.error("https", e.toString());
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
