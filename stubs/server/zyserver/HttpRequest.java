// Replacement server for the app's backend (which can't be had here): one decoded request.
package zyserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A request as handlers see it: {@link #params} holds the decrypted JSON (encrypted bases), the
 * query plus form or JSON body (BBS), so handlers read parameters the same way everywhere.
 */
public class HttpRequest {
    public final String method;
    /** Full path without query, e.g. /box/core/api/app/init. */
    public final String path;
    public final String rawQuery;
    /** Header names in lower case. */
    public final Map<String, String> headers;
    public final byte[] body;
    public final JsonObject params = new JsonObject();
    /** Path below the base, e.g. api/app/init; set by the router. */
    public String apiPath = "";
    public Router.Base base;
    final Store store;

    HttpRequest(String method, String target, Map<String, String> headers, byte[] body, Store store) {
        this.method = method;
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        this.rawQuery = q < 0 ? "" : target.substring(q + 1);
        this.headers = headers;
        this.body = body;
        this.store = store;
        parseForm(rawQuery, params);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String contentType() {
        String ct = header("content-type");
        return ct == null ? "" : ct.toLowerCase();
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Reads a form-encoded or JSON body (chosen by its first character) into params. */
    void readPlainBody() {
        String text = bodyText().trim();
        if (text.isEmpty() || contentType().startsWith("multipart/")) {
            return;
        }
        if (text.startsWith("{")) {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else {
            parseForm(text, params);
        }
    }

    static void parseForm(String s, JsonObject into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(k, v);
        }
    }

    // ---- parameter access -------------------------------------------------------------------

    public boolean has(String key) {
        JsonElement e = params.get(key);
        return e != null && !e.isJsonNull();
    }

    public String str(String key, String def) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String str(String key) {
        return str(key, "");
    }

    /** A required non-empty parameter; missing gives code 3 (args). */
    public String need(String key, String what) throws ApiError {
        String v = str(key, "").trim();
        if (v.isEmpty()) {
            throw new ApiError(ApiError.ARGS, "请输入" + what);
        }
        return v;
    }

    public long num(String key, long def) {
        String s = str(key, null);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int integer(String key, int def) {
        return (int) num(key, def);
    }

    // ---- authentication ----------------------------------------------------------------------

    /** The box user of the body's _token (on the cloud base: the cloud-phone token), or null. */
    public Store.User userOrNull() {
        String token = str("_token", "");
        if (token.isEmpty()) {
            return null;
        }
        return base == Router.Base.CLOUD ? store.userByCloudToken(token) : store.userByToken(token);
    }

    /** The logged-in user; code 5 (token expired, the app logs out) when the token is missing or unknown. */
    public Store.User user() throws ApiError {
        Store.User u = userOrNull();
        if (u == null) {
            throw new ApiError(ApiError.TOKEN_EXPIRE, "登录已过期，请重新登录");
        }
        return u;
    }

    /** The BBS user of the "Authorization: Bearer <accessToken>" header, or null. */
    public Store.User bbsUserOrNull() {
        String auth = header("authorization");
        if (auth == null) {
            return null;
        }
        int sp = auth.indexOf(' ');
        return store.userByBbsToken(sp < 0 ? auth.trim() : auth.substring(sp + 1).trim());
    }

    public Store.User bbsUser() throws ApiError {
        Store.User u = bbsUserOrNull();
        if (u == null) {
            throw new ApiError(401, "请先登录社区");
        }
        return u;
    }
}
