// Replacement server for the app's backend (which can't be had here): game detail (with the gifts,
// coupons and roles of WelfareApi), pre-orders, the download package (a small APK built at run
// time), the game list, the "more" and played lists, the 在玩 switch, live/video and news, game
// comments (BBS) and premium accounts (trade). Seed: video_live, articles, game_comments, premium_accounts.
package zyserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class GamesApi {
    private final Store store;
    private final Models models;

    GamesApi(Store store) {
        this.store = store;
        this.models = new Models(store);
    }

    void register(Router r) {
        // BOX api/game/info {package_id} -> GameEntity with this user's gifts, coupons, roles and pre-order.
        r.box("api/game/info", req -> detail(req.userOrNull(), gameOf(req.integer("package_id", 0))));

        // BOX api/game/package {package_id | yun_package} -> GameEntity (download_url is the APK below).
        r.box("api/game/package", req -> {
            String pkg = req.str("yun_package", "");
            JsonObject g = null;
            for (JsonElement e : store.seedArr("games")) {
                if (!pkg.isEmpty() && pkg.equals(J.s(e.getAsJsonObject(), "package", ""))) {
                    g = e.getAsJsonObject();
                }
            }
            return detail(req.userOrNull(), g != null ? g : gameOf(req.integer("package_id", 0)));
        });

        // BOX api/game/list -> {"<package_id>": GameEntity} of the seed's games (the game orders' tabs and names).
        r.box("api/game/list", req -> {
            JsonObject out = new JsonObject();
            for (JsonElement e : store.seedArr("games")) {
                out.add(String.valueOf(gameId(e.getAsJsonObject())), models.game(e.getAsJsonObject()));
            }
            return out;
        });

        // BOX api/game_plan/hot {os} -> the "more" list (games that are out, hottest first).
        r.box("api/game_plan/hot", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.seedArr("games")) {
                if (J.l(e.getAsJsonObject(), "plan_ts", 0) == 0) {
                    list.add(e.getAsJsonObject());
                }
            }
            list.sort((a, b) -> J.i(b, "active", 0) - J.i(a, "active", 0));
            return games(req.userOrNull(), list);
        });

        // BOX api/user/game/play -> the games this user played.
        r.box("api/user/game/play", req -> {
            Store.User u = req.user();
            return games(u, store.games(u.ints("played")));
        });

        // BOX api/user/game/subscribe {package_id} -> pre-order (remembered; twice is refused).
        r.box("api/user/game/subscribe", req -> {
            Store.User u = req.user();
            int pid = gameId(gameOf(req.integer("package_id", 0)));
            synchronized (u) {
                if (u.ints("subscribed").contains(pid)) {
                    throw new ApiError(ApiError.LOGIC, "您已预约过该游戏");
                }
                list(u, "subscribed").add(pid);
            }
            return null;
        });

        // BOX api/user/game/role_list {package_id} -> List<RoleModel> of this user in that game (seed welfare.roles).
        r.box("api/user/game/role_list", req -> roles(req.user(), req.integer("package_id", 0)));

        // api/user/gift/receive and api/user/coupon/receive are WelfareApi's; game/info shows their state.

        // BOX api/user/account/switch_game {package_id, role_id} -> the chosen game leads the played
        // list, so api/home/recommend (the 在玩 page) now shows it.
        r.box("api/user/account/switch_game", req -> {
            Store.User u = req.user();
            int pid = req.integer("package_id", 0);
            synchronized (u) {
                JsonArray played = list(u, "played");
                if (!played.contains(J.el(pid))) {
                    throw new ApiError(ApiError.LOGIC, "您还没有玩过该游戏");
                }
                played.remove(J.el(pid));
                JsonArray reordered = J.a(pid);
                reordered.addAll(played);
                u.data.add("played", reordered);
                u.data.addProperty("current_role_" + pid, req.str("role_id", ""));
            }
            return J.o("package_id", pid);
        });

        // BOX api/user/menu/report {id} -> ack (the red point of a menu was seen).
        r.box("api/user/menu/report", req -> null);

        // BOX api/video_live/home {package_id} -> HomeVideModel {authors, lives, tags}.
        r.box("api/video_live/home", req -> {
            JsonObject v = store.seedObj("video_live");
            JsonArray authors = new JsonArray();
            for (JsonElement e : J.arr(v, "authors")) {
                JsonObject a = e.getAsJsonObject();
                authors.add(J.merge(J.o("author_id", "", "author_name", "", "author_avatar", store.img("author"),
                        "author_avatar_thumb", store.img("author"), "open_method", "2", "douyin_url", "", "iconBg", 0), a));
            }
            JsonArray lives = new JsonArray();
            for (JsonElement e : J.arr(v, "lives")) {
                JsonObject l = e.getAsJsonObject();
                int id = J.i(l, "id", 0);
                lives.add(J.merge(J.o("id", id, "title", "", "video_img", store.img("live_" + id),
                        "video_img_thumb", store.img("live_" + id), "video_url", "", "douyin_url", "",
                        "open_method", "2", "play_ts", 0), l));
            }
            return J.o("authors", authors, "lives", lives, "tags", J.arr(v, "tags"));
        });

        // BOX api/video_live/scan {id} -> ack (a live was opened).
        r.box("api/video_live/scan", req -> null);

        // BOX api/article/list {package_id, type} -> List<TrendsNewsMode> (type 1 videos, else news).
        r.box("api/article/list", req -> {
            int pid = req.integer("package_id", 0);
            int type = req.integer("type", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.seedArr("articles")) {
                JsonObject a = e.getAsJsonObject();
                int apid = J.i(a, "package_id", 0);
                if ((J.i(a, "type", 2) == 1) == (type == 1) && (apid == 0 || apid == pid)) {
                    int id = J.i(a, "id", 0);
                    out.add(J.merge(J.o("id", id, "cover", store.img("article_" + id), "title", "", "content", "",
                            "status", 1, "icon", store.img("article_icon_" + id), "url", "", "create_ts", "", "update_ts", "",
                            "admin_id", 0, "share_desc", "", "scan_total", 0, "user_total", 0, "package_id", pid), a));
                }
            }
            return out;
        });

        // BBS api/game_box/game.comments {category1, category2} -> List<HotCommentModel>.
        r.bbs("api/game_box/game.comments", req -> {
            int c1 = req.integer("category1", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.seedArr("game_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (J.i(c, "category1", 0) == c1) {
                    JsonObject m = J.merge(J.o("id", 0, "user_id", "", "thread_id", 0, "post_id", 0, "username", "",
                            "nickname", "", "avatar", store.img("avatar_" + J.s(c, "user_id", "")), "created_at", "",
                            "comment_count", 0, "content", "", "is_like", false, "like_count", 0, "comments", J.a()), c);
                    m.remove("category1");
                    out.add(m);
                }
            }
            return out;
        });

        // TRADE openapi/v1/sub_account/premium_account_list {project_id, page, page_size, sign} -> AccountTrades.
        r.trade("openapi/v1/sub_account/premium_account_list", req -> {
            int project = req.integer("project_id", 0);
            int size = Math.max(1, req.integer("page_size", 10));
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement e : store.seedArr("premium_accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (J.i(a, "project_id", 0) == project) {
                    total++;
                    if (list.size() < size) {
                        list.add(a);
                    }
                }
            }
            return J.o("total", total, "list", list);
        });

        // The game APKs (download_url of every game): a small valid zip with a manifest entry.
        r.raw("/box/static/apk/", req -> {
            String file = req.path.substring("/box/static/apk/".length());
            if (!file.endsWith(".apk")) {
                throw new ApiError(404, "no such file: " + req.path);
            }
            return new Router.Response(200, "application/vnd.android.package-archive", apk(file.substring(0, file.length() - 4)));
        });
    }

    /** Marks, in a GameEntity answer, the gifts and coupons this user already received (WelfareApi's state). */
    static void markReceived(Store.User u, JsonObject game) {
        WelfareApi welfare = WelfareApi.current;
        if (u == null || welfare == null) {
            return;
        }
        WelfareApi.Wallet w = welfare.wallet(u);
        synchronized (welfare) {
            for (JsonElement e : J.arr(game, "gifts")) {
                JsonObject gift = e.getAsJsonObject();
                int id = J.i(gift, "id", 0);
                String code = w.giftCodes.get(id);
                gift.addProperty("is_get", code != null);
                gift.addProperty("code", code == null ? "" : code);
                gift.add("roles", J.list(w.giftRoles.getOrDefault(id, java.util.Set.of())));
            }
            List<String> held = new ArrayList<>();
            for (JsonObject c : w.coupons) {
                held.add(J.s(c, "source_id", ""));
            }
            for (JsonElement e : J.arr(game, "coupons")) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("is_get", held.contains(J.s(c, "id", "")));
            }
        }
    }

    private JsonObject detail(Store.User u, JsonObject g) {
        int pid = gameId(g);
        JsonObject game = models.game(g);
        game.add("user_role", u == null ? J.a() : roles(u, pid));
        game.addProperty("is_subscribe", u != null && u.ints("subscribed").contains(pid));
        game.add("share", J.o("title", J.s(g, "name", ""), "content", J.s(g, "desc", ""),
                "url", store.base + "box/static/game_" + pid + ".html", "icon", store.img("game_" + pid)));
        JsonArray others = new JsonArray();
        for (JsonElement e : store.seedArr("games")) {
            JsonObject o = e.getAsJsonObject();
            if (gameId(o) != pid && others.size() < 3 && J.l(o, "plan_ts", 0) == 0) {
                others.add(models.game(o));
            }
        }
        game.add("recommend_games", others);
        markReceived(u, game);
        return game;
    }

    private JsonArray games(Store.User u, List<JsonObject> list) {
        List<Integer> subscribed = u == null ? List.of() : u.ints("subscribed");
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            JsonObject game = models.game(g);
            game.addProperty("is_subscribe", subscribed.contains(gameId(g)));
            markReceived(u, game);
            out.add(game);
        }
        return out;
    }

    private static JsonArray roles(Store.User u, int pid) {
        WelfareApi welfare = WelfareApi.current;
        return welfare == null ? new JsonArray() : welfare.roles(u, pid);
    }

    private JsonObject gameOf(int packageId) throws ApiError {
        JsonObject g = store.game(packageId);
        if (g == null) {
            throw new ApiError(ApiError.LOGIC, "游戏不存在");
        }
        return g;
    }

    private static int gameId(JsonObject g) {
        return J.i(g, "package_id", 0);
    }

    private static JsonArray list(Store.User u, String key) {
        if (!u.data.has(key) || !u.data.get(key).isJsonArray()) {
            u.data.add(key, new JsonArray());
        }
        return u.data.getAsJsonArray(key);
    }

    /** A minimal APK: a zip holding a manifest entry and an empty classes.dex, built per package. */
    private static byte[] apk(String pkg) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + pkg + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[4096]);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buf.toByteArray();
    }
}
