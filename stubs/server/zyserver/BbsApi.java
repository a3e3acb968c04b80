// Replacement server for the app's backend (which can't be had here): the community (BBS_URL,
// /bbs/). Answers {"Code":0,"Message":"","Data":...} with Data never null; auth is
// "Authorization: Bearer <accessToken>" from api/v3/users/token.login.
package zyserver;

import com.google.gson.JsonObject;

final class BbsApi {
    private final Store store;
    private final Models models;

    BbsApi(Store store) {
        this.store = store;
        this.models = new Models(store);
    }

    void register(Router r) {
        // BBS POST api/v3/users/token.login (form _token=<box token>, no Authorization) -> BBSUser.
        r.bbs("api/v3/users/token.login", req -> {
            String token = req.str("_token", "");
            Store.User u = token.isEmpty() ? null : store.userByToken(token);
            if (u == null) {
                throw new ApiError(ApiError.TOKEN_EXPIRE, "登录已过期，请重新登录");
            }
            return models.bbsUser(u, store.issueBbsToken(u));
        });

        // BBS GET api/v3/user {userId?, likeCount?} -> BBSUserInfo (of userId, else of the caller).
        r.bbs("api/v3/user", req -> {
            Store.User me = req.bbsUser();
            String id = req.str("userId", "");
            Store.User u = id.isEmpty() ? me : store.userByBbsId(id);
            if (u == null) {
                throw new ApiError(ApiError.LOGIC, "用户不存在");
            }
            JsonObject info = models.bbsUserInfo(u);
            BbsJobsApi.followInfo(me, u, info); // follow status and live counts (BbsJobsApi)
            return info;
        });
    }
}
