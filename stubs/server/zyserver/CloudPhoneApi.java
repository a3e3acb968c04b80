// Replacement server for the app's backend (which can't be had here): the cloud phones (CLOUD_PHONE_URL,
// /cloud/, _token = the cloud token of api/ucuser/login): machines with level, name, expiry and
// status, the products to buy, level changes, transfers to another account (checked by SMS code or
// password), the games and sub accounts of a session and its calls (token, status, report, hang-up,
// direction, close); plus BOX api/pay/order/coupons and cancel_coupon of a cloud-phone order.
// Machines are the seed's cloud.machines objects, changed in place (owner, name, level, status), so
// Store.cloudMachines sees renames and transfers too.
package zyserver;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CloudPhoneApi {
    private final Store store;
    private final JsonObject cloud;
    private int nextMachine = 1;

    CloudPhoneApi(Store store) {
        this.store = store;
        this.cloud = store.seedObj("cloud");
    }

    void register(Router r) {
        // CLOUD api/yun_phone/config/get {type} -> CloudPhoneConfig (the empty page's cover, video, hot games).
        r.cloud("api/yun_phone/config/get", req -> {
            cloudUser(req);
            JsonArray hot = new JsonArray();
            for (int id : Store.ints(J.arr(cloud, "games"))) {
                JsonObject g = store.game(id);
                if (g != null) {
                    hot.add(J.o("package_id", id, "name", J.s(g, "name", ""), "icon", store.img("game_" + id)));
                }
            }
            return J.o("banner", store.img("cloud_banner"), "cover", store.img("cloud_cover"), "hot_game", hot,
                    "video_url", "", "video_img", store.img("cloud_video"));
        });

        // CLOUD api/yun_phone/machine/list {type} -> [CloudPhoneMachine] of this account.
        r.cloud("api/yun_phone/machine/list", req -> {
            Store.User u = cloudUser(req);
            JsonArray out = new JsonArray();
            synchronized (this) {
                for (JsonObject m : machines(u)) {
                    out.add(model(m));
                }
            }
            return out;
        });

        // CLOUD api/yun_phone/machine/set_name {user_phone_id, name} -> ack.
        r.cloud("api/yun_phone/machine/set_name", req -> {
            Store.User u = cloudUser(req);
            String name = req.need("name", "名称").trim();
            if (name.isEmpty() || name.length() > 7) {
                throw new ApiError(ApiError.ARGS, "名称为1-7个字符");
            }
            synchronized (this) {
                own(u, req).addProperty("name", name);
            }
            return "";
        });

        // CLOUD api/yun_phone/game/yunplay -> CloudPhoneTryGameModel {is_play, url}: whether a free try is left.
        r.cloud("api/yun_phone/game/yunplay", req -> {
            Store.User u = cloudUser(req);
            synchronized (this) {
                boolean tried = machines(u).stream().anyMatch(m -> J.i(m, "source", 0) == 3);
                return J.o("is_play", !tried, "url", "");
            }
        });

        // CLOUD api/yun_phone/machine/add {type, package_id} -> ack: a one-hour try machine (source 3).
        r.cloud("api/yun_phone/machine/add", req -> {
            Store.User u = cloudUser(req);
            JsonObject g = store.game(req.integer("package_id", 0));
            if (g == null) {
                throw new ApiError(ApiError.ARGS, "游戏不存在");
            }
            long now = System.currentTimeMillis() / 1000;
            synchronized (this) {
                for (JsonObject m : machines(u)) {
                    if (J.i(m, "source", 0) == 3 && J.l(m, "end_ts", 0) > now) {
                        return "";
                    }
                }
                addMachine(u, req.integer("type", 1), 0, now + 3600, J.s(g, "package", ""), 3);
            }
            return "";
        });

        // CLOUD api/yun_phone/goods/level {user_phone_id} -> CloudReplaceLevelModel {list, number}.
        r.cloud("api/yun_phone/goods/level", req -> {
            Store.User u = cloudUser(req);
            synchronized (this) {
                JsonObject m = own(u, req);
                JsonArray list = new JsonArray();
                for (JsonElement e : J.arr(cloud, "levels")) {
                    JsonObject l = e.getAsJsonObject();
                    if (J.i(l, "type", 2) == J.i(m, "item_type", 2) && J.i(l, "level", 0) > J.i(m, "is_high", 0)) {
                        list.add(l.deepCopy());
                    }
                }
                return J.o("list", list, "number", J.i(m, "level_changes", J.i(cloud, "level_changes", 0)));
            }
        });

        // CLOUD api/yun_phone/goods/trans {user_phone_id, id} -> ack: the machine takes that level.
        r.cloud("api/yun_phone/goods/trans", req -> {
            Store.User u = cloudUser(req);
            String id = req.need("id", "档位");
            synchronized (this) {
                JsonObject m = own(u, req);
                int left = J.i(m, "level_changes", J.i(cloud, "level_changes", 0));
                if (left <= 0) {
                    throw new ApiError(ApiError.LOGIC, "兑换次数已用完");
                }
                JsonObject level = null;
                for (JsonElement e : J.arr(cloud, "levels")) {
                    if (J.s(e.getAsJsonObject(), "id", "").equals(id)) {
                        level = e.getAsJsonObject();
                    }
                }
                if (level == null || J.i(level, "level", 0) <= J.i(m, "is_high", 0)) {
                    throw new ApiError(ApiError.LOGIC, "档位不可兑换");
                }
                m.addProperty("is_high", J.i(level, "level", 0));
                m.addProperty("level_changes", left - 1);
            }
            return "兑换成功";
        });

        // CLOUD api/yun_phone/phone/number {user_phone_id} -> CloudTransferNumModel {number, mobile}.
        r.cloud("api/yun_phone/phone/number", req -> {
            Store.User u = cloudUser(req);
            synchronized (this) {
                JsonObject m = own(u, req);
                return J.o("number", J.i(m, "trans_number", 2), "mobile", u.mobile());
            }
        });

        // CLOUD api/yun_phone/phone/check {uid} -> ack when uid is another account's 通行证ID.
        r.cloud("api/yun_phone/phone/check", req -> {
            Store.User u = cloudUser(req);
            Store.User to = byUid(req.need("uid", "通行证ID"));
            if (to == null) {
                throw new ApiError(ApiError.LOGIC, "通行证ID不存在");
            }
            if (to == u) {
                throw new ApiError(ApiError.LOGIC, "不能转移给自己");
            }
            return "";
        });

        // CLOUD api/yun_phone/phone/send_sms -> ack; the code goes to the account's own mobile.
        r.cloud("api/yun_phone/phone/send_sms", req -> {
            Store.User u = cloudUser(req);
            if (u.mobile().isEmpty()) {
                throw new ApiError(ApiError.LOGIC, "未绑定手机号");
            }
            store.issueSmsCode(u.mobile());
            return "";
        });

        // CLOUD api/yun_phone/phone/trans {user_phone_id, uid, code | password (md5)} -> ack: the
        // machine now belongs to uid.
        r.cloud("api/yun_phone/phone/trans", req -> {
            Store.User u = cloudUser(req);
            Store.User to = byUid(req.need("uid", "通行证ID"));
            if (to == null || to == u) {
                throw new ApiError(ApiError.LOGIC, "通行证ID不存在");
            }
            if (req.has("code")) {
                if (!store.useSmsCode(u.mobile(), req.str("code", ""))) {
                    throw new ApiError(ApiError.LOGIC, "验证码错误");
                }
            } else if (!req.str("password", "").equalsIgnoreCase(J.s(u.data, "password", "-"))) {
                throw new ApiError(ApiError.LOGIC, "密码错误");
            }
            synchronized (this) {
                JsonObject m = own(u, req);
                int left = J.i(m, "trans_number", 2);
                if (left <= 0) {
                    throw new ApiError(ApiError.LOGIC, "转移次数已用完");
                }
                m.addProperty("trans_number", left - 1);
                m.addProperty("owner", to.username());
                m.addProperty("running_status", 0);
            }
            return "";
        });

        // CLOUD api/yun_phone/game/list {type} -> [CloudAppListModel] a machine can run.
        r.cloud("api/yun_phone/game/list", req -> {
            cloudUser(req);
            JsonArray out = new JsonArray();
            for (int id : Store.ints(J.arr(cloud, "games"))) {
                JsonObject g = store.game(id);
                if (g != null) {
                    out.add(J.o("app_version", J.s(g, "app_version", ""), "desc", J.s(g, "desc", ""), "direction", "2",
                            "download_url", store.base + "box/static/apk/" + J.s(g, "package", "") + ".apk",
                            "icon", store.img("game_" + id), "icon_thumb", store.img("game_" + id), "name", J.s(g, "name", ""),
                            "os", 1, "package", J.s(g, "package", ""), "package_id", id, "packages", J.a(J.s(g, "package", "")),
                            "pid", id, "pkg", J.s(g, "package", ""), "size", J.i(g, "size", 0), "tag", J.arr(g, "tag"),
                            "project_id", J.i(g, "project_id", 0), "is_play", false));
                }
            }
            return out;
        });

        // CLOUD api/yun_phone/goods/product {type, user_phone_id?} -> [CloudPhoneProduct] with their prices.
        // The products are public (zybox://go_cloud_buy opens the buy screen before any cloud login);
        // a renewal's user_phone_id must be the account's own machine.
        r.cloud("api/yun_phone/goods/product", req -> {
            if (req.has("user_phone_id")) {
                Store.User u = cloudUser(req);
                synchronized (this) {
                    own(u, req);
                }
            }
            int type = req.integer("type", 2);
            JsonArray out = new JsonArray();
            for (JsonElement e : J.arr(cloud, "products")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray prices = new JsonArray();
                int level = J.i(p, "id", 1) - 1;
                for (JsonElement pe : J.arr(p, "prices")) {
                    JsonObject price = pe.getAsJsonObject();
                    prices.add(J.o("id", J.s(price, "id", ""), "day", J.i(price, "day", 0), "price", price.get("price"),
                            "origin_price", price.get("origin_price"), "start_ts", 0, "end_ts", 0, "tags", J.a(),
                            "level", level, "type", type, "limit_num", 0));
                }
                out.add(J.o("id", J.i(p, "id", 0), "name", J.s(p, "name", ""), "descr", J.s(p, "descr", ""),
                        "is_default", J.i(p, "is_default", 0), "cover_url", store.img("cloud_cover"),
                        "image_url", store.img("cloud_cover"), "tag", null, "video_url", null, "list", prices));
            }
            return out;
        });

        // BOX api/pay/order/coupons {type, goods_id, goods_number} -> [CouponModel] the account holds,
        // is_valid when usable on this order.
        r.box("api/pay/order/coupons", req -> {
            Store.User u = req.user();
            JsonObject price = price(req.str("goods_id", ""));
            if (price == null) {
                throw new ApiError(ApiError.ARGS, "套餐不存在");
            }
            long fee = Math.round(price.get("price").getAsDouble() * 100) * Math.max(1, req.integer("goods_number", 1));
            long now = System.currentTimeMillis() / 1000;
            JsonArray out = new JsonArray();
            WelfareApi welfare = WelfareApi.current;
            if (welfare != null) {
                synchronized (welfare) {
                    for (JsonObject c : welfare.wallet(u).coupons) {
                        long end = J.l(c, "end_ts", 0);
                        boolean expired = end > 0 && end < now;
                        if (J.i(c, "is_used", 0) != 0) {
                            continue;
                        }
                        JsonObject m = c.deepCopy();
                        m.remove("source_id");
                        m.addProperty("id", Math.abs(J.s(c, "coupon_key", "").hashCode() % 100000));
                        m.addProperty("is_expired", expired);
                        m.addProperty("is_valid", !expired && J.i(c, "full", 0) <= fee);
                        m.addProperty("checked", false);
                        out.add(m);
                    }
                }
            }
            return out;
        });

        // BOX api/pay/order/cancel_coupon {order_sn} -> ack: an unpaid order lets its coupon go.
        r.box("api/pay/order/cancel_coupon", req -> {
            Store.User u = req.user();
            String sn = req.need("order_sn", "订单号");
            WelfareApi welfare = WelfareApi.current;
            if (welfare != null) {
                synchronized (welfare) {
                    for (JsonObject o : welfare.wallet(u).orders) {
                        if (J.s(o, "order_sn", "").equals(sn) && J.i(o, "status", 0) == 0) {
                            o.addProperty("coupon_key", "");
                        }
                    }
                }
            }
            return "";
        });

        // ---- the play session -------------------------------------------------------------------
        // CLOUD api/yun_phone/config/client_token {user_phone_id} -> CloudTokenEntity of the session.
        r.cloud("api/yun_phone/config/client_token", req -> {
            Store.User u = cloudUser(req);
            synchronized (this) {
                JsonObject m = own(u, req);
                if (J.l(m, "end_ts", 0) < System.currentTimeMillis() / 1000) {
                    throw new ApiError(ApiError.LOGIC, "设备已到期，请续费");
                }
                String token = "at-" + store.randomHex(8);
                m.addProperty("session_token", token);
                return J.o("package", J.s(m, "package", "qcom.android"), "upload_url", store.base + "cloud/upload",
                        "access_token", token, "secret_key", "sk-" + store.randomHex(8), "member_id", u.ucid(),
                        "subtoken", "", "merchant_id", "zybox", "user_id", u.uid(), "license_id", "", "server_token", "",
                        "endpoint_domain", "127.0.0.1", "bind_status", 1, "instance_id", "in-" + J.s(m, "facilities_id", ""),
                        "device_id", J.s(m, "facilities_id", ""), "cloud_region_id", 1);
            }
        });

        // CLOUD api/yun_phone/machine/status {type} -> CloudDeviceModel {free, free_list, total, use}.
        r.cloud("api/yun_phone/machine/status", req -> {
            Store.User u = cloudUser(req);
            int type = req.integer("type", 1);
            JsonArray free = new JsonArray();
            int total = 0;
            int use = 0;
            synchronized (this) {
                for (JsonObject m : machines(u)) {
                    if (J.i(m, "item_type", 2) != type) {
                        continue;
                    }
                    total++;
                    if (J.i(m, "running_status", 0) >= 2) {
                        use++;
                    } else {
                        free.add(model(m));
                    }
                }
            }
            return J.o("free", free.size(), "free_list", free, "total", total, "use", use);
        });

        // CLOUD api/yun_phone/game/sublist {project_id, type} -> [SubAccountModel] of the game.
        r.cloud("api/yun_phone/game/sublist", req -> {
            cloudUser(req);
            JsonArray list = J.arr(J.obj(cloud, "sub_accounts"), String.valueOf(req.integer("project_id", 0)));
            JsonArray out = new JsonArray();
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                JsonObject role = J.obj(a, "role_info");
                if (a.has("role_info") && !a.get("role_info").isJsonNull()) {
                    a.add("role_info", J.merge(J.o("role_id", "", "role_name", "", "role_level", 0, "zone_id", "",
                            "zone_name", "", "pid", 0), role));
                }
                out.add(a);
            }
            return out;
        });

        // CLOUD api/game_plan/install -> [package] a new phone must not keep.
        r.cloud("api/game_plan/install", req -> {
            cloudUser(req);
            return J.arr(cloud, "uninstall");
        });

        // CLOUD api/yun_phone/machine/report {user_phone_id} -> ack: the phone's stream started.
        r.cloud("api/yun_phone/machine/report", req -> session(req, m -> m.addProperty("running_status", 3)));

        // CLOUD api/yun_phone/machine/onhook {user_phone_id, package, direction, subToken} -> ack: hung up.
        r.cloud("api/yun_phone/machine/onhook", req -> session(req, m -> {
            m.addProperty("running_status", 2);
            if (!req.str("package", "").isEmpty()) {
                m.addProperty("package", req.str("package", ""));
            }
        }));

        // CLOUD api/yun_phone/machine/set_direction {user_phone_id, direction} -> ack.
        r.cloud("api/yun_phone/machine/set_direction", req -> {
            String direction = req.need("direction", "方向");
            if (!"1".equals(direction) && !"2".equals(direction)) {
                throw new ApiError(ApiError.ARGS, "方向不正确");
            }
            return session(req, m -> m.addProperty("direction", direction));
        });

        // CLOUD api/yun_phone/machine/closed {user_phone_id, package, subtoken?} -> ack: the session ended.
        r.cloud("api/yun_phone/machine/closed", req -> session(req, m -> {
            m.addProperty("running_status", 0);
            m.remove("session_token");
        }));
    }

    private interface Change {
        void apply(JsonObject machine);
    }

    private Object session(HttpRequest req, Change change) throws ApiError {
        Store.User u = cloudUser(req);
        synchronized (this) {
            change.apply(own(u, req));
        }
        return "";
    }

    // ---- state ------------------------------------------------------------------------------

    private Store.User cloudUser(HttpRequest req) throws ApiError {
        Store.User u = store.userByCloudToken(req.str("_token", ""));
        if (u == null) {
            throw new ApiError(ApiError.TOKEN_EXPIRE, "登录已过期，请重新登录");
        }
        return u;
    }

    private List<JsonObject> machines(Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(cloud, "machines")) {
            if (J.s(e.getAsJsonObject(), "owner", "").equals(u.username())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The account's machine named by user_phone_id, or an error. */
    private JsonObject own(Store.User u, HttpRequest req) throws ApiError {
        String id = req.need("user_phone_id", "设备号");
        for (JsonObject m : machines(u)) {
            if (J.s(m, "user_phone_id", "").equals(id)) {
                return m;
            }
        }
        throw new ApiError(ApiError.LOGIC, "设备不存在");
    }

    private void addMachine(Store.User u, int itemType, int level, long endTs, String pkg, int source) {
        String id = "cp-" + u.ucid() + "-n" + nextMachine++;
        JsonObject m = J.o("user_phone_id", id, "owner", u.username(), "name", (itemType == 1 ? "挂机" : "云手机") + id.substring(id.length() - 2),
                "facilities_id", "fac-" + store.randomHex(3), "is_high", level, "start_ts", System.currentTimeMillis() / 1000,
                "end_ts", endTs, "running_status", 0, "package", pkg, "direction", "2", "item_type", itemType,
                "supplier", "huawei", "source", source, "trans_number", 2);
        J.arr(cloud, "machines").add(m);
    }

    /** yunphone/model/CloudPhoneMachine of a machine. */
    private static JsonObject model(JsonObject m) {
        String direction = J.s(m, "direction", "2");
        direction = "landscape".equals(direction) ? "1" : "portrait".equals(direction) ? "2" : direction;
        return J.o("user_phone_id", J.s(m, "user_phone_id", ""), "facilities_id", J.s(m, "facilities_id", ""),
                "running_status", J.i(m, "running_status", 0), "start_ts", J.l(m, "start_ts", 0), "end_ts", J.l(m, "end_ts", 0),
                "is_high", J.i(m, "is_high", 0), "package", J.s(m, "package", ""), "direction", direction,
                "item_type", J.i(m, "item_type", 2), "type", 0, "source", J.i(m, "source", 0), "name", J.s(m, "name", ""),
                "is_handle", false, "supplier", J.s(m, "supplier", ""));
    }

    private Store.User byUid(String uid) {
        for (JsonElement e : store.seedArr("users")) {
            if (J.s(e.getAsJsonObject(), "uid", "").equals(uid)) {
                return store.user(J.s(e.getAsJsonObject(), "username", ""));
            }
        }
        return null;
    }

    private JsonObject price(String id) {
        for (JsonElement p : J.arr(cloud, "products")) {
            for (JsonElement e : J.arr(p.getAsJsonObject(), "prices")) {
                if (J.s(e.getAsJsonObject(), "id", "").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
