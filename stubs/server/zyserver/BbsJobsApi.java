// Replacement server for the app's backend (which can't be had here): the community jobs (BBS_URL,
// /bbs/): boards, feeds, threads, comments and replies, likes, collections, topics, follows, reports
// and uploads. State lives here, seeded from seed.json "bbs"; answers use the BBS envelope (Router).
package zyserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Holds the community in memory and answers the community endpoints from it: the constructor
 * deep-copies the seeded threads, posts and topics into maps keyed by id, loads each username's
 * followed boards, and publishes itself in a static field that followInfo and tests read, so
 * building another instance replaces it. register() binds every route on the Router, and the
 * handlers read or change these maps, advancing the thread and post id counters under the instance
 * lock. Answers are built from the stored objects by threadItem, comment, reply, topic and user,
 * which derive counts as they go. A like count is the seeded likeCount plus the size of the
 * "likes" set, and a comment count is postBase plus the live top-level posts of the thread. Feeds
 * come newest first from threadsWhere, slice cuts one page by page and perPage, and page() reports
 * that cut as the only page. Uploads arrive as multipart "file" parts, are kept by id in files,
 * and are served back as /bbs/attachments/<id>.jpg.
 */
public final class BbsJobsApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The state of the running server's community, for BbsApi (follow status) and tests. */
    private static volatile BbsJobsApi current;

    private final Store store;
    private final Models models;
    /** threadId -> thread (seed fields plus likes, favorites, repost ...). Insertion order = age. */
    final Map<Integer, JsonObject> threads = new LinkedHashMap<>();
    /** Comments and replies (postId -> post); a reply has commentPostId. */
    final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    final Map<Integer, JsonObject> topics = new LinkedHashMap<>();
    /** follower bbs id -> followed bbs ids. */
    final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** bbs id -> followed topic ids. */
    final Map<String, Set<Integer>> topicFollows = new ConcurrentHashMap<>();
    /** username -> followed board ids. */
    final Map<String, List<Integer>> boards = new ConcurrentHashMap<>();
    /** Stored reports (threadId, userId, type, reason, reporter). */
    public final List<JsonObject> reports = new ArrayList<>();
    final Map<Integer, byte[]> files = new ConcurrentHashMap<>();
    private int nextThread = 9100, nextPost = 71000, nextFile = 1;

    BbsJobsApi(Store store) {
        this.store = store;
        this.models = new Models(store);
        JsonObject bbs = store.seedObj("bbs");
        for (JsonElement e : J.arr(bbs, "threads")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            threads.put(J.i(t, "threadId", 0), t);
        }
        for (JsonElement e : J.arr(bbs, "posts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            posts.put(J.i(p, "id", 0), p);
        }
        for (JsonElement e : J.arr(bbs, "topics")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            topics.put(J.i(t, "topicId", 0), t);
        }
        for (JsonObject t : threads.values()) { // postCount counts the seeded comments too
            t.addProperty("postBase", J.i(t, "postCount", 0) - postsOf(J.i(t, "threadId", 0)).size());
        }
        for (Map.Entry<String, JsonElement> e : J.obj(bbs, "user_categories").entrySet()) {
            boards.put(e.getKey(), new ArrayList<>(Store.ints(e.getValue().getAsJsonArray())));
        }
        current = this;
    }

    /** The community state of the running server (tests read reports, threads ... through it). */
    public static BbsJobsApi current() {
        return current;
    }

    public synchronized JsonObject thread(int threadId) {
        return threads.get(threadId);
    }

    public synchronized List<JsonObject> threadsOfBoard(int categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : threads.values()) {
            if (J.i(t, "categoryId", 0) == categoryId) {
                out.add(t);
            }
        }
        return out;
    }

    public synchronized List<JsonObject> postsOf(int threadId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            if (J.i(p, "threadId", 0) == threadId) {
                out.add(p);
            }
        }
        return out;
    }

    public boolean follows(String fromBbsId, String toBbsId) {
        return follows.getOrDefault(fromBbsId, Set.of()).contains(toBbsId);
    }

    public boolean followsTopic(String bbsId, int topicId) {
        return topicFollows.getOrDefault(bbsId, Set.of()).contains(topicId);
    }

    /** Lays the viewer's follow status and the live counts over a BBSUserInfo (used by api/v3/user). */
    static void followInfo(Store.User me, Store.User u, JsonObject info) {
        BbsJobsApi s = current;
        if (s == null) {
            return;
        }
        String id = bbsId(u);
        int fans = J.i(u.bbs(), "fansCount", 0), following = J.i(u.bbs(), "followCount", 0);
        for (Map.Entry<String, Set<String>> e : s.follows.entrySet()) {
            if (e.getValue().contains(id)) {
                fans++;
            }
        }
        following += s.follows.getOrDefault(id, Set.of()).size();
        info.addProperty("fansCount", fans);
        info.addProperty("followCount", following);
        boolean mine = me != null && s.follows(bbsId(me), id), theirs = me != null && s.follows(id, bbsId(me));
        info.addProperty("follow", mine ? (theirs ? 2 : 1) : 0);
    }

    private static String bbsId(Store.User u) {
        return J.s(u.bbs(), "userId", "");
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JsonObject page(JsonArray items) {
        return J.o("pageData", items, "currentPage", 1, "perPage", items.size(), "totalCount", items.size(), "totalPage", 1);
    }

    /** Items of one page (page from 1, perPage default 10). */
    private static <T> List<T> slice(List<T> all, HttpRequest req, int perPage) {
        int n = Math.max(1, req.integer("perPage", perPage));
        int from = (Math.max(1, req.integer("page", 1)) - 1) * n;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    // ---- JSON of the app's models ----------------------------------------------------------------

    private JsonObject category(int id) {
        for (JsonElement e : J.arr(store.seedObj("bbs"), "categories")) {
            if (J.i(e.getAsJsonObject(), "categoryId", 0) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** model/BBSCategoryModel. */
    private JsonObject categoryModel(JsonObject c) {
        int id = J.i(c, "categoryId", 0);
        return J.merge(J.o("categoryId", id, "category_id", id, "canCreateThread", true, "icon", store.img("category_" + id),
                "background", store.img("category_bg_" + id), "parentid", 0, "pid", 0, "children", J.a(),
                "threadCount", threadsOfBoard(id).size(), "parentName", "", "android_download_url", "", "ios_download_url", ""), c);
    }

    /** BbsThreadModel.User of a bbs user id. */
    private JsonObject user(String bbsId) {
        Store.User u = store.userByBbsId(bbsId);
        JsonObject b = u == null ? new JsonObject() : u.bbs();
        int threadCount = 0;
        for (JsonObject t : threads.values()) {
            if (J.s(t, "userId", "").equals(bbsId)) {
                threadCount++;
            }
        }
        return J.o("id", bbsId, "userId", Integer.parseInt(bbsId.isEmpty() ? "0" : bbsId),
                "avatar", u == null ? store.img("avatar") : J.s(u.data, "avatar", ""),
                "nickname", u == null ? "用户" + bbsId : u.nickname(), "signature", J.s(b, "signature", ""),
                "fansCount", J.i(b, "fansCount", 0), "followCount", J.i(b, "followCount", 0), "isRealName", true,
                "joinedAt", "2024-01-01 00:00:00", "likedCount", J.i(b, "likedCount", 0), "questionCount", 0,
                "threadCount", threadCount);
    }

    /** CommentUser of a bbs user id. */
    private JsonObject commentUser(String bbsId) {
        JsonObject u = user(bbsId);
        return J.o("id", bbsId, "nickname", J.s(u, "nickname", ""), "avatar", J.s(u, "avatar", ""), "realname", "", "isReal", true);
    }

    private static Set<String> set(JsonObject o, String key) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : J.arr(o, key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static void toggle(JsonObject o, String key, String id, boolean on) {
        Set<String> s = set(o, key);
        if (on) {
            s.add(id);
        } else {
            s.remove(id);
        }
        o.add(key, J.list(s));
    }

    private int likeCount(JsonObject t) {
        return J.i(t, "likeCount", 0) + set(t, "likes").size();
    }

    private int commentCount(JsonObject t) {
        int n = J.i(t, "postBase", 0);
        for (JsonObject p : posts.values()) {
            if (J.i(p, "threadId", 0) == J.i(t, "threadId", 0) && !p.has("commentPostId")) {
                n++;
            }
        }
        return Math.max(n, 0);
    }

    /** model BbsThreadModel.BbsThreadItem as the viewer (bbs id, may be "") sees it. */
    private JsonObject threadItem(JsonObject t, String viewer) {
        int id = J.i(t, "threadId", 0);
        String owner = J.s(t, "userId", "");
        JsonObject c = category(J.i(t, "categoryId", 0));
        boolean mine = owner.equals(viewer);
        JsonObject ability = J.o("canDelete", mine, "canDownloadAttachment", true, "canEdit", mine, "canEssence", false,
                "canFreeViewPost", true, "canReply", true, "canStick", false, "canViewAttachment", true, "canViewPost", true,
                "canViewVideo", true, "canHot", false, "canSink", false);
        boolean liked = set(t, "likes").contains(viewer);
        int likes = likeCount(t), comments = commentCount(t);
        JsonObject indexes = new JsonObject();
        JsonArray images = J.arr(t, "images");
        if (images.size() > 0) {
            indexes.add("101", J.o("tomId", "101", "body", images));
        }
        JsonObject item = J.o("ability", ability, "attachmentPrice", 0, "categoryId", J.i(t, "categoryId", 0),
                "categoryName", J.s(c, "name", ""), "content", J.o("indexes", indexes, "text", J.s(t, "text", "")),
                "createdAt", J.s(t, "createdAt", ""), "diffTime", "", "displayTag",
                J.o("isEssence", false, "isPrice", false, "isRedPack", false, "isReward", false, "isVote", false),
                "freewords", 0, "group", J.o("groupId", 10, "groupName", "", "groupIcon", "", "isDisplay", false, "level", 1),
                "ip_location", J.o("country", "中国", "province", "", "city", ""), "isAnonymous", false, "isApproved", 1,
                "isDraft", false, "isFavorite", set(t, "favorites").contains(viewer), "isLike", liked, "isHot", false,
                "isSink", false, "isReward", false, "isSite", false, "isCloseReply", J.b(t, "isCloseReply", false),
                "isStick", false, "issueAt", J.s(t, "createdAt", ""), "repostCount", J.i(t, "repostCount", 0),
                "likeCount", likes, "postCount", comments,
                "likeReward", J.o("likePayCount", likes, "postCount", comments, "shareCount", 0, "users", J.a()),
                "paid", false, "parentCategoryId", 0, "parentCategoryIcon", store.img("category_" + J.i(t, "categoryId", 0)),
                "parentCategoryName", J.s(c, "name", ""), "payType", 0,
                "position", J.o("address", "", "latitude", "", "location", "", "longitude", ""),
                "postId", id + 100000, "postedAt", J.s(t, "createdAt", ""), "price", 0, "threadId", id,
                "title", J.s(t, "title", ""), "topicId", 0, "updatedAt", J.s(t, "createdAt", ""), "user", user(owner),
                "userId", Integer.parseInt(owner.isEmpty() ? "0" : owner), "userStickStatus", false,
                "viewCount", J.i(t, "viewCount", 0), "location", null, "repostPostId", J.s(t, "repostPostId", ""),
                "repostContent", "", "replyCount", comments, "likeStatus", liked,
                "isFollow", !viewer.isEmpty() && follows(viewer, owner), "threadExt", null);
        if (t.has("repostOf") && threads.containsKey(J.i(t, "repostOf", 0))) {
            item.add("threadExt", threadItem(threads.get(J.i(t, "repostOf", 0)), viewer));
        }
        return item;
    }

    private JsonArray items(List<JsonObject> list, String viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject t : list) {
            a.add(threadItem(t, viewer));
        }
        return a;
    }

    private JsonArray imagesOf(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : J.arr(p, "attachments")) {
            out.add(upImage(e.getAsInt()));
        }
        return out;
    }

    private JsonObject upImage(int id) {
        String url = store.base + "bbs/attachments/" + id + ".jpg";
        return J.o("id", id, "type", 1, "fileWidth", 200, "fileHeight", 200, "url", url, "thumbUrl", url, "attachment", id + ".jpg");
    }

    /** CommentReply (a reply under a comment). */
    private JsonObject reply(JsonObject p, String viewer) {
        String replyUser = J.s(p, "replyUserId", "");
        return J.o("id", J.s(p, "id", ""), "userId", J.s(p, "userId", ""), "replyPostId", J.s(p, "replyId", ""),
                "replyUserId", replyUser, "location", null, "isSource", false, "images", imagesOf(p),
                "content", J.s(p, "content", ""), "createdAt", J.s(p, "createdAt", ""),
                "likeCount", J.i(p, "likeCount", 0) + set(p, "likes").size(), "isLiked", set(p, "likes").contains(viewer),
                "user", commentUser(J.s(p, "userId", "")), "commentUser", commentUser(J.s(p, "userId", "")),
                "replyUser", replyUser.isEmpty() ? null : commentUser(replyUser));
    }

    private List<JsonObject> repliesOf(String commentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            if (J.s(p, "commentPostId", "").equals(commentId)) {
                out.add(p);
            }
        }
        return out;
    }

    /** TopicCommentData (a comment of a thread) with its last three replies. */
    private JsonObject comment(JsonObject p, String viewer) {
        String id = J.s(p, "id", "");
        List<JsonObject> replies = repliesOf(id);
        JsonArray last = new JsonArray();
        for (JsonObject r : replies.subList(Math.max(0, replies.size() - 3), replies.size())) {
            last.add(reply(r, viewer));
        }
        boolean mine = J.s(p, "userId", "").equals(viewer);
        return J.o("id", id, "threadId", J.s(p, "threadId", ""), "userId", J.s(p, "userId", ""),
                "content", J.s(p, "content", ""), "summaryText", J.s(p, "content", ""), "createdAt", J.s(p, "createdAt", ""),
                "updatedAt", J.s(p, "createdAt", ""), "likeCount", J.i(p, "likeCount", 0) + set(p, "likes").size(),
                "replyCount", replies.size(), "isApproved", 1, "canApprove", false, "canDelete", mine, "canHide", false,
                "canLike", true, "isLiked", set(p, "likes").contains(viewer), "user", commentUser(J.s(p, "userId", "")),
                "location", null, "images", imagesOf(p), "lastThreeComments", last);
    }

    /** TopicPageData / TopicHead of a topic with its threads. */
    private JsonObject topic(JsonObject t, String viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : J.arr(t, "threadIds")) {
            JsonObject th = threads.get(e.getAsInt());
            if (th != null) {
                list.add(th);
            }
        }
        int id = J.i(t, "topicId", 0);
        String owner = J.s(t, "userId", "");
        return J.o("id", String.valueOf(id), "topicId", id, "userId", owner, "nickname", J.s(user(owner), "nickname", ""),
                "cover", J.s(t, "cover", store.img("topic_" + id)), "content", J.s(t, "content", ""),
                "description", J.s(t, "description", ""), "viewCount", J.i(t, "viewCount", 0), "threadCount", list.size(),
                "recommended", J.b(t, "recommended", false), "recommendedAt", "2024-06-01 00:00:00",
                "threads", items(list, viewer));
    }

    /** Threads (newest first) that pass the filter. */
    private synchronized List<JsonObject> threadsWhere(Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : threads.values()) {
            if (keep.test(t)) {
                out.add(0, t);
            }
        }
        return out;
    }

    private String viewer(HttpRequest req) {
        Store.User u = req.bbsUserOrNull();
        return u == null ? "" : bbsId(u);
    }

    private JsonObject needThread(HttpRequest req, String key) throws ApiError {
        JsonObject t = threads.get(req.integer(key, -1));
        if (t == null) {
            throw new ApiError(ApiError.LOGIC, "帖子不存在或已被删除");
        }
        return t;
    }

    /** The content of thread.create: a JSON object {text, indexes{"101":{body:{imageIds}}}} or a string. */
    private static void setContent(JsonObject t, HttpRequest req) {
        JsonElement c = req.params.get("content");
        String text = "";
        JsonArray images = new JsonArray();
        if (c != null && c.isJsonPrimitive() && c.getAsString().trim().startsWith("{")) {
            c = JsonParser.parseString(c.getAsString());
        }
        if (c != null && c.isJsonObject()) {
            text = J.s(c.getAsJsonObject(), "text", "");
            JsonObject body = J.obj(J.obj(J.obj(c.getAsJsonObject(), "indexes"), "101"), "body");
            for (JsonElement e : J.arr(body, "imageIds")) {
                images.add(e.getAsInt());
            }
        } else if (c != null && !c.isJsonNull()) {
            text = c.getAsString();
        }
        t.addProperty("text", text);
        t.add("imagesIds", images);
    }

    // ---- endpoints -----------------------------------------------------------------------------

    void register(Router r) {
        // Boards the user follows; adding and removing one.
        r.bbs("api/v3/user.categories.bind", req -> {
            Store.User u = req.bbsUser();
            JsonArray a = new JsonArray();
            for (int id : boards.computeIfAbsent(u.username(), k -> new ArrayList<>())) {
                JsonObject c = category(id);
                if (c != null) {
                    // no icon: the app loads a followed board's icon over https, which this server doesn't
                    // speak, and shows its own default tab image for a board without one
                    JsonObject m = categoryModel(c);
                    m.addProperty("icon", "");
                    a.add(m);
                }
            }
            return J.o("user_categories", a);
        });
        r.bbs("api/v3/user.categories.add", req -> {
            List<Integer> b = boards.computeIfAbsent(req.bbsUser().username(), k -> new ArrayList<>());
            int id = req.integer("category_id", -1);
            if (category(id) == null) {
                throw new ApiError(ApiError.LOGIC, "版块不存在");
            }
            if (!b.contains(id)) {
                b.add(id);
            }
            return J.o();
        });
        r.bbs("api/v3/user.categories.delete", req -> {
            boards.computeIfAbsent(req.bbsUser().username(), k -> new ArrayList<>()).remove(Integer.valueOf(req.integer("category_id", -1)));
            return J.o();
        });
        r.bbs("api/v3/categories", req -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : J.arr(store.seedObj("bbs"), "categories")) {
                a.add(categoryModel(e.getAsJsonObject()));
            }
            return a;
        });
        r.bbs("api/v3/categories.options", req -> {
            JsonObject c = category(req.integer("parentid", -1));
            return c == null ? J.a() : J.arr(categoryModel(c), "children");
        });
        r.bbs("api/v3/tom.permissions", req -> J.o("createThread", J.o("enable", true, "desc", ""),
                "insertImage", J.o("enable", true, "desc", "")));
        r.bbs("api/v3/stat.categories", req -> J.o("roles", J.a(),
                "threadCount", threadsOfBoard(req.integer("category_id", -1)).size(), "userCount", store.seedArr("users").size()));
        r.bbs("api/v3/thread.game_box.package", req -> {
            int categoryId = req.integer("categoryId", -1);
            if (req.has("threadId") && threads.containsKey(req.integer("threadId", -1))) {
                categoryId = J.i(threads.get(req.integer("threadId", -1)), "categoryId", -1);
            }
            JsonObject c = category(categoryId);
            JsonObject g = c == null ? null : store.game(J.i(c, "box_package_id", -1));
            if (g == null) {
                throw new ApiError(ApiError.LOGIC, "暂无游戏");
            }
            return models.game(g);
        });
        r.bbs("api/v3/advs", req -> {
            for (JsonElement e : J.arr(store.seedObj("bbs"), "advs")) {
                if (J.i(e.getAsJsonObject(), "category_1", 0) == req.integer("category_1", -1)) {
                    return e;
                }
            }
            throw new ApiError(ApiError.LOGIC, "暂无广告");
        });
        r.bbs("api/v3/entry_menus", req -> J.arr(store.seedObj("bbs"), "entry_menus"));
        r.bbs("api/v3/thread.stick", req -> J.a());

        // Feeds and lists of threads.
        r.bbs("api/v3/thread.list", req -> {
            String viewer = viewer(req);
            Set<Integer> boardIds = new LinkedHashSet<>();
            for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
                if (e.getKey().startsWith("filter[categoryids]") || e.getKey().startsWith("filter[categoryIds]")) {
                    boardIds.add(e.getValue().getAsInt());
                }
            }
            String complex = req.str("filter[complex]");
            String toUser = req.str("filter[toUserId]");
            List<JsonObject> list = threadsWhere(t -> {
                if ("3".equals(complex)) { // collections of filter[toUserId] (or the viewer)
                    return set(t, "favorites").contains(toUser.isEmpty() ? viewer : toUser);
                }
                if (!boardIds.isEmpty() && !boardIds.contains(J.i(t, "categoryId", 0))) {
                    return false;
                }
                return toUser.isEmpty() || J.s(t, "userId", "").equals(toUser);
            });
            return page(items(slice(list, req, 10), viewer));
        });
        r.bbs("api/v3/homepage/thread.list", req -> {
            String who = req.str("filter[toUserId]", viewer(req));
            return page(items(slice(threadsWhere(t -> J.s(t, "userId", "").equals(who)), req, 10), viewer(req)));
        });
        r.bbs("api/v3/homepage/post.list", req -> {
            String who = req.str("userId", viewer(req));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : posts.values()) {
                if (J.s(p, "userId", "").equals(who) && threads.containsKey(J.i(p, "threadId", 0)) && !p.has("repostPostId")) {
                    mine.add(0, p); // newest first
                }
            }
            JsonArray a = new JsonArray();
            for (JsonObject p : slice(mine, req, 10)) { // model PersonalCommentItem
                JsonObject t = threads.get(J.i(p, "threadId", 0));
                JsonObject replied = posts.get(J.i(p, "replyId", -1)), first = posts.get(J.i(p, "commentPostId", -1));
                boolean reply = p.has("commentPostId");
                a.add(J.o("thread_id", J.s(t, "threadId", ""), "user_id", who, "post_id", J.s(p, "id", ""),
                        "content", J.s(p, "content", ""), "created_at", J.s(p, "createdAt", ""),
                        "reply_post_id", J.s(p, "replyId", ""), "reply_user_id", J.s(p, "replyUserId", ""),
                        "comment_post_id", J.s(p, "commentPostId", ""), "comment_user_id", J.s(first, "userId", ""),
                        "is_comment", reply, "category_id", J.s(t, "categoryId", ""),
                        "top_category_name", J.s(category(J.i(t, "categoryId", 0)), "name", ""), "type", reply ? 2 : 1,
                        "_content", replied != null ? J.s(replied, "content", "") : J.s(t, "title", "")));
            }
            return page(a);
        });
        r.bbs("api/v3/threads.hot", req -> {
            List<JsonObject> list = threadsWhere(t -> true);
            list.sort(Comparator.comparingInt(t -> -J.i(t, "viewCount", 0)));
            return page(items(slice(list, req, 10), viewer(req)));
        });
        r.bbs("api/v3/threads.follow_users", req -> {
            String me = viewer(req);
            return page(items(slice(threadsWhere(t -> follows(me, J.s(t, "userId", ""))), req, 10), me));
        });
        r.bbs("api/v3/home/modules", req -> {
            JsonArray hotTopics = new JsonArray(), hotUsers = new JsonArray(), happenings = new JsonArray();
            for (JsonObject t : topics.values()) {
                hotTopics.add(J.o("id", J.i(t, "topicId", 0), "content", J.s(t, "content", ""), "created_at", "2024-06-01 00:00:00",
                        "recommended", 1, "recommended_at", "2024-06-01 00:00:00", "thread_count", J.arr(t, "threadIds").size(),
                        "updated_at", "2024-06-01 00:00:00", "user_id", J.i(t, "userId", 0), "view_count", J.i(t, "viewCount", 0)));
            }
            String me = viewer(req);
            for (JsonElement e : store.seedArr("users")) {
                Store.User u = store.user(J.s(e.getAsJsonObject(), "username", ""));
                if (u == null) {
                    continue;
                }
                JsonObject info = user(bbsId(u));
                hotUsers.add(J.o("avatar", J.s(info, "avatar", ""), "fans_count", J.i(info, "fansCount", 0),
                        "nickname", u.nickname(), "num", J.i(info, "threadCount", 0), "signature", J.s(info, "signature", ""),
                        "user_id", Integer.parseInt(bbsId(u)), "isFollow", follows(me, bbsId(u)), "username", u.username()));
            }
            for (JsonObject t : threadsWhere(t -> true)) {
                String owner = J.s(t, "userId", "");
                happenings.add(J.o("created_at", J.s(t, "createdAt", ""), "image", store.img("thread_" + J.i(t, "threadId", 0)),
                        "nickname", J.s(user(owner), "nickname", ""), "post_id", J.i(t, "threadId", 0) + 100000,
                        "thread_id", J.i(t, "threadId", 0), "title", J.s(t, "title", ""),
                        "user", J.o("avatar", J.s(user(owner), "avatar", ""), "nickname", J.s(user(owner), "nickname", "")),
                        "user_id", Integer.parseInt(owner), "username", owner));
            }
            return J.o("adv", null, "happenings", happenings, "hotTopics", hotTopics, "hotUsers", hotUsers,
                    "recommends", J.a(J.o("desc", "社区精选", "image", store.img("bbs_recommend"), "jump_url", "", "sort", 1, "status", 1)));
        });
        r.bbs("api/v3/follow.status", req -> {
            String me = viewer(req);
            JsonArray a = new JsonArray();
            for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
                if (e.getKey().startsWith("userIds")) {
                    a.add(J.o("userId", e.getValue().getAsString(), "isFollow", follows(me, e.getValue().getAsString())));
                }
            }
            return a;
        });
        r.bbs("api/v3/user.hot", req -> {
            JsonArray a = new JsonArray();
            String me = viewer(req);
            for (JsonElement e : store.seedArr("users")) {
                Store.User u = store.user(J.s(e.getAsJsonObject(), "username", ""));
                if (u != null) {
                    JsonObject info = user(bbsId(u));
                    a.add(J.o("user_id", Integer.parseInt(bbsId(u)), "userId", bbsId(u), "nickname", u.nickname(),
                            "avatar", J.s(info, "avatar", ""), "signature", J.s(info, "signature", ""),
                            "fans_count", J.i(info, "fansCount", 0), "num", J.i(info, "threadCount", 0), "isFollow", follows(me, bbsId(u))));
                }
            }
            return a;
        });

        // One thread.
        r.bbs("api/v3/thread.detail", req -> threadItem(needThread(req, "threadId"), viewer(req)));
        r.bbs("api/v3/view.count", req -> {
            JsonObject t = needThread(req, "threadId");
            synchronized (this) {
                t.addProperty("viewCount", J.i(t, "viewCount", 0) + 1);
            }
            return J.o();
        });
        r.bbs("api/v3/repost.detail", req -> {
            JsonObject p = posts.get(req.integer("postId", -1));
            if (p == null) {
                throw new ApiError(ApiError.LOGIC, "转发不存在");
            }
            String me = viewer(req);
            return J.o("id", J.s(p, "id", ""), "userId", J.s(p, "userId", ""), "threadId", J.s(p, "threadId", ""),
                    "content", J.s(p, "content", ""), "replyCount", repliesOf(J.s(p, "id", "")).size(),
                    "likeCount", set(p, "likes").size(), "createdAt", J.s(p, "createdAt", ""), "updatedAt", J.s(p, "createdAt", ""),
                    "isFirst", false, "isComment", false, "likeStatus", set(p, "likes").contains(me), "isApproved", 1,
                    "repostCount", 0, "repostPostId", J.s(p, "repostPostId", ""), "user", user(J.s(p, "userId", "")),
                    "followStatus", follows(me, J.s(p, "userId", "")));
        });
        r.bbs("api/v3/thread.create", req -> createOrUpdate(req, null));
        r.bbs("api/v3/thread.update", req -> {
            JsonObject t = needThread(req, "threadId");
            if (!J.s(t, "userId", "").equals(bbsId(req.bbsUser()))) {
                throw new ApiError(ApiError.LOGIC, "只能编辑自己的帖子");
            }
            return createOrUpdate(req, t);
        });
        r.bbs("api/v3/thread.delete", req -> {
            JsonObject t = needThread(req, "threadId");
            if (!J.s(t, "userId", "").equals(bbsId(req.bbsUser()))) {
                throw new ApiError(ApiError.LOGIC, "没有删除权限");
            }
            synchronized (this) {
                threads.remove(J.i(t, "threadId", 0));
                posts.values().removeIf(p -> J.i(p, "threadId", 0) == J.i(t, "threadId", 0));
            }
            return J.o();
        });
        r.bbs("api/v3/threads/operate", req -> {
            JsonObject t = needThread(req, "id");
            String me = bbsId(req.bbsUser());
            synchronized (this) {
                if (req.has("isFavorite")) {
                    toggle(t, "favorites", me, Boolean.parseBoolean(req.str("isFavorite")));
                }
                if (req.has("isCloseReply")) {
                    t.addProperty("isCloseReply", Boolean.parseBoolean(req.str("isCloseReply")));
                }
            }
            return J.o();
        });
        r.bbs("api/v3/disinterested", req -> J.o());
        r.bbs("api/v3/manage.submit.review", req -> J.o());
        r.bbs("api/v3/reports", req -> {
            JsonObject rep = J.o("threadId", req.str("threadId"), "userId", req.str("userId"), "type", req.str("type"),
                    "reason", req.need("reason", "举报理由"), "reporter", bbsId(req.bbsUser()), "createdAt", now());
            synchronized (reports) {
                reports.add(rep);
            }
            return J.o();
        });
        r.bbs("api/v3/thread/client/share", req -> share(req.integer("thread_id", -1)));
        r.bbs("api/v3/thread.share", req -> share(req.integer("threadId", -1)));

        // Comments, replies, likes.
        r.bbs("api/v3/posts.list", req -> {
            JsonObject t = needThread(req, "filter[thread]");
            String viewer = viewer(req);
            boolean authorOnly = req.integer("filter[owner]", 0) == 1;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : postsOf(J.i(t, "threadId", 0))) {
                if (!p.has("commentPostId") && !p.has("repostPostId")
                        && (!authorOnly || J.s(p, "userId", "").equals(J.s(t, "userId", "")))) {
                    list.add(p);
                }
            }
            if (!"createdAt".equals(req.str("sort"))) {
                java.util.Collections.reverse(list);
            }
            JsonArray a = new JsonArray();
            for (JsonObject p : slice(list, req, 10)) {
                a.add(comment(p, viewer));
            }
            return page(a);
        });
        r.bbs("api/v3/posts.detail", req -> {
            JsonObject p = posts.get(req.integer("postId", -1));
            if (p == null) {
                throw new ApiError(ApiError.LOGIC, "评论不存在");
            }
            String viewer = viewer(req);
            JsonObject c = comment(p, viewer);
            JsonArray replies = new JsonArray();
            for (JsonObject r2 : repliesOf(J.s(p, "id", ""))) {
                replies.add(reply(r2, viewer));
            }
            c.add("commentPosts", replies);
            return c;
        });
        r.bbs("api/v3/posts.create", req -> {
            Store.User me = req.bbsUser();
            JsonObject t = needThread(req, "id");
            String content = req.str("content").trim();
            boolean repost = req.has("repostPostId");
            if (content.isEmpty() && !repost && J.arr(req.params, "attachments").size() == 0) {
                throw new ApiError(ApiError.ARGS, "请输入评论内容");
            }
            JsonObject p = J.o("threadId", J.i(t, "threadId", 0), "userId", bbsId(me), "content", content, "createdAt", now());
            JsonArray att = new JsonArray();
            for (JsonElement e : J.arr(req.params, "attachments")) {
                att.add(e.isJsonObject() ? J.i(e.getAsJsonObject(), "id", 0) : e.getAsInt());
            }
            p.add("attachments", att);
            if ("true".equals(req.str("isComment"))) {
                String commentId = req.str("commentPostId").isEmpty() ? req.str("replyId") : req.str("commentPostId");
                JsonObject replied = posts.get(req.integer("replyId", -1));
                p.addProperty("commentPostId", commentId);
                p.addProperty("replyId", req.str("replyId"));
                p.addProperty("replyUserId", replied == null ? "" : J.s(replied, "userId", ""));
            }
            synchronized (this) {
                int id = nextPost++;
                p.addProperty("id", id);
                posts.put(id, p);
                if (repost) { // a repost is a new thread pointing at the original
                    p.addProperty("repostPostId", req.str("repostPostId"));
                    t.addProperty("repostCount", J.i(t, "repostCount", 0) + 1);
                    int tid = nextThread++;
                    threads.put(tid, J.o("threadId", tid, "categoryId", J.i(t, "categoryId", 0), "userId", bbsId(me),
                            "title", "", "text", content, "createdAt", now(), "viewCount", 0, "likeCount", 0, "postCount", 0,
                            "repostOf", J.i(t, "threadId", 0), "repostPostId", String.valueOf(id)));
                }
            }
            return p.has("commentPostId") ? reply(p, bbsId(me)) : comment(p, bbsId(me));
        });
        r.bbs("api/v3/posts.update", req -> {
            String me = bbsId(req.bbsUser());
            int postId = req.integer("postId", -1);
            JsonObject p = posts.get(postId);
            JsonObject t = p == null ? threads.get(postId - 100000) : null;
            if (t == null && req.has("id") && p == null) {
                t = threads.get(req.integer("id", -1));
            }
            if (p == null && t == null) {
                throw new ApiError(ApiError.LOGIC, "内容不存在");
            }
            JsonObject target = p != null ? p : t;
            synchronized (this) {
                if (req.has("data[attributes][isLiked]")) {
                    toggle(target, "likes", me, Boolean.parseBoolean(req.str("data[attributes][isLiked]")));
                }
                if (p != null && "true".equals(req.str("data[attributes][isDeleted]"))) {
                    if (!J.s(p, "userId", "").equals(me)) {
                        throw new ApiError(ApiError.LOGIC, "没有删除权限");
                    }
                    posts.remove(postId);
                    posts.values().removeIf(x -> J.s(x, "commentPostId", "").equals(String.valueOf(postId)));
                }
            }
            boolean liked = set(target, "likes").contains(me);
            int likes = p != null ? J.i(p, "likeCount", 0) + set(p, "likes").size() : likeCount(t);
            int threadId = p != null ? J.i(p, "threadId", 0) : J.i(t, "threadId", 0);
            return J.o("canFavorite", true, "canLike", true, "content", J.s(target, "content", J.s(target, "text", "")),
                    "isApproved", 1, "isFavorite", t != null && set(t, "favorites").contains(me), "isFirst", p == null,
                    "isLiked", liked, "likeCount", likes, "likePayCount", likes, "pid", postId, "postId", postId,
                    "redPacketAmount", 0, "replyCount", p == null ? commentCount(t) : repliesOf(String.valueOf(postId)).size(),
                    "rewards", 0, "threadId", threadId, "updatedAt", now());
        });

        // Topics.
        r.bbs("api/v3/hot_topics.list", req -> topicList(req));
        r.bbs("api/v3/hot_category_topics.list", req -> topicList(req));
        r.bbs("api/v3/topics.list", req -> {
            String q = req.str("filter[content]");
            JsonArray a = new JsonArray();
            for (JsonObject t : topics.values()) {
                if (J.s(t, "content", "").contains(q)) {
                    a.add(topic(t, viewer(req)));
                }
            }
            return page(a);
        });
        r.bbs("api/v3/topic/follow", req -> {
            String me = bbsId(req.bbsUser());
            int id = req.integer("topic_id", -1);
            if (!topics.containsKey(id)) {
                throw new ApiError(ApiError.LOGIC, "话题不存在");
            }
            Set<Integer> s = topicFollows.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
            if ("1".equals(req.str("type"))) {
                s.add(id);
            } else {
                s.remove(id);
            }
            return J.o();
        });
        r.bbs("api/v3/homepage/topic/follow.list", req -> {
            String who = req.str("filter[userId]", viewer(req));
            JsonArray a = new JsonArray();
            for (int id : topicFollows.getOrDefault(who, Set.of())) {
                a.add(topic(topics.get(id), viewer(req)));
            }
            return page(a);
        });
        r.bbs("api/v3/topic.update", req -> {
            JsonObject t = topics.get(req.integer("topicId", -1));
            if (t == null) {
                throw new ApiError(ApiError.LOGIC, "话题不存在");
            }
            if (req.has("cover")) {
                t.addProperty("cover", req.str("cover"));
            }
            if (req.has("description")) {
                t.addProperty("description", req.str("description"));
            }
            return J.o();
        });

        // People.
        r.bbs("api/v3/follow.create", req -> {
            String me = bbsId(req.bbsUser());
            String to = req.need("toUserId", "关注的用户");
            if (to.equals(me) || store.userByBbsId(to) == null) {
                throw new ApiError(ApiError.LOGIC, to.equals(me) ? "不能关注自己" : "用户不存在");
            }
            follows.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).add(to);
            return J.o();
        });
        r.bbs("api/v3/follow.delete", req -> {
            String me = bbsId(req.bbsUser());
            follows.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).remove(req.need("id", "用户"));
            return J.o();
        });
        r.bbs("api/v3/follow.list", req -> {
            String who = req.str("filter[userId]", viewer(req));
            String me = viewer(req);
            boolean fans = "2".equals(req.str("filter[type]"));
            List<String> ids = new ArrayList<>();
            if (fans) {
                for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                    if (e.getValue().contains(who)) {
                        ids.add(e.getKey());
                    }
                }
            } else {
                ids.addAll(follows.getOrDefault(who, Set.of()));
            }
            JsonArray a = new JsonArray();
            int n = 1;
            for (String id : slice(ids, req, 20)) {
                a.add(J.o("user", user(id), "userFollow", J.o("id", n++, "fromUserId", fans ? id : who, "toUserId", fans ? who : id,
                        "isMutual", follows(id, who) && follows(who, id), "isFollow", follows(me, id))));
            }
            return page(a);
        });

        // Video and uploads.
        r.bbs("api/v3/signature", req -> J.o("token", "sig-" + store.randomHex(8)));
        r.bbs("api/v3/thread/video", req -> J.o("coverUrl", req.str("coverUrl"), "createdAt", now(), "fileId", req.str("fileId"),
                "fileName", req.str("fileId"), "id", nextFile++, "mediaUrl", req.str("mediaUrl"), "postId", 0, "status", 1,
                "threadId", 0, "type", 1, "updatedAt", now(), "userId", Integer.parseInt(bbsId(req.bbsUser()))));
        r.bbs("api/v3/attachments", req -> {
            req.bbsUser();
            byte[] data = multipartFile(req);
            if (data == null || data.length == 0) {
                throw new ApiError(ApiError.ARGS, "请选择文件");
            }
            int id;
            synchronized (this) {
                id = nextFile++;
            }
            files.put(id, data);
            return upImage(id);
        });
        r.raw("/bbs/attachments/", req -> {
            String name = req.path.substring("/bbs/attachments/".length());
            byte[] data = name.matches("\\d+\\.jpg") ? files.get(Integer.parseInt(name.replace(".jpg", ""))) : null;
            if (data == null) {
                throw new ApiError(404, "no such attachment");
            }
            return new Router.Response(200, "image/jpeg", data);
        });
    }

    private JsonObject topicList(HttpRequest req) {
        String viewer = viewer(req);
        int only = req.integer("filter[topicId]", -1);
        JsonArray a = new JsonArray();
        for (JsonObject t : topics.values()) {
            if (only < 0 || J.i(t, "topicId", 0) == only) {
                a.add(topic(t, viewer));
            }
        }
        JsonObject out = page(a);
        out.add("topicExtend", J.o("followStatus", only >= 0 && topicFollows.getOrDefault(viewer, Set.of()).contains(only)));
        return out;
    }

    private JsonObject share(int threadId) throws ApiError {
        JsonObject t = threads.get(threadId);
        if (t == null) {
            throw new ApiError(ApiError.LOGIC, "帖子不存在或已被删除");
        }
        return J.o("content", J.s(t, "text", ""), "icon", "", "title", J.s(t, "title", ""),
                "url", store.base + "bbs/thread/" + threadId);
    }

    private JsonObject createOrUpdate(HttpRequest req, JsonObject existing) throws ApiError {
        Store.User me = req.bbsUser();
        int categoryId = req.integer("categoryId", -1);
        if (category(categoryId) == null) {
            throw new ApiError(ApiError.ARGS, "请选择版块");
        }
        JsonObject t = existing != null ? existing : new JsonObject();
        setContent(t, req);
        if (req.str("title").trim().isEmpty() || J.s(t, "text", "").trim().isEmpty()) {
            throw new ApiError(ApiError.ARGS, "标题和内容不能为空");
        }
        synchronized (this) {
            t.addProperty("categoryId", categoryId);
            t.addProperty("title", req.str("title").trim());
            t.add("images", t.remove("imagesIds"));
            if (existing == null) {
                int id = nextThread++;
                t.addProperty("threadId", id);
                t.addProperty("userId", bbsId(me));
                t.addProperty("createdAt", now());
                t.addProperty("viewCount", 0);
                threads.put(id, t);
                Matcher m = Pattern.compile("#([^#<]+)#").matcher(J.s(t, "text", ""));
                while (m.find()) {
                    for (JsonObject topic : topics.values()) {
                        if (J.s(topic, "content", "").equals(m.group(1).trim())) {
                            J.arr(topic, "threadIds").add(id);
                        }
                    }
                }
            }
        }
        JsonObject item = threadItem(t, bbsId(me));
        JsonArray imgs = new JsonArray();
        for (JsonElement e : J.arr(t, "images")) {
            imgs.add(upImage(e.getAsInt()));
        }
        if (imgs.size() > 0) {
            item.getAsJsonObject("content").getAsJsonObject("indexes").add("101", J.o("tomId", "101", "body", imgs));
        }
        return item;
    }

    /** The bytes of the multipart part named "file" (null if none). */
    private static byte[] multipartFile(HttpRequest req) {
        String ct = req.header("content-type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").trim();
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            if (head.contains("name=\"file\"")) {
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
            Matcher m = Pattern.compile("name=\"([^\"]+)\"").matcher(head);
            if (m.find()) {
                req.params.addProperty(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return null;
    }
}
