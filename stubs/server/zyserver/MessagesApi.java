// Replacement server for the app's backend (which can't be had here): BBS notifications and the zy
// statistic event upload (the app's ZY_EVENT_URL meta-data points here). The box message list/read
// and popup notices are in UserApi.
package zyserver;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class MessagesApi {
    private static volatile MessagesApi current;

    private final Store store;
    private final UserApi userApi;
    /** Stored statistic events (each line of an accepted upload), oldest first. */
    private final List<JsonObject> events = new ArrayList<>();

    MessagesApi(Store store) {
        this.store = store;
        this.userApi = new UserApi(store);
        current = this;
    }

    void register(Router r) {
        // BBS GET api/v3/notification {page, perPage} -> MessageBody {pageData[MessageModel]} of this user, newest first.
        r.bbs("api/v3/notification", req -> {
            Store.User u = req.bbsUser();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : store.seedArr("bbs_notifications")) {
                String to = J.s(e.getAsJsonObject(), "to", "*");
                if (to.equals("*") || to.equals(u.username())) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> J.s(b, "createdAt", "").compareTo(J.s(a, "createdAt", "")));
            int page = Math.max(1, req.integer("page", 1));
            int size = Math.max(1, req.integer("perPage", 10));
            JsonArray pageData = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                pageData.add(notification(mine.get(i), u));
            }
            return J.o("pageData", pageData, "totalCount", mine.size(), "currentPage", page, "perPage", size);
        });

        // POST /stats/api/event/report?project_id&lib&time&sign=md5("<pid> <time> <body> <key>"): one event JSON per line.
        r.raw("/stats/", req -> {
            if (!req.path.equals("/stats/api/event/report") || !"POST".equals(req.method)) {
                throw new ApiError(404, "not found: " + req.path);
            }
            String body = req.bodyText();
            String pid = query(req.rawQuery, "project_id");
            String time = query(req.rawQuery, "time");
            String sign = query(req.rawQuery, "sign");
            String key = metaData("ZY_EVENT_KEY");
            if (!metaData("ZY_EVENT_ID").equals(pid) || !md5(pid + " " + time + " " + body + " " + key).equalsIgnoreCase(sign)) {
                return json(403, J.o("code", 4, "message", "签名错误"));
            }
            int n = 0;
            synchronized (events) {
                for (String line : body.split("\n")) {
                    if (!line.isBlank()) {
                        events.add(JsonParser.parseString(line).getAsJsonObject());
                        n++;
                    }
                }
            }
            return json(200, J.o("code", 0, "message", "", "data", J.o("received", n)));
        });
    }

    // ---- accessors for tests -----------------------------------------------------------------

    /** The statistic events stored since the server started ({"type":…,"data":{"event":…,"properties":{…}}}), oldest first. */
    public static List<JsonObject> statEvents() {
        MessagesApi m = current;
        if (m == null) {
            return new ArrayList<>();
        }
        synchronized (m.events) {
            return new ArrayList<>(m.events);
        }
    }

    /** Number of this user's box messages not read yet (api/user/message/read lowers it). */
    public static int unreadMessages(String username) {
        MessagesApi m = current;
        Store.User u = m.store.user(username);
        int n = 0;
        for (JsonObject msg : m.userApi.messagesOf(u)) {
            if (!u.readMessages.contains(J.i(msg, "id", 0))) {
                n++;
            }
        }
        return n;
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** model/MessageModel: a "system" notice, or a "liked"/"replied" one from another user. */
    private JsonObject notification(JsonObject src, Store.User u) {
        JsonObject out = J.merge(J.o("id", 0, "type", "system", "userId", 0, "readAt", "", "createdAt", "",
                "threadId", "", "threadUsername", "", "threadNickname", "", "threadTitle", "", "threadCreatedAt", "",
                "postId", 0, "postContent", "", "replyPostId", 0, "postCreatedAt", "", "isFirst", false,
                "replyPostUserName", u.nickname(), "userAvatar", store.img("avatar_default"), "nickname", "",
                "isReal", false, "threadUserGroups", "", "threadIsApproved", 1, "threadUserNickname", u.nickname(),
                "threadUserAvatar", "", "isReply", 0, "isShrink", true), src);
        out.remove("to");
        return out;
    }

    private static Router.Response json(int status, JsonObject o) {
        return new Router.Response(status, "application/json; charset=utf-8",
                Router.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0 && kv.substring(0, i).equals(name)) {
                    return java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A meta-data value of the app's manifest (property zybox.manifest), "" if absent. */
    private static String metaData(String name) {
        try {
            File file = new File(System.getProperty("zybox.manifest", "src/main/AndroidManifest.xml"));
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("meta-data");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                if (name.equals(e.getAttribute("android:name"))) {
                    return e.getAttribute("android:value");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the manifest: " + e, e);
        }
        return "";
    }
}
