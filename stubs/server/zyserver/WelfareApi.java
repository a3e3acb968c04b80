// Replacement server for the app's backend (which can't be had here): daily sign-in and reissue,
// sign-in gifts, gift and coupon receipt, my coupons and F币, reward tasks, the wallet (bill, game
// orders, cash-out with the WeChat binding) and payment orders. Seed: the "welfare" key of seed.json
// (users' starting wallets, roles, sign-in gifts, reward tasks) and "coupons" of a seed game.
package zyserver;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class WelfareApi {
    /** Code the sign-in dialog answers with ReissueFailDialog (not enough 游戏豆 for a reissue). */
    static final int REISSUE_NO_BEANS = 10001;

    private final Store store;
    private final Models models;
    private final JsonObject seed;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private int nextOrder = 1;

    /** One user's welfare and wallet state (money in fen unless named otherwise). */
    public static final class Wallet {
        public int cash;
        public boolean wechatBound;
        String openid = "";
        public final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> bill = new ArrayList<>();
        final List<JsonObject> cashouts = new ArrayList<>();
        public final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> fbLog = new ArrayList<>();
        /** gift id -> code of a public gift this user received. */
        final Map<Integer, String> giftCodes = new HashMap<>();
        /** gift id -> role ids that received this role-bound gift. */
        final Map<Integer, Set<String>> giftRoles = new HashMap<>();
    }

    /** The running instance: GamesApi reads the received gifts and coupons from it (game detail). */
    static volatile WelfareApi current;

    WelfareApi(Store store) {
        current = this;
        this.store = store;
        this.models = new Models(store);
        this.seed = store.seedObj("welfare");
    }

    void register(Router r) {
        // ---- daily sign-in ------------------------------------------------------------------
        // BOX api/services/member/sign/sign_in -> SignInResult {sign_day, reward_name}; once a day.
        r.box("api/services/member/sign/sign_in", req -> {
            Store.User u = req.user();
            LocalDate today = store.today();
            synchronized (this) {
                if (u.signDates.contains(today)) {
                    throw new ApiError(ApiError.LOGIC, "今天已经签到过了，明天再来吧");
                }
                u.signDates.add(today);
                int day = today.getDayOfWeek().getValue();
                int beans = beansOf(day);
                addInt(u.data, "peas_balance", beans);
                return J.o("sign_day", day, "reward_name", "签到成功，获得" + beans + "游戏豆");
            }
        });

        // BOX api/services/member/sign/reissue {reissue_day} -> SignInReissue {result, reward_name}.
        // The rule (signin_rule page): a missed day of this week, for reissue_cost 游戏豆 each.
        r.box("api/services/member/sign/reissue", req -> {
            Store.User u = req.user();
            int day = req.integer("reissue_day", 0);
            LocalDate today = store.today();
            int todayDay = today.getDayOfWeek().getValue();
            if (day < 1 || day >= todayDay) {
                throw new ApiError(ApiError.LOGIC, "只能补签本周今天以前漏签的日期");
            }
            LocalDate date = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays(day - 1);
            int cost = J.i(seed, "reissue_cost", 10);
            synchronized (this) {
                if (u.signDates.contains(date)) {
                    throw new ApiError(ApiError.LOGIC, "这一天已经签到过了，无需补签");
                }
                if (J.i(u.data, "peas_balance", 0) < cost) {
                    throw new ApiError(REISSUE_NO_BEANS, "游戏豆不足，补签一次需要" + cost + "游戏豆");
                }
                addInt(u.data, "peas_balance", -cost);
                u.signDates.add(date);
                int beans = beansOf(day);
                addInt(u.data, "peas_balance", beans);
                return J.o("result", true, "reward_name", "补签成功，消耗" + cost + "游戏豆，获得" + beans + "游戏豆");
            }
        });

        // The rule page the sign-in dialog opens (signin.rule of the seed points here).
        r.raw("/box/static/signin_rule.html", req -> Router.Response.html(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>签到规则</title></head><body>"
                        + "<h3>签到规则</h3><p>" + J.s(seed, "rule_text", "") + "</p></body></html>"));

        // BOX api/signin/gift_list {package_id?} -> List<SignEveryModel>: games with sign-in gifts
        // (one game when package_id is given), games the user has roles in first.
        r.box("api/signin/gift_list", req -> {
            Store.User u = req.user();
            int only = req.integer("package_id", 0);
            JsonObject gifts = J.obj(seed, "signin_gifts");
            List<JsonObject> mine = new ArrayList<>();
            List<JsonObject> others = new ArrayList<>();
            for (String key : gifts.keySet()) {
                int pid = Integer.parseInt(key);
                if (only > 0 && pid != only) {
                    continue;
                }
                JsonObject g = store.game(pid);
                if (g == null) {
                    continue;
                }
                JsonObject m = signEvery(u, g, gifts.getAsJsonArray(key));
                (m.getAsJsonArray("user_roles").size() > 0 ? mine : others).add(m);
            }
            mine.addAll(others);
            return J.list(mine);
        });

        // ---- gifts and coupons -------------------------------------------------------------
        // BOX api/user/gift/receive {id, package_id, role_id?} -> ReceiveGiftModel {type, code}.
        r.box("api/user/gift/receive", req -> {
            Store.User u = req.user();
            int id = req.integer("id", 0);
            JsonObject gift = findGift(req.integer("package_id", 0), id);
            if (gift == null) {
                throw new ApiError(ApiError.LOGIC, "礼包不存在或已下架");
            }
            int type = J.i(gift, "type", 1);
            Wallet w = wallet(u);
            synchronized (this) {
                if (type == 3 || type == 4) {
                    String roleId = req.str("role_id", "");
                    if (roleId.isEmpty()) {
                        throw new ApiError(ApiError.ARGS, "请选择领取礼包的角色");
                    }
                    Set<String> roles = w.giftRoles.computeIfAbsent(id, k -> new LinkedHashSet<>());
                    if (!roles.add(roleId)) {
                        throw new ApiError(ApiError.LOGIC, "该角色已经领取过这个礼包了");
                    }
                    return J.o("type", type, "code", "");
                }
                String code = w.giftCodes.computeIfAbsent(id, k -> "ZY" + store.randomHex(5).toUpperCase());
                return J.o("type", type, "code", code);
            }
        });

        // BOX api/user/coupon/receive {id, package_id} -> ack; the coupon joins the user's list.
        r.box("api/user/coupon/receive", req -> {
            Store.User u = req.user();
            String id = req.str("id", "");
            JsonObject src = findGameCoupon(req.integer("package_id", 0), id);
            if (src == null) {
                throw new ApiError(ApiError.LOGIC, "代金券不存在或已领完");
            }
            Wallet w = wallet(u);
            synchronized (this) {
                for (JsonObject c : w.coupons) {
                    if (J.s(c, "source_id", "").equals(id)) {
                        throw new ApiError(ApiError.LOGIC, "您已经领取过这张代金券了");
                    }
                }
                w.coupons.add(0, coupon(src, id, System.currentTimeMillis() / 1000));
                u.data.addProperty("coupon_number", w.coupons.size());
            }
            return J.o();
        });

        // BOX api/user/coupon/list -> List<CouponModel>, all of the user's coupons.
        r.box("api/user/coupon/list", req -> {
            Wallet w = wallet(req.user());
            JsonArray out = new JsonArray();
            synchronized (this) {
                for (JsonObject c : w.coupons) {
                    out.add(couponModel(c));
                }
            }
            return out;
        });

        // CORE api/user/order/fb {page, page_size} -> FBList (the app sends "core/api/user/order/fb" on BOX).
        r.core("api/user/order/fb", req -> {
            Wallet w = wallet(req.user());
            synchronized (this) {
                return J.o("list", page(w.fbLog, req), "total", w.fbLog.size());
            }
        });

        // BOX api/reward/list -> List<WelfareModel> (reward tasks).
        r.box("api/reward/list", req -> {
            req.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : J.arr(seed, "rewards")) {
                out.add(J.merge(J.o("content", "", "icon", store.img("reward"), "icon_thumb", store.img("reward"),
                        "id", 0, "name", "", "open_method", 1, "url", "", "desc", ""), e.getAsJsonObject()));
            }
            return out;
        });

        // ---- wallet -----------------------------------------------------------------------
        // BOX api/user/order/list {page, page_size} -> OrderRecordList: money in (+) and out (-), newest first.
        r.box("api/user/order/list", req -> {
            Wallet w = wallet(req.user());
            synchronized (this) {
                return J.o("total", w.bill.size(), "list", page(w.bill, req));
            }
        });

        // BOX api/user/order/stat {months:["yyyy-MM"]} -> List<BillMonthTotalAmount> {month, income, payment} in fen.
        r.box("api/user/order/stat", req -> {
            Wallet w = wallet(req.user());
            JsonElement m = req.params.get("months");
            if (m != null && m.isJsonPrimitive()) {
                m = JsonParser.parseString(m.getAsString());
            }
            JsonArray out = new JsonArray();
            if (m == null || !m.isJsonArray()) {
                return out;
            }
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM");
            synchronized (this) {
                for (JsonElement e : m.getAsJsonArray()) {
                    String month = e.getAsString();
                    long income = 0;
                    long payment = 0;
                    for (JsonObject b : w.bill) {
                        String bm = f.format(Instant.ofEpochSecond(J.l(b, "ctime", 0)).atZone(ZoneId.systemDefault()));
                        if (bm.equals(month)) {
                            long fee = J.l(b, "fee", 0);
                            if (fee > 0) {
                                income += fee;
                            } else {
                                payment += fee;
                            }
                        }
                    }
                    out.add(J.o("month", month, "income", income, "payment", payment));
                }
            }
            return out;
        });

        // BOX api/user/order/game_order_list {package_id?, page, page_size} -> OrderRecordList of paid game orders.
        r.box("api/user/order/game_order_list", req -> {
            Wallet w = wallet(req.user());
            int pid = req.integer("package_id", 0);
            List<JsonObject> list = new ArrayList<>();
            synchronized (this) {
                for (JsonObject o : w.orders) {
                    if (J.i(o, "status", 0) == 1 && J.i(o, "game_pid", 0) > 0) {
                        JsonObject g = store.game(J.i(o, "game_pid", 0));
                        int project = J.i(g, "project_id", 0);
                        if (pid > 0 && J.i(g, "package_id", -1) != pid) {
                            continue;
                        }
                        list.add(J.o("type", 2, "icon", store.img("game_" + J.i(o, "game_pid", 0)),
                                "order_sn", J.s(o, "order_sn", ""), "fee", J.i(o, "fee", 0),
                                "subject", J.s(o, "subject", ""), "ctime", J.l(o, "ctime", 0),
                                "sn", J.s(o, "order_sn", ""), "create_ts", time(J.l(o, "ctime", 0)),
                                "pay_fee", J.i(o, "pay_fee", 0), "project_id", project,
                                "role_name", J.s(o, "role_name", ""), "zone_name", J.s(o, "zone_name", ""),
                                "callback_ts", time(J.l(o, "paid_ts", 0))));
                    }
                }
                return J.o("total", list.size(), "list", page(list, req));
            }
        });

        // BOX api/user/account/cash -> {cash} in fen (what can be cashed out).
        r.box("api/user/account/cash", req -> {
            Wallet w = wallet(req.user());
            synchronized (this) {
                return J.o("cash", w.cash);
            }
        });

        // BOX api/user/order/cashlist {page, page_size} -> ListModel<OrderCashEntity>, newest first.
        r.box("api/user/order/cashlist", req -> {
            Wallet w = wallet(req.user());
            synchronized (this) {
                return J.o("total", w.cashouts.size(), "list", page(w.cashouts, req));
            }
        });

        // BOX api/user/order/cashout {fee (fen), type 1 Alipay / 2 WeChat, account} -> ack; lowers the cash.
        r.box("api/user/order/cashout", req -> {
            Store.User u = req.user();
            Wallet w = wallet(u);
            long fee = req.num("fee", 0);
            int type = req.integer("type", 1);
            if (fee <= 0) {
                throw new ApiError(ApiError.ARGS, "请输入提现金额");
            }
            if (type == 1 && req.str("account", "").trim().isEmpty()) {
                throw new ApiError(ApiError.ARGS, "请输入提现账号");
            }
            synchronized (this) {
                if (type == 2 && !w.wechatBound) {
                    throw new ApiError(ApiError.LOGIC, "请先绑定微信");
                }
                if (fee > w.cash) {
                    throw new ApiError(ApiError.LOGIC, String.format("提现金额超过可提现余额，当前可提现￥%.2f", w.cash / 100.0));
                }
                w.cash -= (int) fee;
                long now = System.currentTimeMillis() / 1000;
                String sn = orderSn("CO");
                String subject = type == 1 ? "支付宝提现" : "微信提现";
                w.cashouts.add(0, J.o("order_sn", sn, "fee", fee, "subject", subject, "ctime", now, "status", 0, "reason", ""));
                w.bill.add(0, J.o("type", 3, "icon", store.img("cashout"), "order_sn", sn, "fee", -fee,
                        "subject", subject, "ctime", now));
            }
            return J.o();
        });

        // ---- WeChat binding ---------------------------------------------------------------------
        // BOX api/user/account/check_bind {type} -> WeChatBind {is_bind}.
        r.box("api/user/account/check_bind", req -> {
            Wallet w = wallet(req.user());
            synchronized (this) {
                return J.o("is_bind", w.wechatBound);
            }
        });

        // BOX api/weixin/openid {code} -> WeChatOpenIdModel {openid} for a WeChat auth code.
        r.box("api/weixin/openid", req -> {
            req.user();
            String code = req.need("code", "授权码");
            return J.o("openid", "wx-" + Integer.toHexString(code.hashCode()));
        });

        // BOX api/user/account/bind_third {type, openid, appid} -> ack (data is a string).
        r.box("api/user/account/bind_third", req -> {
            Wallet w = wallet(req.user());
            if (!"weixin".equals(req.str("type", ""))) {
                throw new ApiError(ApiError.ARGS, "不支持的绑定类型");
            }
            String openid = req.need("openid", "openid");
            synchronized (this) {
                w.wechatBound = true;
                w.openid = openid;
            }
            return "";
        });

        // ---- payment ----------------------------------------------------------------------
        // BOX api/pay/order/create {vorderid, fee (fen), subject, zone/role ..., game_pid?, type?} or
        // {goods_id, goods_number} of a cloud-phone price -> OrderCreateResult with the usable coupons
        // and the F币 balance.
        r.box("api/pay/order/create", req -> {
            Store.User u = req.user();
            Wallet w = wallet(u);
            long fee = req.num("fee", 0);
            String subject = req.str("subject", "");
            if (fee <= 0 && req.has("goods_id")) {
                JsonObject price = cloudPrice(req.str("goods_id", ""));
                if (price != null) {
                    fee = Math.round(price.get("price").getAsDouble() * 100) * Math.max(1, req.integer("goods_number", 1));
                    subject = subject.isEmpty() ? "云手机" + J.i(price, "day", 0) + "天" : subject;
                }
            }
            if (fee <= 0) {
                throw new ApiError(ApiError.ARGS, "订单金额不正确");
            }
            if (subject.isEmpty()) {
                subject = "商品";
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject order;
            JsonArray coupons = new JsonArray();
            synchronized (this) {
                order = J.o("order_sn", orderSn("ZY"), "vorderid", req.str("vorderid", ""), "fee", fee,
                        "subject", subject, "zone_name", req.str("zone_name", ""), "role_name", req.str("role_name", ""),
                        "game_pid", req.integer("game_pid", 0), "status", 0, "pay_fee", 0, "ctime", now, "paid_ts", 0);
                w.orders.add(0, order);
                for (JsonObject c : w.coupons) {
                    JsonObject m = couponModel(c);
                    if (J.b(m, "is_valid", false) && J.i(c, "full", 0) <= fee) {
                        coupons.add(m);
                    }
                }
            }
            return J.o("order_sn", J.s(order, "order_sn", ""), "fee", fee, "product_name", subject,
                    "product_desc", subject, "balance", J.i(u.data, "balance", 0), "coupons", coupons);
        });

        r.box("api/pay/wechat/request", req -> payRequest(req, false));
        r.box("api/pay/alipay/request", req -> payRequest(req, true));
    }

    /**
     * {order_sn, coupon_key?, balance? (F币, whole yuan)} -> OrderPayResult {data, pay_type, order_sn,
     * real_fee}. Fully covered by coupon and F币: paid at once (real_fee 0). Otherwise the order stays
     * unpaid and data holds what the payment app needs.
     */
    private Object payRequest(HttpRequest req, boolean alipay) throws ApiError {
        Store.User u = req.user();
        Wallet w = wallet(u);
        String sn = req.need("order_sn", "订单号");
        String key = req.str("coupon_key", "");
        int fb = req.integer("balance", 0);
        synchronized (this) {
            JsonObject order = null;
            for (JsonObject o : w.orders) {
                if (J.s(o, "order_sn", "").equals(sn)) {
                    order = o;
                }
            }
            if (order == null) {
                throw new ApiError(ApiError.LOGIC, "订单不存在");
            }
            if (J.i(order, "status", 0) == 1) {
                throw new ApiError(ApiError.LOGIC, "订单已支付");
            }
            long fee = J.l(order, "fee", 0);
            JsonObject coupon = null;
            if (!key.isEmpty()) {
                for (JsonObject c : w.coupons) {
                    if (J.s(c, "coupon_key", "").equals(key)) {
                        coupon = c;
                    }
                }
                if (coupon == null || !J.b(couponModel(coupon), "is_valid", false) || J.i(coupon, "full", 0) > fee) {
                    throw new ApiError(ApiError.LOGIC, "代金券不可用");
                }
            }
            if (fb < 0 || fb > J.i(u.data, "balance", 0)) {
                throw new ApiError(ApiError.LOGIC, "F币余额不足");
            }
            long real = Math.max(0, fee - (coupon == null ? 0 : J.i(coupon, "fee", 0)) - fb * 100L);
            order.addProperty("coupon_key", key);
            order.addProperty("fb", fb);
            JsonObject data = new JsonObject();
            if (real == 0) {
                long now = System.currentTimeMillis() / 1000;
                order.addProperty("status", 1);
                order.addProperty("pay_fee", 0);
                order.addProperty("paid_ts", now);
                if (coupon != null) {
                    coupon.addProperty("is_used", 1);
                }
                if (fb > 0) {
                    addInt(u.data, "balance", -fb);
                    w.fbLog.add(0, J.o("order_sn", sn, "amount", -fb, "balance", J.i(u.data, "balance", 0),
                            "remark", "支付订单：" + J.s(order, "subject", ""), "create_ts", now, "type", 2));
                }
                w.bill.add(0, J.o("type", 2, "icon", store.img("order"), "order_sn", sn, "fee", -(fee - real),
                        "subject", J.s(order, "subject", ""), "ctime", now));
            } else if (alipay) {
                data.addProperty("body", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                        + "&biz_content=" + java.net.URLEncoder.encode(J.o("out_trade_no", sn,
                        "total_amount", String.format("%.2f", real / 100.0), "subject", J.s(order, "subject", "")).toString(),
                        StandardCharsets.UTF_8) + "&sign_type=RSA2&sign=" + store.randomHex(16));
            } else {
                data.addProperty("appid", "YOUR_WX_APP_ID");
                data.addProperty("partnerid", "1900000109");
                data.addProperty("prepayid", "wx" + store.randomHex(14));
                data.addProperty("package", "Sign=WXPay");
                data.addProperty("noncestr", store.randomHex(8));
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("sign", store.randomHex(16).toUpperCase());
            }
            return J.o("data", data, "pay_type", alipay ? 2 : 1, "order_sn", sn, "real_fee", real);
        }
    }

    // ---- state ------------------------------------------------------------------------------

    /** For tests: the wallet of this user on the running server. */
    public static Wallet walletOf(String username) {
        return current.wallet(current.store.user(username));
    }

    /** The user's wallet, made from seed welfare.users.<username> on first use. */
    synchronized Wallet wallet(Store.User u) {
        Wallet w = wallets.get(u.username());
        if (w != null) {
            return w;
        }
        w = new Wallet();
        JsonObject s = J.obj(J.obj(seed, "users"), u.username());
        long now = System.currentTimeMillis() / 1000;
        w.cash = J.i(s, "cash", 0);
        w.wechatBound = J.b(s, "wechat_bound", false);
        int n = 0;
        for (JsonElement e : J.arr(s, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            w.coupons.add(coupon(c, "seed-" + (++n), now - J.l(c, "received_days_ago", 0) * 86400));
        }
        for (JsonElement e : J.arr(s, "bill")) {
            JsonObject b = e.getAsJsonObject();
            w.bill.add(J.o("type", J.i(b, "type", 1), "icon", store.img(J.s(b, "icon", "order")),
                    "order_sn", orderSn("ZY"), "fee", J.i(b, "fee", 0), "subject", J.s(b, "subject", ""),
                    "ctime", now - J.l(b, "days_ago", 0) * 86400));
        }
        for (JsonElement e : J.arr(s, "cashouts")) {
            JsonObject c = e.getAsJsonObject();
            w.cashouts.add(J.o("order_sn", orderSn("CO"), "fee", J.i(c, "fee", 0), "subject", J.s(c, "subject", "提现"),
                    "ctime", now - J.l(c, "days_ago", 0) * 86400, "status", J.i(c, "status", 1), "reason", J.s(c, "reason", "")));
        }
        for (JsonElement e : J.arr(s, "game_orders")) {
            JsonObject o = e.getAsJsonObject();
            long ts = now - J.l(o, "days_ago", 0) * 86400;
            w.orders.add(J.o("order_sn", orderSn("ZY"), "vorderid", "", "fee", J.i(o, "fee", 0),
                    "subject", J.s(o, "subject", ""), "zone_name", J.s(o, "zone_name", ""), "role_name", J.s(o, "role_name", ""),
                    "game_pid", J.i(o, "game_pid", 0), "status", 1, "pay_fee", J.i(o, "fee", 0), "ctime", ts, "paid_ts", ts + 5));
        }
        int balance = J.i(u.data, "balance", 0);
        for (JsonElement e : J.arr(s, "fb_log")) {
            JsonObject f = e.getAsJsonObject();
            w.fbLog.add(J.o("order_sn", orderSn("FB"), "amount", J.i(f, "amount", 0), "balance", balance,
                    "remark", J.s(f, "remark", ""), "create_ts", now - J.l(f, "days_ago", 0) * 86400, "type", J.i(f, "amount", 0) > 0 ? 1 : 2));
            balance -= J.i(f, "amount", 0);
        }
        wallets.put(u.username(), w);
        return w;
    }

    /** A held coupon from a seed/game coupon (money in yuan, fee in fen, full in fen, days valid). */
    private JsonObject coupon(JsonObject src, String sourceId, long received) {
        int fee = J.i(src, "fee", (int) Math.round(Double.parseDouble(J.s(src, "money", "0")) * 100));
        long days = J.l(src, "days", 0);
        return J.o("id", 0, "source_id", sourceId, "name", J.s(src, "name", ""), "desc", J.s(src, "desc", ""),
                "money", J.s(src, "money", String.valueOf(fee / 100)), "fee", fee, "full", J.i(src, "full", 0),
                "method", J.s(src, "method", "通用"), "type", J.i(src, "coupon_type", 1),
                "create_ts", received, "start_ts", days > 0 ? received : 0, "end_ts", days > 0 ? received + days * 86400 : 0,
                "coupon_key", "CK" + store.randomHex(8), "is_used", J.i(src, "is_used", 0), "is_first", 0);
    }

    /** model/CouponModel of a held coupon. */
    private JsonObject couponModel(JsonObject c) {
        JsonObject m = c.deepCopy();
        long end = J.l(c, "end_ts", 0);
        boolean expired = end > 0 && end < System.currentTimeMillis() / 1000;
        m.addProperty("id", Math.abs(J.s(c, "coupon_key", "").hashCode() % 100000));
        m.addProperty("is_expired", expired);
        m.addProperty("is_valid", !expired && J.i(c, "is_used", 0) == 0);
        m.addProperty("checked", false);
        m.remove("source_id");
        return m;
    }

    private JsonObject signEvery(Store.User u, JsonObject g, JsonArray seedGifts) {
        Wallet w = wallet(u);
        JsonObject game = models.game(g);
        JsonArray gifts = new JsonArray();
        synchronized (this) {
            for (JsonElement e : seedGifts) {
                JsonObject gift = models.gift(e.getAsJsonObject());
                int id = J.i(gift, "id", 0);
                Set<String> roles = w.giftRoles.getOrDefault(id, Set.of());
                gift.add("roles", J.list(roles));
                String code = w.giftCodes.get(id);
                gift.addProperty("is_get", code != null);
                gift.addProperty("code", code == null ? "" : code);
                gifts.add(gift);
            }
        }
        JsonArray roles = roles(u, J.i(g, "package_id", 0));
        return J.o("package_id", J.i(game, "package_id", 0), "package", J.s(game, "package", ""), "os", J.i(game, "os", 1),
                "download_url", J.s(game, "download_url", ""), "size", J.i(game, "size", 0),
                "app_version", J.s(game, "app_version", ""), "name", J.s(game, "name", ""), "desc", J.s(game, "desc", ""),
                "icon", J.s(game, "icon", ""), "tag", game.get("tag"), "gifts", gifts, "roleName", null, "user_roles", roles);
    }

    /** model/RoleModel list of the user's roles in a game (seed welfare.roles.<username>.<package_id>). */
    JsonArray roles(Store.User u, int packageId) {
        JsonArray out = new JsonArray();
        JsonObject g = store.game(packageId);
        for (JsonElement e : J.arr(J.obj(J.obj(seed, "roles"), u.username()), String.valueOf(packageId))) {
            out.add(J.merge(J.o("game_id", packageId, "pid", J.i(g, "project_id", 0), "role_id", "", "role_name", "",
                    "zone_id", "", "zone_name", "", "role_level", 1, "isReceive", false, "cp_uid", u.uid(),
                    "project_id", J.i(g, "project_id", 0), "ucid", Integer.parseInt(u.ucid()), "checked", false),
                    e.getAsJsonObject()));
        }
        return out;
    }

    /** A gift of this game (its seed gifts or sign-in gifts), or of any game when not found there. */
    private JsonObject findGift(int packageId, int id) {
        JsonObject any = null;
        for (JsonElement ge : store.seedArr("games")) {
            int pid = J.i(ge.getAsJsonObject(), "package_id", 0);
            List<JsonElement> all = new ArrayList<>();
            J.arr(ge.getAsJsonObject(), "gifts").forEach(all::add);
            J.arr(J.obj(seed, "signin_gifts"), String.valueOf(pid)).forEach(all::add);
            for (JsonElement e : all) {
                if (J.i(e.getAsJsonObject(), "id", -1) == id) {
                    if (pid == packageId) {
                        return e.getAsJsonObject();
                    }
                    any = any == null ? e.getAsJsonObject() : any;
                }
            }
        }
        return any;
    }

    /** A receivable coupon listed under "coupons" of a seed game. */
    private JsonObject findGameCoupon(int packageId, String id) {
        for (JsonElement ge : store.seedArr("games")) {
            JsonObject g = ge.getAsJsonObject();
            if (packageId > 0 && J.i(g, "package_id", 0) != packageId) {
                continue;
            }
            for (JsonElement e : J.arr(g, "coupons")) {
                if (J.s(e.getAsJsonObject(), "id", "").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A cloud-phone price (seed cloud.products[].prices[]) by id. */
    private JsonObject cloudPrice(String id) {
        for (JsonElement p : J.arr(store.seedObj("cloud"), "products")) {
            for (JsonElement e : J.arr(p.getAsJsonObject(), "prices")) {
                if (J.s(e.getAsJsonObject(), "id", "").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private int beansOf(int day) {
        JsonArray r = J.arr(seed, "sign_rewards");
        return day - 1 < r.size() ? r.get(day - 1).getAsInt() : 1;
    }

    private static void addInt(JsonObject o, String key, int delta) {
        o.addProperty(key, J.i(o, key, 0) + delta);
    }

    private synchronized String orderSn(String prefix) {
        return prefix + DateTimeFormatter.ofPattern("yyyyMMdd").format(LocalDate.now()) + String.format("%06d", nextOrder++);
    }

    private static String time(long ts) {
        return ts <= 0 ? "" : DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(Instant.ofEpochSecond(ts).atZone(ZoneId.systemDefault()));
    }

    private static JsonArray page(List<JsonObject> all, HttpRequest req) {
        int page = Math.max(1, req.integer("page", 1));
        int size = Math.max(1, req.integer("page_size", 20));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
