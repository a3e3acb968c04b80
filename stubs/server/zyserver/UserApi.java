// Replacement server for the app's backend (which can't be had here): the logged-in user's
// account info, messages, popup notices and sign-in state.
package zyserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class UserApi {
    private final Store store;
    private final Models models;

    UserApi(Store store) {
        this.store = store;
        this.models = new Models(store);
    }

    void register(Router r) {
        // BOX api/user/account/info -> AccountInfoModel (the 我的 page).
        r.box("api/user/account/info", req -> {
            Store.User u = req.user();
            JsonObject d = u.data;
            JsonArray menus = new JsonArray();
            for (JsonElement e : store.seedArr("mine_menus")) {
                menus.add(models.mineMenu(e.getAsJsonObject()));
            }
            String base = store.base + "box/static/";
            return J.o("balance", J.i(d, "balance", 0), "energy", J.i(d, "energy", 0), "fans", J.i(d, "fans", 0),
                    "menus", menus, "praise", J.i(d, "praise", 0), "score", J.i(d, "score", 0),
                    "score_url", base + "score.html",
                    "welfare", J.o("content", "领取新人福利", "title", "福利中心", "url", "zybox://go_my_welfare"),
                    "is_vip", J.b(d, "is_vip", false), "vip_level", J.i(d, "vip_level", 0),
                    "vip_name", J.s(d, "vip_name", ""), "vip_url", base + "vip.html",
                    "vip_icon", store.img("vip_" + J.i(d, "vip_level", 0)), "vip_percent", J.i(d, "vip_percent", 0),
                    "fengbaoliu", J.o("title", "风暴流", "desc", "每日领取加速卡", "url", base + "fengbaoliu.html"),
                    "peas_balance", J.i(d, "peas_balance", 0), "peas_lottery", base + "lottery.html",
                    "member_signin", "zybox://go_signin", "game_point", J.i(d, "game_point", 0),
                    "game_point_url", base + "point_rule.html", "welfare_balance", J.i(d, "welfare_balance", 0),
                    "coupon_number", J.i(d, "coupon_number", 0),
                    "setting", J.a(J.o("name", "账号与安全", "url", "zybox://go_setting", "desc", ""),
                            J.o("name", "消息通知", "url", "zybox://go_notify_setting", "desc", "")));
        });

        // BOX api/user/message/list {page, page_size} -> ListModel<MyMsgEntity>, newest first.
        r.box("api/user/message/list", req -> {
            Store.User u = req.user();
            List<JsonObject> mine = messagesOf(u);
            int page = Math.max(1, req.integer("page", 1));
            int size = Math.max(1, req.integer("page_size", 20));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                list.add(models.message(mine.get(i), u));
            }
            return J.o("total", mine.size(), "list", list);
        });

        // BOX api/user/message/read {ids:[...]} -> ack; the messages become read for this user.
        r.box("api/user/message/read", req -> {
            Store.User u = req.user();
            JsonElement ids = req.params.get("ids");
            if (ids == null || ids.isJsonNull()) {
                throw new ApiError(ApiError.ARGS, "缺少消息ID");
            }
            if (ids.isJsonPrimitive()) {
                // a JSON string of an array, or one id
                String s = ids.getAsString().trim();
                ids = s.startsWith("[") ? com.google.gson.JsonParser.parseString(s) : J.a(s);
            }
            for (JsonElement e : ids.getAsJsonArray()) {
                u.readMessages.add(e.getAsInt());
            }
            return J.o();
        });

        // BOX api/notice/more {type} -> List<NoticeModel> (popup notices per bottom tab: 1 游戏, 2 福利, 4 云手机, 5 交易, 6 我的, 7 other).
        r.box("api/notice/more", req -> {
            int type = req.integer("type", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.seedArr("notices")) {
                if (J.i(e.getAsJsonObject(), "type", -1) == type) {
                    out.add(models.notice(e.getAsJsonObject()));
                }
            }
            return out;
        });

        // BOX api/services/member/sign/init -> SignInInitModel: a 7-day week, day = today's day of week.
        r.box("api/services/member/sign/init", req -> signInit(req.user()));
    }

    /** Seed messages addressed to this user or to everyone ("*"), newest first. */
    List<JsonObject> messagesOf(Store.User u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.seedArr("messages")) {
            String to = J.s(e.getAsJsonObject(), "to", "*");
            if (to.equals("*") || to.equals(u.username())) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> Long.compare(J.l(b, "create_ts", 0), J.l(a, "create_ts", 0)));
        return mine;
    }

    JsonObject signInit(Store.User u) {
        LocalDate today = store.today();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        JsonArray days = new JsonArray();
        JsonArray signs = new JsonArray();
        int n = 0;
        for (LocalDate d : u.signDates) {
            n++;
            if (!d.isBefore(monday) && !d.isAfter(today)) {
                int day = d.getDayOfWeek().getValue();
                days.add(day);
                signs.add(J.o("create_ts", d + " 08:00:00", "days", day, "id", n, "is_lottery", 0,
                        "uuid", Integer.parseInt(u.uid())));
            }
        }
        int streak = 0;
        LocalDate d = u.signDates.contains(today) ? today : today.minusDays(1);
        while (u.signDates.contains(d)) {
            streak++;
            d = d.minusDays(1);
        }
        JsonObject signin = store.seedObj("signin");
        return J.o("day", String.valueOf(today.getDayOfWeek().getValue()),
                "isSignToday", u.signDates.contains(today) ? 1 : 0, "sign", signs, "signDays", days,
                "uninterrupted", streak, "rule", J.s(signin, "rule", ""),
                "lottery_url", J.s(signin, "lottery_url", ""), "task_url", J.s(signin, "task_url", ""));
    }
}
