/*
 * Wraps one shared OkHttpClient with a fluent request builder and a file downloader. Builder
 * collects url, method, body and headers, build() turns them into an OkHttp Request, and
 * requestAsync enqueues it and forwards the outcome through MAIN so listeners run on the main
 * thread. Download reuses the same client and handler, streaming the body to a temporary file
 * before moving it into place. Both requestAsync methods return a Cancelable whose cancel()
 * cancels the call, and the callbacks check isCanceled so a cancelled call reports nothing.
 */
package com.zenvono.libx;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * HTTP client: HttpX.post(url) / HttpX.get(url) build a request (bytes, params, postJson, headers)
 * and requestAsync sends it on OkHttp's threads. Callbacks arrive on the main thread: the body text
 * of a 2xx answer in onResult, otherwise onError(HTTP status, reason) or onError(-1, exception text).
 * A cancelled request calls back nothing.
 */
public class HttpX {

    public interface IPlainTextResult {
        void onResult(String result);

        void onError(int code, String message);
    }

    public interface IDownloadResult {
        void onProgress(int progress, int total);

        void onSuccess();

        void onError(int code, String msg);
    }

    public interface Cancelable {
        void cancel();
    }

    /**
     * One client serves every request, so they share its connection pool and threads; a call may
     * take 15 s to connect and 30 s for each read or write.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Every listener callback is posted here, so listeners can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    public static Builder post(String url) {
        return new Builder(url, true);
    }

    public static Builder get(String url) {
        return new Builder(url, false);
    }

    /** Downloads url into the file at path (written to path + ".tmp" first, renamed at the end). */
    public static Download download(String url, String path) {
        return new Download(url, path);
    }

    public static class Builder {
        private final String url;
        private final boolean post;
        private byte[] bytes;
        private Map<String, ?> params;
        private boolean postJson;
        private Map<String, String> headers;

        private Builder(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        /** The raw request body; params are then ignored. */
        public Builder bytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        /** Query string of a GET; form fields of a POST, or a JSON object with postJson(true). */
        public Builder params(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        public Builder postJson(boolean postJson) {
            this.postJson = postJson;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * build() runs here on the caller's thread, so its errors (a bad URL, a value that cannot
         * become JSON) surface as the RuntimeException caught below.
         */
        public Cancelable requestAsync(IPlainTextResult result) {
            Call call;
            try {
                call = CLIENT.newCall(build());
            } catch (RuntimeException e) {
                // A malformed URL: reported like a failed request.
                MAIN.post(() -> result.onError(-1, e.getMessage()));
                // There is no call to cancel, so the returned Cancelable does nothing.
                return () -> { };
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    // A cancel makes OkHttp fail the call with an IOException, and that case is
                    // dropped so a cancelled request stays silent.
                    if (!c.isCanceled()) {
                        MAIN.post(() -> result.onError(-1, String.valueOf(e.getMessage())));
                    }
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try (ResponseBody body = response.body()) {
                        // The body is read here on OkHttp's thread because try-with-resources
                        // closes it before the posted callback runs; an absent body counts as an
                        // empty text.
                        String text = body == null ? "" : body.string();
                        // This is checked after reading, so a cancel that arrives while the body
                        // downloads still suppresses the callback.
                        if (c.isCanceled()) {
                            return;
                        }
                        // isSuccessful means 2xx, so a 404 goes to onError(404, message) and its
                        // body text is discarded.
                        if (response.isSuccessful()) {
                            MAIN.post(() -> result.onResult(text));
                        } else {
                            MAIN.post(() -> result.onError(response.code(), response.message()));
                        }
                    } catch (IOException e) {
                        // A read error mid-body takes the same path as a network failure:
                        // onError(-1, message) unless the call was cancelled.
                        onFailure(c, e);
                    }
                }
            });
            return call::cancel;
        }

        private Request build() {
            Request.Builder rb = new Request.Builder();
            String contentType = null;
            if (headers != null) {
                // Headers are set in map order with header(), which replaces an earlier value of
                // the same name; a Content-Type entry is also remembered for a bytes body.
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    rb.header(h.getKey(), h.getValue());
                    if ("Content-Type".equalsIgnoreCase(h.getKey())) {
                        contentType = h.getValue();
                    }
                }
            }
            // A GET takes only params, as query parameters added after any already in the URL, and
            // bytes and postJson are ignored. A null value becomes an empty parameter, so {"a":
            // null} gives ?a=.
            if (!post) {
                HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
                if (params != null) {
                    for (Map.Entry<String, ?> p : params.entrySet()) {
                        ub.addQueryParameter(p.getKey(), p.getValue() == null ? "" : String.valueOf(p.getValue()));
                    }
                }
                return rb.url(ub.build()).get().build();
            }
            RequestBody body;
            if (bytes != null) {
                // An absent or unparseable Content-Type falls back to application/octet-stream.
                MediaType type = contentType == null ? null : MediaType.parse(contentType);
                body = RequestBody.create(bytes, type == null ? OCTET_STREAM : type);
            } else if (postJson) {
                // The body's own type replaces a Content-Type header (OkHttp's bridge sets it).
                // Values that are not JSON types (the app's data classes) are written by Gson.
                JSONObject o = new JSONObject();
                if (params != null) {
                    for (Map.Entry<String, ?> p : params.entrySet()) {
                        Object v = p.getValue();
                        // Values org.json can store as they are go in directly. Anything else is
                        // serialized by Gson and parsed back, so a data class becomes a nested
                        // JSONObject and a list becomes a JSONArray.
                        boolean plain = v == null || v instanceof String || v instanceof Number || v instanceof Boolean
                                || v instanceof JSONObject || v instanceof org.json.JSONArray;
                        try {
                            o.put(p.getKey(), plain ? v : new org.json.JSONTokener(new com.google.gson.Gson().toJson(v)).nextValue());
                        } catch (org.json.JSONException e) {
                            // The exception is unchecked so it reaches requestAsync's
                            // RuntimeException catch and is reported as onError(-1, …).
                            throw new IllegalArgumentException(e);
                        }
                    }
                }
                String json = o.toString();
                body = RequestBody.create(json, JSON);
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, ?> p : params.entrySet()) {
                        // Form fields are sent URL-encoded, and null values become empty fields,
                        // as in a GET.
                        fb.add(p.getKey(), p.getValue() == null ? "" : String.valueOf(p.getValue()));
                    }
                }
                body = fb.build();
            }
            return rb.url(url).post(body).build();
        }
    }

    public static class Download {
        private final String url;
        private final String path;

        private Download(String url, String path) {
            this.url = url;
            this.path = path;
        }

        /** Progress is reported in bytes, at most once per percent; all callbacks on the main thread. */
        public Cancelable requestAsync(IDownloadResult result) {
            Call call;
            try {
                call = CLIENT.newCall(new Request.Builder().url(url).build());
            } catch (RuntimeException e) {
                MAIN.post(() -> result.onError(-1, String.valueOf(e.getMessage())));
                return () -> { };
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    if (!c.isCanceled()) {
                        MAIN.post(() -> result.onError(-1, String.valueOf(e.getMessage())));
                    }
                }

                @Override
                public void onResponse(Call c, Response response) {
                    // Bytes go to path + ".tmp", so a partial download never sits at path; the
                    // temp file is deleted on any IOException.
                    File tmp = new File(path + ".tmp");
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            MAIN.post(() -> result.onError(response.code(), response.message()));
                            return;
                        }
                        long length = body.contentLength();
                        // contentLength is -1 when the server sends no length, and the floor of 1
                        // keeps total positive.
                        int total = (int) Math.max(length, 1);
                        int done = 0;
                        int lastPercent = -1;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                // This is the percent of bytes so far, computed in long so done *
                                // 100 cannot overflow int. With length 20000 and a first chunk of
                                // 8192 bytes, 8192 * 100 / 20000 = 40. With no length, max gives
                                // done, so percent is 100 from the first chunk and only that chunk
                                // is reported, as onProgress(done, done).
                                int percent = (int) (done * 100L / Math.max(length, done));
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    // These are copied into locals because the lambda needs
                                    // effectively final values and done keeps changing.
                                    int progress = done;
                                    int all = length > 0 ? total : done;
                                    MAIN.post(() -> result.onProgress(progress, all));
                                }
                            }
                        }
                        File target = new File(path);
                        // renameTo reports failure by returning false; turning that into an
                        // IOException deletes the temp file and reports onError(-1, …).
                        if (!tmp.renameTo(target)) {
                            throw new IOException("cannot move " + tmp + " to " + target);
                        }
                        MAIN.post(result::onSuccess);
                    } catch (IOException e) {
                        tmp.delete();
                        // A cancel during the read also arrives here as an IOException; onFailure
                        // then stays silent, but the temp file is still deleted.
                        onFailure(c, e);
                    }
                }
            });
            return call::cancel;
        }
    }
}
