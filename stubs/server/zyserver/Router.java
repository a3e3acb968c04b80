// Replacement server for the app's backend (which can't be had here): the routing table.
// Endpoint groups (StartApi, AccountApi, ...) register their handlers here.
package zyserver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Routes each request in order: raw handlers go first, longest prefix first; otherwise the first
 * Base in declaration order whose prefix starts the path wins, so CORE, OPS and WS must stay ahead
 * of BOX, and TRADE's "/" is the fallback. Encrypted bases have their app id checked and their
 * body decrypted into params, while others read a plain body; the rest of the path, keyed with the
 * base name, picks the Api handler, and registering one twice throws. Results, ApiErrors and
 * runtime failures all return as a JSON envelope (capitalised keys plus request id and time for
 * BBS), with null data sent as {}.
 */
public class Router {
    /** The app's base URLs (strings API_URL, BBS_URL, CLOUD_PHONE_URL) as path prefixes here. */
    public enum Base {
        CORE("/box/core/", true, false),
        OPS("/box/ops/", true, false),
        WS("/box/ws/", true, false),
        BOX("/box/", true, false),
        CLOUD("/cloud/", true, false),
        BBS("/bbs/", false, true),
        /** The trade host ("<scheme>://<host>/" of mall_url): plain JSON body, {code,message,data}. */
        TRADE("/", false, false);

        public final String prefix;
        public final boolean encrypted;
        public final boolean bbsEnvelope;

        Base(String prefix, boolean encrypted, boolean bbsEnvelope) {
            this.prefix = prefix;
            this.encrypted = encrypted;
            this.bbsEnvelope = bbsEnvelope;
        }
    }

    /** Returns the envelope's data (any Gson-serialisable value; null means an empty object). */
    public interface Api {
        Object handle(HttpRequest req) throws ApiError;
    }

    /** A non-envelope answer (HTML page, image). */
    public interface Raw {
        Response handle(HttpRequest req) throws ApiError;
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Response json(JsonElement e) {
            return new Response(200, "application/json; charset=utf-8",
                    GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Api> apis = new LinkedHashMap<>();
    private final List<Map.Entry<String, Raw>> raws = new ArrayList<>();
    private final AppKeys keys;
    private final Store store;

    Router(AppKeys keys, Store store) {
        this.keys = keys;
        this.store = store;
    }

    public void add(Base base, String apiPath, Api api) {
        if (apis.put(base.name() + " " + apiPath, api) != null) {
            throw new IllegalStateException("endpoint registered twice: " + base + " " + apiPath);
        }
    }

    public void box(String path, Api api) {
        add(Base.BOX, path, api);
    }

    public void core(String path, Api api) {
        add(Base.CORE, path, api);
    }

    public void ops(String path, Api api) {
        add(Base.OPS, path, api);
    }

    public void cloud(String path, Api api) {
        add(Base.CLOUD, path, api);
    }

    public void bbs(String path, Api api) {
        add(Base.BBS, path, api);
    }

    public void trade(String path, Api api) {
        add(Base.TRADE, path, api);
    }

    /** A raw handler for every path starting with prefix (longest prefix wins). */
    public void raw(String prefix, Raw raw) {
        raws.add(Map.entry(prefix, raw));
        raws.sort(Comparator.comparingInt((Map.Entry<String, Raw> e) -> e.getKey().length()).reversed());
    }

    Response dispatch(HttpRequest req) {
        for (Map.Entry<String, Raw> e : raws) {
            if (req.path.startsWith(e.getKey())) {
                try {
                    return e.getValue().handle(req);
                } catch (ApiError err) {
                    return new Response(err.code >= 400 && err.code < 600 ? err.code : 404, "text/plain; charset=utf-8",
                            err.getMessage().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        Base base = Base.TRADE;
        for (Base b : Base.values()) {
            if (req.path.startsWith(b.prefix)) {
                base = b;
                break;
            }
        }
        req.base = base;
        req.apiPath = req.path.substring(base.prefix.length());
        try {
            if (base.encrypted) {
                decrypt(req);
            } else {
                req.readPlainBody();
            }
        } catch (ApiError err) {
            System.err.println("[zyserver] " + req.method + " " + req.path + ": " + err.getMessage());
            return envelope(base, err.code, err.getMessage(), null);
        } catch (RuntimeException ex) {
            System.err.println("[zyserver] " + req.method + " " + req.path + ": bad body " + ex);
            return envelope(base, ApiError.ARGS, "请求格式错误", null);
        }
        ReplacementServer.logCall(base + " " + req.apiPath + " " + req.params);
        Api api = apis.get(base.name() + " " + req.apiPath);
        if (api == null) {
            System.err.println("[zyserver] no endpoint for " + req.method + " " + req.path + " (" + base + " " + req.apiPath + ")");
            return envelope(base, ApiError.SYSTEM, "接口不存在: " + req.path, null);
        }
        try {
            return envelope(base, 0, "", api.handle(req));
        } catch (ApiError err) {
            return envelope(base, err.code, err.getMessage(), null);
        } catch (RuntimeException ex) {
            System.err.println("[zyserver] " + req.path + " failed:");
            ex.printStackTrace();
            return envelope(base, ApiError.SYSTEM, "服务器错误: " + ex, null);
        }
    }

    /** Body: byte 1, appId int32 little-endian, XXTea(json, appKey). */
    private void decrypt(HttpRequest req) throws ApiError {
        byte[] b = req.body;
        if (b.length == 0) {
            return;
        }
        if (b.length < 5 || b[0] != 1) {
            throw new ApiError(ApiError.SIGN, "请求体不是加密格式");
        }
        int appId = ByteBuffer.wrap(b, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        if (appId != keys.appId) {
            throw new ApiError(ApiError.SIGN, "应用ID不符: " + appId);
        }
        byte[] plain = XXTea.decrypt(java.util.Arrays.copyOfRange(b, 5, b.length), keys.appKey);
        if (plain == null) {
            throw new ApiError(ApiError.SIGN, "请求体解密失败");
        }
        JsonElement json = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8));
        if (!json.isJsonObject()) {
            throw new ApiError(ApiError.ARGS, "请求参数不是对象");
        }
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            req.params.add(e.getKey(), e.getValue());
        }
    }

    static Response envelope(Base base, int code, String message, Object data) {
        JsonElement d = data == null ? new JsonObject() : (data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        if (d.isJsonNull()) {
            d = new JsonObject();
        }
        JsonObject o = new JsonObject();
        if (base.bbsEnvelope) {
            o.addProperty("Code", code);
            o.addProperty("Message", message == null ? "" : message);
            o.add("Data", d);
            o.addProperty("RequestId", Long.toHexString(System.nanoTime()));
            o.addProperty("RequestTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        } else {
            o.addProperty("code", code);
            o.addProperty("message", message == null ? "" : message);
            o.add("data", d);
        }
        return Response.json(o);
    }
}
