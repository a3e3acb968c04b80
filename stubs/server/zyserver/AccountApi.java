// Replacement server for the app's backend (which can't be had here): login (LoginManager,
// LoginActivity): token, username/password, SMS code, one-key login.
package zyserver;

import java.util.regex.Pattern;

final class AccountApi {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** md5 of "" : what the app sends for an empty password. */
    private static final String MD5_EMPTY = "d41d8cd98f00b204e9800998ecf8427e";

    private final Store store;
    private final Models models;

    AccountApi(Store store) {
        this.store = store;
        this.models = new Models(store);
    }

    void register(Router r) {
        // CORE api/account/token/login {token} -> UserInfo (same token); unknown token -> code 5.
        r.core("api/account/token/login", req -> {
            String token = req.str("token", "");
            Store.User u = token.isEmpty() ? null : store.userByToken(token);
            if (u == null) {
                throw new ApiError(ApiError.TOKEN_EXPIRE, "登录已过期，请重新登录");
            }
            u.justRegistered = false;
            u.lastToken = token;
            return models.userInfo(u, token);
        });

        // CORE api/account/user/login {username, password = md5 hex of the typed password} -> UserInfo.
        r.core("api/account/user/login", req -> {
            String name = req.need("username", "账号");
            String md5 = req.str("password", "").trim().toLowerCase();
            if (md5.isEmpty() || md5.equals(MD5_EMPTY)) {
                throw new ApiError(ApiError.ARGS, "请输入密码");
            }
            Store.User u = store.user(name);
            if (u == null && MOBILE.matcher(name).matches()) {
                u = store.userByMobile(name);
            }
            String expected = u == null ? "" : u.data.get("password").getAsString().toLowerCase();
            if (u == null || expected.isEmpty() || !expected.equals(md5)) {
                throw new ApiError(ApiError.LOGIC, "账号或密码错误");
            }
            u.justRegistered = false;
            return models.userInfo(u, store.issueToken(u));
        });

        // CORE api/account/mobile/sms_login {mobile} -> ack; the 6-digit code is remembered per mobile.
        r.core("api/account/mobile/sms_login", req -> {
            String mobile = checkMobile(req.need("mobile", "手机号"));
            String code = store.issueSmsCode(mobile);
            System.out.println("[zyserver] SMS code for " + mobile + ": " + code);
            return J.o();
        });

        // CORE api/account/mobile/login {mobile, code} -> UserInfo; an unknown number is registered.
        r.core("api/account/mobile/login", req -> {
            String mobile = checkMobile(req.need("mobile", "手机号"));
            String code = req.need("code", "验证码");
            if (!store.useSmsCode(mobile, code)) {
                throw new ApiError(ApiError.LOGIC, "验证码错误或已过期");
            }
            Store.User u = store.userByMobile(mobile);
            if (u == null) {
                u = store.register(mobile);
            } else {
                u.justRegistered = false;
            }
            return models.userInfo(u, store.issueToken(u));
        });

        // CORE api/account/onekey/login {process_id, token, authcode}: needs a carrier, which this machine has not.
        r.core("api/account/onekey/login", req -> {
            throw new ApiError(ApiError.LOGIC, "本机号码一键登录不可用，请使用验证码或账号密码登录");
        });
    }

    private static String checkMobile(String mobile) throws ApiError {
        if (!MOBILE.matcher(mobile).matches()) {
            throw new ApiError(ApiError.ARGS, "请输入正确的手机号");
        }
        return mobile;
    }
}
