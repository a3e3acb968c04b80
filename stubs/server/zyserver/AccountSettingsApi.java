// Replacement server for the app's backend (which can't be had here): account settings
// (SettingActivity and what it opens): avatar, nickname, signature and gender, bind/unbind phone,
// real name, initial password, push settings, account deletion. Every change is kept in the
// user's data, so the next read (token login, api/user/account/info, api/user/info, BBS
// api/v3/user) returns it.
package zyserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers account-settings handlers on a Router; each finds the caller's user through the
 * request and edits that user's JsonObject data, or its BBS part, in place, so later reads return
 * the change. Binding and unbinding a mobile take two calls: the SMS step issues a code through
 * the Store and prints it, and the second step needs store.useSmsCode to accept that code. Avatars
 * live only in this instance's map and are served back by a raw route. Bad input throws ApiError
 * with a code and a message for the user.
 */
final class AccountSettingsApi {
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Two to twenty characters, each from the given CJK range or one of the two dot characters.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5·•]{2,20}$");
    /**
     * Seventeen digits then a digit or X/x; birthOf checks the check character and date
     * afterwards.
     */
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * Lowercase hex only; reset_password/initial lowercases its input first, so uppercase hex is
     * accepted.
     */
    private static final Pattern MD5 = Pattern.compile("^[0-9a-f]{32}$");
    private static final String EMPTY_MD5 = "d41d8cd98f00b204e9800998ecf8427e";
    /** NetResponseCode.ERROR_EMPTY_PASSWORD: the app asks the user to set a password first. */
    private static final int EMPTY_PASSWORD = 154;

    private final Store store;
    /**
     * Built over the same Store, so the models it renders read the data these handlers write.
     */
    private final Models models;
    /** Uploaded avatars by file name, served under box/static/avatar/. */
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();

    AccountSettingsApi(Store store) {
        this.store = store;
        this.models = new Models(store);
    }

    void register(Router r) {
        // CORE api/user/set_avatar {type:"bindata", avatar:<base64 image>} -> AvatarModel.
        r.core("api/user/set_avatar", req -> {
            Store.User u = req.user();
            byte[] img;
            try {
                // The MIME decoder ignores line breaks and other characters outside the base64
                // alphabet, so the catch is reached by malformed padding and the like, not by
                // stray characters.
                img = Base64.getMimeDecoder().decode(req.need("avatar", "头像").getBytes(StandardCharsets.US_ASCII));
            } catch (IllegalArgumentException e) {
                throw new ApiError(ApiError.ARGS, "头像数据无效");
            }
            // Anything under 8 decoded bytes is refused; the content is not otherwise checked as
            // an image.
            if (img.length < 8) {
                throw new ApiError(ApiError.ARGS, "头像数据无效");
            }
            // The name is uid, underscore, current milliseconds and an extension: a first byte of
            // 0x89 gives .png, any other .jpg, and the raw route derives the content type from
            // that extension alone.
            String name = u.uid() + "_" + System.currentTimeMillis() + (img[0] == (byte) 0x89 ? ".png" : ".jpg");
            avatars.put(name, img);
            // The absolute URL goes into the user's data, so later user reads return the new
            // avatar.
            String url = store.base + "box/static/avatar/" + name;
            u.data.addProperty("avatar", url);
            return J.o("avatar", url, "flush", true, "result", true);
        });
        r.raw("/box/static/avatar/", req -> {
            // The path after the prefix is the map key, so only names issued by set_avatar in this
            // process are found; others give ApiError 404.
            byte[] img = avatars.get(req.path.substring("/box/static/avatar/".length()));
            if (img == null) {
                throw new ApiError(404, "no such avatar: " + req.path);
            }
            return new Router.Response(200, req.path.endsWith(".png") ? "image/png" : "image/jpeg", img);
        });

        // CORE api/user/set_nickname {nickname} -> ack.
        r.core("api/user/set_nickname", req -> {
            Store.User u = req.user();
            String nick = req.need("nickname", "昵称");
            // Length counts UTF-16 units, so two CJK characters pass with length 2 and eleven
            // fail.
            if (nick.length() < 2 || nick.length() > 10) {
                throw new ApiError(ApiError.ARGS, "昵称长度为2-10个字符");
            }
            u.data.addProperty("nickname", nick);
            return J.o();
        });

        // BBS POST api/v3/users/update.user {gender | signature} -> BBSUserInfo.
        r.bbs("api/v3/users/update.user", req -> {
            Store.User u = req.bbsUser();
            // At least one field must be present; each present one is validated and stored in
            // turn.
            if (!req.has("gender") && !req.has("signature")) {
                throw new ApiError(ApiError.ARGS, "没有要修改的内容");
            }
            if (req.has("gender")) {
                // A missing or out-of-range gender falls to -1 or fails the range; only 1, 2 and 3
                // pass.
                int g = req.integer("gender", -1);
                if (g < 1 || g > 3) {
                    throw new ApiError(ApiError.ARGS, "性别参数错误");
                }
                u.bbs().addProperty("gender", g);
            }
            // Gender is already saved when this runs, so a too-long signature throws after a valid
            // gender in the same request has been kept.
            if (req.has("signature")) {
                // Trimmed before counting, so surrounding spaces don't count toward the 130 limit.
                String sig = req.str("signature").trim();
                if (sig.length() > 130) {
                    throw new ApiError(ApiError.ARGS, "签名最多130个字");
                }
                u.bbs().addProperty("signature", sig);
            }
            return models.bbsUserInfo(u);
        });

        // CORE api/user/bind_mobile/sms {mobile} -> ack; bind_mobile/bind {mobile, code} -> ack.
        r.core("api/user/bind_mobile/sms", req -> {
            // freeMobile runs before a code is issued, so no code goes to a taken number or to a
            // user who already has one.
            String mobile = freeMobile(req.user(), req.need("mobile", "手机号"));
            System.out.println("[zyserver] bind SMS code for " + mobile + ": " + store.issueSmsCode(mobile));
            return J.o();
        });
        r.core("api/user/bind_mobile/bind", req -> {
            Store.User u = req.user();
            // Checked again because the number could have been bound elsewhere between the two
            // calls; useSmsCode is called only after this passes.
            String mobile = freeMobile(u, req.need("mobile", "手机号"));
            if (!store.useSmsCode(mobile, req.need("code", "验证码"))) {
                throw new ApiError(ApiError.LOGIC, "验证码错误或已过期");
            }
            u.data.addProperty("mobile", mobile);
            return J.o();
        });

        // CORE api/user/unbind_mobile/sms {mobile} -> ack (a code to the bound number);
        // unbind_mobile/unbind {mobile, code} -> ack. Without a password the account would be
        // lost, so code 154 asks for one first.
        r.core("api/user/unbind_mobile/sms", req -> {
            Store.User u = req.user();
            // An empty mobile from the app is accepted; the code always goes to the bound number.
            String mobile = boundMobile(u, req.str("mobile").trim());
            // The password check is made only at this SMS step; the unbind step does not repeat
            // it.
            if (J.s(u.data, "password", "").isEmpty()) {
                throw new ApiError(EMPTY_PASSWORD, "解绑前请先设置登录密码");
            }
            System.out.println("[zyserver] unbind SMS code for " + mobile + ": " + store.issueSmsCode(mobile));
            return J.o();
        });
        r.core("api/user/unbind_mobile/unbind", req -> {
            Store.User u = req.user();
            String mobile = boundMobile(u, req.str("mobile").trim());
            if (!store.useSmsCode(mobile, req.need("code", "验证码"))) {
                throw new ApiError(ApiError.LOGIC, "验证码错误或已过期");
            }
            u.data.addProperty("mobile", "");
            return J.o();
        });

        // CORE api/user/info -> UserDetailInfo (the ID number masked).
        r.core("api/user/info", req -> {
            Store.User u = req.user();
            JsonObject d = u.data;
            String card = J.s(d, "card_no", "");
            // Exactly 18 characters keep the first four and last four around ten asterisks; any
            // other length, including the empty default, is returned as stored.
            String masked = card.length() == 18 ? card.substring(0, 4) + "**********" + card.substring(14) : card;
            // Unstored fields fall back to defaults; birthday, cid, pid and rid are fixed and
            // email is always empty.
            return J.o("avatar", J.s(d, "avatar", ""), "birthday", 0, "card_no", masked, "cid", 1, "email", "",
                    "gender", J.i(u.bbs(), "gender", 0), "is_adult", J.b(d, "is_adult", false),
                    "is_real", J.b(d, "is_real", false), "mobile", u.mobile(), "nickname", u.nickname(), "pid", 1,
                    "real_name", J.s(d, "real_name", ""), "reg_type", J.i(d, "reg_type", 1), "rid", 1,
                    "ucid", Long.parseLong(u.ucid()), "username", u.username());
        });

        // CORE api/user/attest {name, card_no} -> ack; the account becomes real-named.
        r.core("api/user/attest", req -> {
            Store.User u = req.user();
            // Already real-named accounts are refused before any input is read.
            if (J.b(u.data, "is_real", false)) {
                throw new ApiError(ApiError.LOGIC, "该账号已实名认证");
            }
            String name = req.need("name", "姓名");
            // Upper-cased so a trailing x matches the X in birthOf's lookup string and is stored
            // in one form.
            String card = req.need("card_no", "身份证号").toUpperCase();
            if (!NAME.matcher(name).matches()) {
                throw new ApiError(ApiError.ARGS, "请输入正确的姓名");
            }
            // Null for a bad format, wrong check character, unparseable date, future date or year
            // before 1900.
            LocalDate birth = birthOf(card);
            if (birth == null) {
                throw new ApiError(ApiError.LOGIC, "身份证号码无效");
            }
            u.data.addProperty("is_real", true);
            u.data.addProperty("real_name", name);
            u.data.addProperty("card_no", card);
            // Adult from the 18th birthday itself: on that day plusYears(18) equals today, is not
            // after it, so the value is true.
            u.data.addProperty("is_adult", !birth.plusYears(18).isAfter(LocalDate.now()));
            return J.o();
        });

        // CORE api/user/reset_password/initial {password: md5 hex} -> ack; only when none is set.
        r.core("api/user/reset_password/initial", req -> {
            Store.User u = req.user();
            // Only accounts with no password may use this; an existing password is not changed
            // here.
            if (!J.s(u.data, "password", "").isEmpty()) {
                throw new ApiError(ApiError.LOGIC, "已设置过登录密码");
            }
            String md5 = req.need("password", "密码").toLowerCase();
            if (!MD5.matcher(md5).matches() || md5.equals(EMPTY_MD5)) {
                throw new ApiError(ApiError.ARGS, "密码格式错误");
            }
            // Stored lowercase, the form api/account/user/login compares against.
            u.data.addProperty("password", md5);
            return J.o();
        });

        // CORE api/user/reset_account/request {name?, card_no?} -> ack. A real-named account must
        // give its registered name and ID. The account is deleted and all its sessions end.
        r.core("api/user/reset_account/request", req -> {
            Store.User u = req.user();
            // Accounts that are not real-named are deleted with no further check.
            if (J.b(u.data, "is_real", false)) {
                String name = req.str("name").trim();
                String card = req.str("card_no").trim().toUpperCase();
                // The name must match exactly after trimming; the ID is compared upper-cased on
                // both sides.
                if (!name.equals(J.s(u.data, "real_name", "")) || !card.equals(J.s(u.data, "card_no", "").toUpperCase())) {
                    throw new ApiError(ApiError.LOGIC, "身份信息与实名登记信息不一致");
                }
            }
            store.removeUser(u);
            return J.o();
        });

        // BOX api/user/push_config/list -> List<NotifySettingModel {id, type, name, status}>.
        r.box("api/user/push_config/list", req -> {
            Store.User u = req.user();
            JsonObject mine = J.obj(u.data, "push_config");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.seedArr("push_config")) {
                // Copied so that overlaying the user's status leaves the shared seed array
                // unchanged.
                JsonObject item = e.getAsJsonObject().deepCopy();
                String id = J.s(item, "id", "");
                // A user value overrides the seed's status; seeds the user never set keep their
                // default.
                if (mine.has(id)) {
                    item.addProperty("status", mine.get(id).getAsInt());
                }
                out.add(item);
            }
            return out;
        });

        // BOX api/user/push_config/set {id, status: 0|1} -> ack.
        r.box("api/user/push_config/set", req -> {
            Store.User u = req.user();
            String id = req.need("id", "id");
            int status = req.integer("status", -1);
            boolean known = false;
            // Scans every seed without stopping early; an id not among the seeds is refused.
            for (JsonElement e : store.seedArr("push_config")) {
                known |= J.s(e.getAsJsonObject(), "id", "").equals(id);
            }
            if (!known || (status != 0 && status != 1)) {
                throw new ApiError(ApiError.ARGS, "参数错误");
            }
            // Created on the first set, so users who never changed a setting have no push_config
            // object.
            if (!u.data.has("push_config")) {
                u.data.add("push_config", new JsonObject());
            }
            u.data.getAsJsonObject("push_config").addProperty(id, status);
            return J.o();
        });
    }

    /** A valid mobile, not yet bound to anyone, for a user without one. */
    private String freeMobile(Store.User u, String mobile) throws ApiError {
        if (!MOBILE.matcher(mobile).matches()) {
            throw new ApiError(ApiError.ARGS, "请输入正确的手机号");
        }
        // Checks run in order: format, then whether this user already has a number, then whether
        // another account holds it.
        if (!u.mobile().isEmpty()) {
            throw new ApiError(ApiError.LOGIC, "该账号已绑定手机号");
        }
        if (store.userByMobile(mobile) != null) {
            throw new ApiError(ApiError.LOGIC, "该手机号已绑定其他账号");
        }
        return mobile;
    }

    /** The user's bound mobile; the app sends it, and it must match. */
    private static String boundMobile(Store.User u, String mobile) throws ApiError {
        if (u.mobile().isEmpty()) {
            throw new ApiError(ApiError.LOGIC, "该账号未绑定手机号");
        }
        if (!mobile.isEmpty() && !mobile.equals(u.mobile())) {
            throw new ApiError(ApiError.ARGS, "手机号与绑定号码不一致");
        }
        return u.mobile();
    }

    /** The birth date of a valid 18-digit ID number (check digit per GB 11643), else null. */
    static LocalDate birthOf(String card) {
        if (!ID18.matcher(card).matches()) {
            return null;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Weighted sum of the first 17 digits; sum % 11 indexes the lookup string, whose character
        // must equal the 18th.
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * w[i];
        }
        if ("10X98765432".charAt(sum % 11) != card.charAt(17)) {
            return null;
        }
        try {
            // Characters 7 to 14 are read as YYYYMMDD; an impossible date such as month 13 throws
            // and gives null.
            LocalDate d = LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return d.isAfter(LocalDate.now()) || d.getYear() < 1900 ? null : d;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
