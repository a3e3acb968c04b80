// Replacement server for the app's backend (which can't be had here): the cloud phone
// (CLOUD_PHONE_URL, /cloud/), whose _token is the cloud token from api/ucuser/login.
package zyserver;

final class CloudApi {
    private final Store store;

    CloudApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        // CLOUD api/ucuser/login {ucid, token:<box token>} -> YunPhoneUserInfo {token, ucid}.
        r.cloud("api/ucuser/login", req -> {
            Store.User u = store.userByToken(req.str("token", ""));
            if (u == null) {
                throw new ApiError(ApiError.TOKEN_EXPIRE, "登录已过期，请重新登录");
            }
            return J.o("token", store.issueCloudToken(u), "ucid", u.ucid());
        });

        // CLOUD api/config/get -> YunPhoneConfig (asked by the 在玩 page when yunapp_total > 0).
        r.cloud("api/config/get", req -> J.merge(J.o("yunapp", J.o("enable", false, "title", "", "content", "",
                        "start_ts", "", "end_ts", ""), "customer_url", "", "desk_url", "", "buy_rule_1", "", "buy_rule_2", "",
                "trans_enable", 0, "supplier_init_config", J.o("license_id", "", "server_token", "", "domain", "",
                        "merchant_id", "")), J.obj(store.seedObj("cloud"), "config")));
    }
}
