// Replacement server for the app's backend (which can't be had here): builds answers in the
// shapes of the app's model classes, with every field the model declares (Gson leaves an absent
// field null even where Kotlin says non-null).
package zyserver;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Shapes raw seed objects from the shared Store into the JSON answers the app's models expect,
 * filling each field with an empty, zero or false default and building image and APK addresses
 * from Store.base and the package or menu id. Most builders pass that default object to J.merge
 * together with the source object; game first converts each seed gift through gift and adds that
 * converted array afterwards, working on a deep copy with gifts removed so the seed object itself
 * is not altered. banner and notice look up the seed game only when package_id is positive, notice
 * drops "type" and message drops "to", and message sets is_read from the user's readMessages set.
 */
public final class Models {
    private final Store store;

    public Models(Store store) {
        this.store = store;
    }

    /** model/GameEntity from a seed game. */
    public JsonObject game(JsonObject g) {
        int pid = J.i(g, "package_id", 0);
        String pkg = J.s(g, "package", "");
        JsonArray gifts = new JsonArray();
        for (JsonElement e : J.arr(g, "gifts")) {
            gifts.add(gift(e.getAsJsonObject()));
        }
        JsonObject d = J.o(
                "id", pid, "package_id", pid, "package", pkg, "packages", J.a(pkg), "os", 1, "pid", J.i(g, "project_id", 0),
                "download_url", store.base + "box/static/apk/" + pkg + ".apk", "h5_game_url", "",
                "size", 0, "name", "", "desc", "",
                "icon", store.img("game_" + pid), "icon_thumb", store.img("game_" + pid),
                "cover_url", store.img("cover_" + pid), "cover_url_thumb", store.img("cover_" + pid),
                "tag", J.a(), "gift_code", "", "gift_desc", "", "role_id", "", "role_level", "", "role_name", "",
                "app_version", "1.0.0", "coupons", J.a(),
                "cover_imgs", J.a(store.img("cover_" + pid)), "detail_imgs", J.a(store.img("detail_" + pid + "_1"), store.img("detail_" + pid + "_2")),
                "introduction", J.s(g, "desc", ""), "last_zones", J.a(), "menus", J.a(), "open_number", 0,
                "user_role", J.a(), "videos", J.a(), "project_id", 0, "yun_package", "", "yun_direction", "portrait",
                "plan_ts", 0, "is_subscribe", false, "plan_number", 0, "category_1", 0, "category_2", 0,
                "welfare", "", "recommend_desc", "", "avatar", J.a(), "is_yunplay", false, "is_select", false,
                "recommend_games", J.a(), "zone_time", "", "game_list", J.a(), "gift_total", J.arr(g, "gifts").size(),
                "forum_enable", 0, "logo", store.img("logo_" + pid), "active", 0);
        JsonObject src = g.deepCopy();
        src.remove("gifts");
        JsonObject out = J.merge(d, src);
        out.add("gifts", gifts);
        return out;
    }

    public JsonArray gameList(List<JsonObject> games) {
        JsonArray a = new JsonArray();
        for (JsonObject g : games) {
            a.add(game(g));
        }
        return a;
    }

    /** model/GiftModel. */
    public JsonObject gift(JsonObject src) {
        return J.merge(J.o("code", "", "desc", "", "icon", store.img("gift"), "id", 0, "is_get", false, "name", "",
                "reward", "", "type", 1, "roles", J.a(), "is_recommend", 0), src);
    }

    /** model/GameItem. */
    public JsonObject gameItem(JsonObject g) {
        int pid = J.i(g, "package_id", 0);
        return J.o("icon_thumb", store.img("game_" + pid), "name", J.s(g, "name", ""), "package_id", pid,
                "category_1", J.i(g, "category_1", 0), "forum_enable", J.i(g, "forum_enable", 0),
                "project_id", J.i(g, "project_id", 0), "isSelect", false);
    }

    /** model/BannerModel (advert). */
    public JsonObject banner(JsonObject src) {
        int pid = J.i(src, "package_id", 0);
        JsonObject g = pid > 0 ? store.game(pid) : null;
        String pkg = J.s(g, "package", "");
        return J.merge(J.o("id", 0, "download_url", g == null ? "" : store.base + "box/static/apk/" + pkg + ".apk",
                "image", "", "image_thumb", J.s(src, "image", ""), "os", "1", "package", pkg, "package_id", pid,
                "size", J.i(g, "size", 0), "url", "", "app_version", J.s(g, "app_version", "")), src);
    }

    /** model/UserInfo. bbsUser is left out on purpose: the app fetches it with api/v3/users/token.login when absent. */
    public JsonObject userInfo(Store.User u, String token) {
        JsonObject d = u.data;
        return J.o("token", token, "openid", "", "ucid", u.ucid(), "uid", u.uid(), "nickname", u.nickname(),
                "mobile", u.mobile(), "avatar", J.s(d, "avatar", ""),
                "is_real", J.b(d, "is_real", false), "is_adult", J.b(d, "is_adult", false),
                "real_name", J.s(d, "real_name", ""), "reg_type", J.i(d, "reg_type", 1),
                "is_register", u.justRegistered, "login_uk", store.randomHex(8), "extendInfo", J.o());
    }

    /** model/BBSUser (answer of api/v3/users/token.login). */
    public JsonObject bbsUser(Store.User u, String accessToken) {
        JsonObject b = u.bbs();
        return J.o("tokenType", "Bearer", "expiresIn", 7 * 24 * 3600, "accessToken", accessToken,
                "refreshToken", store.randomHex(20), "avatarUrl", J.s(u.data, "avatar", ""),
                "isMissNickname", false, "userStatus", 0, "uid", u.uid(), "userId", J.s(b, "userId", ""),
                "permissions", J.o("createThread", J.o("enable", true, "desc", ""),
                        "insertImage", J.o("enable", true, "desc", "")));
    }

    /** model/BBSUserInfo. */
    public JsonObject bbsUserInfo(Store.User u) {
        JsonObject b = u.bbs();
        return J.o("id", J.s(b, "userId", ""), "nickname", u.nickname(), "avatarUrl", J.s(u.data, "avatar", ""),
                "follow", J.i(b, "follow", 0), "followCount", J.i(b, "followCount", 0), "fansCount", J.i(b, "fansCount", 0),
                "likeCount", J.i(b, "likeCount", 0), "likedCount", J.i(b, "likedCount", 0),
                "totalLikeCount", J.i(b, "totalLikeCount", 0), "repostCount", J.i(b, "repostCount", 0),
                "signature", J.s(b, "signature", ""), "gender", J.i(b, "gender", 0),
                "group", J.o("groupId", 10, "groupName", J.s(b, "groupName", "普通会员"), "groupIcon", store.img("group"),
                        "isDisplay", true, "level", 1),
                "likeReward", J.o("likePayCount", 0, "postCount", 0, "shareCount", 0, "users", J.a()),
                "regLocation", J.o("country", "中国", "province", J.s(b, "province", ""), "city", J.s(b, "city", "")));
    }

    /** model/HomeTabModel. */
    public JsonObject homeTab(JsonObject src) {
        return J.merge(J.o("id", 0, "name", "", "type", "game", "url", "", "is_default", false, "isTransparent", false), src);
    }

    /** model/HomeTopMenu. */
    public JsonObject homeTopMenu(JsonObject src) {
        int id = J.i(src, "id", 0);
        return J.merge(J.o("id", id, "name", "", "icon_gray", store.img("menu_" + id + "_gray"),
                "icon_light", store.img("menu_" + id), "url", "", "is_show_topbar", true, "is_red_point", 0), src);
    }

    /** model/MinePageMenu. */
    public JsonObject mineMenu(JsonObject src) {
        int id = J.i(src, "id", 0);
        return J.merge(J.o("icon_gray", store.img("mine_" + id + "_gray"), "icon_light", store.img("mine_" + id),
                "id", id, "name", "", "open_method", "1", "type", "scheme", "url", "", "is_show_topbar", true), src);
    }

    /** model/NoticeModel. */
    public JsonObject notice(JsonObject src) {
        int pid = J.i(src, "package_id", 0);
        JsonObject g = pid > 0 ? store.game(pid) : null;
        String pkg = J.s(g, "package", "");
        JsonObject out = J.merge(J.o("app_version", J.s(g, "app_version", ""), "button_type", 1, "download_url", "",
                "id", 0, "image", "", "image_thumb", J.s(src, "image", ""), "name", "", "os", "1", "package", pkg,
                "package_id", pid, "packages", pkg.isEmpty() ? J.a() : J.a(pkg), "pid", String.valueOf(J.i(g, "project_id", 0)),
                "show_day", 1, "show_num", 1, "size", J.i(g, "size", 0), "url", ""), src);
        out.remove("type");
        return out;
    }

    /** model/MyMsgEntity for this user. */
    public JsonObject message(JsonObject src, Store.User u) {
        int id = J.i(src, "id", 0);
        JsonObject out = J.merge(J.o("id", id, "mtype", 1, "type", 1, "title", "", "content", "", "url", "",
                "is_full_screen", false, "create_ts", 0, "isShrink", true), src);
        out.remove("to");
        out.addProperty("is_read", u.readMessages.contains(id));
        return out;
    }
}
