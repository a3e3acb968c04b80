/*
 * Sends HTTP requests to the app's backend services. The encrypted path merges common device and
 * session parameters with the caller's map, encrypts them through AFAPIEncrypt and posts the
 * framed bytes; requestWithoutEncrypt posts the caller's map as JSON instead. The BBS methods send
 * plain parameters with an Authorization header taken from the logged-in user's BBS token, first
 * fetching that token through LoginManager when it is missing. Each response wrapper logs the
 * reply, routes a nonzero code to onError and hands callbacks to UiThreadX.run. The two static
 * header maps are shared by every call, and bbsHeader is rewritten on each BBS request.
 */
package com.cyvitra.zybox.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.cyvitra.zybox.GlobalConfig;
import com.cyvitra.zybox.manager.LoginManager;
import com.cyvitra.zybox.manager.UserManager;
import com.cyvitra.zybox.model.UserInfo;
import com.cyvitra.zybox.util.AppUtil;
import com.cyvitra.zybox.util.NetUtils;
import com.cyvitra.zybox.util.PhoneUtil;
import com.cyvitra.zybox.util.UiThreadX;
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter;
import com.cyvitra.zybox.yunphone.model.YunPhoneUserInfo;
import com.zenvono.libx.HttpX;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求封装类
 */
public class AFApiCore {
    /**
     * The same map instance is passed as headers to every encrypted and unencrypted request.
     */
    private static final HashMap<String, String> sDefaultHeader = new HashMap<>();
    /**
     * getBBSHeader adds or removes Authorization here, so every BBS request sees the token state
     * from the most recent call.
     */
    private static final HashMap<String, String> bbsHeader = new HashMap<>();

    static {
        sDefaultHeader.put("Content-Type", "application/octet-stream");
        sDefaultHeader.put("Accept", "application/json");

        bbsHeader.put("Content-Type", "application/x-www-form-urlencoded");
        bbsHeader.put("Accept", "*/*");
        bbsHeader.put("Source", "android");
    }

    /**
     * Builds a fresh map on each call, so the timestamp and session UUID differ per request. _gid
     * is added only when above zero, __rid only when non-empty, and _channel is an empty string
     * unless AppUtil reports a channel package.
     */
    public static HashMap<String, Object> collectCommonParams(String baseurl) {
        HashMap<String, Object> map = new HashMap<>();
        ZenvoNoParameter afps = ZenvoNoParameter.get();
        map.put("_timestamp", System.currentTimeMillis());
        map.put("_rid", afps.getRetailer());
        map.put("_oaid", afps.getOaid());
        map.put("_device_id", PhoneUtil.getDeviceId());
        map.put("_android_id", DeviceUtils.getAndroidID());
        map.put("_os", "0");
        map.put("_app_version", AppUtils.getAppVersionName());
        map.put("_version", AppUtils.getAppVersionCode());
        map.put("_package", AppUtils.getAppPackageName());
        map.put("_cid", afps.getCid());
        map.put("_ticket", afps.getTicket());
        if (afps.getGid() > 0) {
            map.put("_gid", afps.getGid());
        }
        map.put("_boxid", afps.getBoxId());
        if (!TextUtils.isEmpty(afps.getRrid())) {
            map.put("__rid", afps.getRrid());
        }
        map.put("_device_uuid", DeviceUtils.getUniqueDeviceId());
        map.put("_session_uuid", PhoneUtil.makeUUID());
        map.put("_app_uuid", PhoneUtil.getAppUuid());
        //设置渠道来源
        map.put("_channel", AppUtil.INSTANCE.isChannelPackage() ? MetaDataUtils.getMetaDataInApp("channel_value") : "");
        //设置token
        String token = getToken(baseurl);
        // The token is added only when it is non-empty; a request without a logged-in user carries
        // no _token.
        if (!map.containsKey("_token") && !TextUtils.isEmpty(token)) {
            map.put("_token", token);
        }
        return map;
    }

    /**
     * 获取token
     */
    private static String getToken(String baseUrl) {
        String token = null;
        // The token source is chosen by exact equality with the cloud phone base URL, so
        // yunPhoneRequest gets the cloud-phone user's token and every other base URL gets the main
        // login user's token. A null baseUrl throws here.
        if (baseUrl.equals(GlobalConfig.INSTANCE.getCLOUD_PHONE_URL())) {//云手机接口
            YunPhoneUserInfo userInfo = YunPhoneParameter.INSTANCE.getYunPhoneUserInfo();
            if (userInfo != null) {
                token = userInfo.getToken();
            }
        } else {
            UserInfo userInfo = UserManager.INSTANCE.getLoginUser();
            if (userInfo != null) {
                token = userInfo.getToken();
            }
        }
        return token;
    }

    public static com.zenvono.libx.HttpX.Cancelable request(String baseurl, String api, HashMap<String, ?> map, com.zenvono.libx.HttpX.IPlainTextResult callback) {
        // The caller's map is added after the common parameters, so a caller key such as _token or
        // _timestamp overrides the common value. The unchecked cast lets maps with any value type
        // through.
        AFAPIEncrypt on = AFAPIEncrypt.on().add(collectCommonParams(baseurl)).add((HashMap<String, Object>) map);
        AFAPIEncrypt.EncryptBean encryptBean = on.encrypt();
        String path = baseurl + api;
        // An absolute api URL replaces the base, but the token and the encryption were already
        // chosen from baseurl.
        if (api.startsWith("http")) {
            path = api;
        }
        // Logs the plaintext parameter map before it is sent as encrypted bytes.
        NetUtils.INSTANCE.requestLogPrint(path,on.getMap());
        // The body is the framed encrypted bytes, matching the octet-stream Content-Type in
        // sDefaultHeader.
        return com.zenvono.libx.HttpX.post(path).bytes(encryptBean.encryptData).headers(sDefaultHeader).requestAsync(new IPlainTextResultWrapper(path, encryptBean, callback));
    }

    /**
     * 请求，不加密，返回文本
     *
     * @param baseurl  接口前缀
     * @param api      接口地址
     * @param map      参数
     * @param callback 回调
     * @return 请求返回的实例
     */
    public static HttpX.Cancelable requestWithoutEncrypt(String baseurl, String api, HashMap<String, Object> map, HttpX.IPlainTextResult callback) {
        String path = baseurl + api;
        if (api.startsWith("http")) {
            path = api;
        }
        NetUtils.INSTANCE.requestLogPrint(path,map);
        // No common parameters are added here; only the caller's map is sent, as a JSON body.
        return HttpX.post(path).postJson(true).params(map).headers(sDefaultHeader).requestAsync(new IPlainTextResultWrapperWithoutEncrypt(path, map, callback));
    }

    /**
     * Each per-service method differs only in the base URL it passes to request, which also
     * decides the token source.
     */
    public static com.zenvono.libx.HttpX.Cancelable coreRequest(String api, HashMap<String, ?> map, com.zenvono.libx.HttpX.IPlainTextResult callback) {
        String baseUrl = GlobalConfig.INSTANCE.getCORE_URL();
        return request(baseUrl, api, map, callback);
    }

    public static com.zenvono.libx.HttpX.Cancelable opsRequest(String api, HashMap<String, ?> map, com.zenvono.libx.HttpX.IPlainTextResult callback) {
        String baseUrl = GlobalConfig.INSTANCE.getOPS_URL();
        return request(baseUrl, api, map, callback);
    }

    public static com.zenvono.libx.HttpX.Cancelable wsRequest(String api, HashMap<String, ?> map, com.zenvono.libx.HttpX.IPlainTextResult callback) {
        String baseUrl = GlobalConfig.INSTANCE.getWS_URL();
        return request(baseUrl, api, map, callback);
    }

    public static com.zenvono.libx.HttpX.Cancelable boxRequest(String api, HashMap<String, ?> map, com.zenvono.libx.HttpX.IPlainTextResult callback) {
        String baseUrl = GlobalConfig.INSTANCE.getBOX_URL();
        return request(baseUrl, api, map, callback);
    }

    /**
     * 获取云手机对应的数据接口
     *
     * @param api      接口
     * @param map      参数
     * @param callback 回调
     * @return 返回请求的实例
     */
    public static com.zenvono.libx.HttpX.Cancelable yunPhoneRequest(String api, HashMap<String, ?> map, com.zenvono.libx.HttpX.IPlainTextResult callback) {
        String baseUrl = GlobalConfig.INSTANCE.getCLOUD_PHONE_URL();
        return request(baseUrl, api, map, callback);
    }

    /**
     * bbs-新版(不对) get请求
     *
     * @param api      接口
     * @param map      参数
     * @param callback 回调
     * @return 返回请求的实例
     */
    public static HttpX.Cancelable bbsGetRequest(String api, Map<String, ?> map, HttpX.IPlainTextResult callback) {
        //这里是无需授权的地址
        if (AppUtil.INSTANCE.checkBBSLoginFreeUrl(api)) {
            // Login-free URLs skip the login and token checks; getBBSHeader still adds
            // Authorization if the current user already has a BBS token.
            String path = GlobalConfig.INSTANCE.getBBS_URL() + api;
            if (api.startsWith("http")) {
                path = api;
            }
            NetUtils.INSTANCE.requestLogPrint(path,map);
            return HttpX.get(path).params(map).headers(getBBSHeader()).requestAsync(new BBSPlainTextResultWrapper2(path, map, callback));
        }
        //需要先判断是否是登录状态
        if (UserManager.INSTANCE.getLoginUser() == null) {
            // Without a logged-in user the callback gets -1000 and null is returned, so callers
            // must handle a null Cancelable.
            if (callback != null) {
                callback.onError(-1000, "您尚未登录");
            }
            return null;
        }
        //如果需要登录,需要判断是否获取到bbs-token
        if (UserManager.INSTANCE.getLoginUser().getBbsUser() != null) {
            String path = GlobalConfig.INSTANCE.getBBS_URL() + api;
            if (api.startsWith("http")) {
                path = api;
            }
            NetUtils.INSTANCE.requestLogPrint(path,map);
            return HttpX.get(path).params(map).headers(getBBSHeader()).requestAsync(new BBSPlainTextResultWrapper2(path, map, callback));
        } else {
            // When the BBS token is missing, the request is sent later from the token callback and
            // this method returns null at once, so such a request cannot be cancelled through the
            // return value.
            String finalApi = api;
            //如果没获取到就先获取
            LoginManager.INSTANCE.getBBSToken(UserManager.INSTANCE.getLoginUser(), isSuccess -> {
                if (isSuccess) {
                    String path = GlobalConfig.INSTANCE.getBBS_URL() + finalApi;
                    if (finalApi.startsWith("http")) {
                        path = finalApi;
                    }
                    NetUtils.INSTANCE.requestLogPrint(path,map);
                    HttpX.get(path).params(map).headers(getBBSHeader()).requestAsync(new BBSPlainTextResultWrapper2(path, map, callback));
                } else {
                    if (callback != null) {
                        // A failed token fetch reports -1001 and no request is sent.
                        callback.onError(-1001, "社区登录失败");
                    }
                }
                return null;
            });
            return null;
        }
    }


    /**
     * bbs-新版(不对) 只有需要登录的才能只用这个接口获取accessToken
     *
     * @param api      接口
     * @param map      参数
     * @param callback 回调
     * @return 返回请求的实例
     */
    public static com.zenvono.libx.HttpX.Cancelable bbsPostTogetBBSTokenRequest(String api, HashMap<String, String> map, com.zenvono.libx.HttpX.IPlainTextResult callback) {
        // Has no login check and sends whatever Authorization header getBBSHeader currently
        // yields, which is none when the user has no BBS token.
        String path = GlobalConfig.INSTANCE.getBBS_URL() + api;
        if (api.startsWith("http")) {
            path = api;
        }
        NetUtils.INSTANCE.requestLogPrint(path,map);
        return com.zenvono.libx.HttpX.post(path).params(map).headers(getBBSHeader()).requestAsync(new BBSPlainTextResultWrapper(path, map, callback));
    }

    /**
     * bbs-新版(不对) post请求
     *
     * @param api      接口
     * @param map      参数
     * @param callback 回调
     * @return 返回请求的实例
     */
    public static com.zenvono.libx.HttpX.Cancelable bbsPostRequest(String api, Map<String, ?> map, com.zenvono.libx.HttpX.IPlainTextResult callback) {
        //需要先判断是否是登录状态
        if (UserManager.INSTANCE.getLoginUser() == null) {
            // Same login gate as bbsGetRequest, returning null after reporting -1000.
            if (callback != null) {
                callback.onError(-1000, "您尚未登录");
            }
            return null;
        }
        //如果需要登录,需要判断是否获取到bbs-token
        if (UserManager.INSTANCE.getLoginUser().getBbsUser() != null) {
            String path = GlobalConfig.INSTANCE.getBBS_URL() + api;
            if (api.startsWith("http")) {
                path = api;
            }
            NetUtils.INSTANCE.requestLogPrint(path,map);
            return com.zenvono.libx.HttpX.post(path).params(map).headers(getBBSHeader()).requestAsync(new BBSPlainTextResultWrapper(path, map, callback));
        } else {
            // The request is deferred until the token fetch succeeds and is sent with the header
            // rebuilt at that moment.
            String finalApi = api;
            //如果没获取到就先获取
            LoginManager.INSTANCE.getBBSToken(UserManager.INSTANCE.getLoginUser(), isSuccess -> {
                if (isSuccess) {
                    String path = GlobalConfig.INSTANCE.getBBS_URL() + finalApi;
                    if (finalApi.startsWith("http")) {
                        path = finalApi;
                    }
                    NetUtils.INSTANCE.requestLogPrint(path,map);
                    com.zenvono.libx.HttpX.post(path).params(map).headers(getBBSHeader()).requestAsync(new BBSPlainTextResultWrapper(path, map, callback));
                } else {
                    if (callback != null) {
                        callback.onError(-1001, "社区登录失败");
                    }
                }
                return null;
            });
            return null;
        }
    }

    /**
     * bbs-新版(不对) post请求
     *
     * @param api      接口
     * @param map      参数
     * @param callback 回调
     * @return 返回请求的实例
     */
    public static HttpX.Cancelable bbsPostRequest(String api, Map<String, ?> map, boolean postJson, HttpX.IPlainTextResult callback) {
        //需要先判断是否是登录状态
        if (UserManager.INSTANCE.getLoginUser() == null) {
            if (callback != null) {
                callback.onError(-1000, "您尚未登录");
            }
            return null;
        }
        //如果需要登录,需要判断是否获取到bbs-token
        if (UserManager.INSTANCE.getLoginUser().getBbsUser() != null) {
            String path = GlobalConfig.INSTANCE.getBBS_URL() + api;
            if (api.startsWith("http")) {
                path = api;
            }
            NetUtils.INSTANCE.requestLogPrint(path,map);
            // postJson decides whether the params are sent as a JSON body; this overload uses
            // BBSPlainTextResultWrapper2, whose checks match BBSPlainTextResultWrapper.
            return HttpX.post(path).params(map).postJson(postJson).headers(getBBSHeader()).requestAsync(new BBSPlainTextResultWrapper2(path, map, callback));
        } else {
            String finalApi = api;
            //如果没获取到就先获取
            LoginManager.INSTANCE.getBBSToken(UserManager.INSTANCE.getLoginUser(), isSuccess -> {
                if (isSuccess) {
                    String path = GlobalConfig.INSTANCE.getBBS_URL() + finalApi;
                    if (finalApi.startsWith("http")) {
                        path = finalApi;
                    }
                    NetUtils.INSTANCE.requestLogPrint(path,map);
                    // The deferred request is started inside the callback and its Cancelable is
                    // discarded.
                    HttpX.post(path).params(map).postJson(postJson).headers(getBBSHeader()).requestAsync(new BBSPlainTextResultWrapper2(path, map, callback));
                } else {
                    if (callback != null) {
                        callback.onError(-1001, "社区登录失败");
                    }
                }
                return null;
            });
            return null;
        }
    }

    /**
     * 获取请求头
     */
    private static HashMap<String, String> getBBSHeader() {
        // The header is rebuilt on every call from the current user, e.g. tokenType "type" and
        // accessToken "tok" give the value "type tok"; with no user or no BBS user the header is
        // removed.
        if (UserManager.INSTANCE.getLoginUser() != null) {
            if (UserManager.INSTANCE.getLoginUser().getBbsUser() != null) {
                bbsHeader.put("Authorization", UserManager.INSTANCE.getLoginUser().getBbsUser().getTokenType() + " " + UserManager.INSTANCE.getLoginUser().getBbsUser().getAccessToken());
            } else {
                bbsHeader.remove("Authorization");
            }
        } else {
            bbsHeader.remove("Authorization");
        }
        return bbsHeader;
    }

    /**
     * Wraps the caller's callback for encrypted requests, checking the reply's code before passing
     * it on.
     */
    private static class IPlainTextResultWrapper implements com.zenvono.libx.HttpX.IPlainTextResult {
        AFAPIEncrypt.EncryptBean encryptBean;
        private final String url;
        private final com.zenvono.libx.HttpX.IPlainTextResult base;

        public IPlainTextResultWrapper(String theUrl, AFAPIEncrypt.EncryptBean encryptBean, com.zenvono.libx.HttpX.IPlainTextResult callback) {
            url = theUrl;
            this.encryptBean = encryptBean;
            base = callback;
        }

        @Override
        public void onError(int code, String msg) {
            // Errors from the HTTP layer and nonzero reply codes both end here; base is invoked
            // without a null check.
            UiThreadX.run(() -> base.onError(code, msg));
        }

        @Override
        public void onResult(String result) {
            NetUtils.INSTANCE.responseLogPrint(url,result);
            try {
                JSONObject j = new JSONObject(result);
                // optInt returns 0 when code is missing, so a JSON reply without code counts as
                // success; {"code":3,"message":"x"} becomes onError(3, "x").
                int code = j.optInt("code");
                if (code != 0) {
                    onError(code, j.optString("message", ""));
                    return;
                }
            } catch (JSONException e) {
                // A reply that is not JSON is only logged here and still reaches base.onResult as
                // raw text.
                e.printStackTrace();
            }

            UiThreadX.run(() -> base.onResult(result));
        }
    }

    /**
     * Applies the same code check as IPlainTextResultWrapper to replies of unencrypted requests.
     */
    private static class IPlainTextResultWrapperWithoutEncrypt implements HttpX.IPlainTextResult {
        private final String url;
        private final Map<String, Object> params;
        private final HttpX.IPlainTextResult base;

        public IPlainTextResultWrapperWithoutEncrypt(String theUrl, Map<String, Object> params, HttpX.IPlainTextResult callback) {
            url = theUrl;
            this.params = params;
            base = callback;
        }

        @Override
        public void onError(int code, String msg) {
            UiThreadX.run(() -> base.onError(code, msg));
        }

        @Override
        public void onResult(String plainText) {
            NetUtils.INSTANCE.responseLogPrint(url,plainText);
            try {
                JSONObject j = new JSONObject(plainText);
                // A missing code reads as 0 and passes; any other value is reported with the
                // message field or an empty string.
                int code = j.optInt("code");
                if (code != 0) {
                    onError(code, j.optString("message", ""));
                    return;
                }
            } catch (JSONException e) {
                // Unparsable text falls through to onResult unchanged.
                e.printStackTrace();
            }

            UiThreadX.run(() -> base.onResult(plainText));
        }
    }

    /**
     * Checks BBS replies, which use capitalised Code, Message and Data keys.
     */
    private static class BBSPlainTextResultWrapper2 implements HttpX.IPlainTextResult {
        private final String url;
        private final Map<String, ?> params;
        private final HttpX.IPlainTextResult base;

        public BBSPlainTextResultWrapper2(String url, Map<String, ?> params, HttpX.IPlainTextResult callback) {
            this.url = url;
            this.params = params;
            base = callback;
        }

        @Override
        public void onResult(String plainText) {
            NetUtils.INSTANCE.responseLogPrint(url,plainText);
            try {
                JSONObject j = new JSONObject(plainText);
                int code = j.optInt("Code");
                if (code != 0) {
                    onError(code, j.optString("Message", ""));
                    return;
                } else { //请求成功，判断数据是否为空
                    Object data = j.opt("Data");
                    // Treats a missing Data key, a JSON null (whose toString is "null") or the
                    // string "null" as an empty result and reports -1.
                    if (data == null || "null".equals(data.toString())) {
                        onError(-1, "获取的数据为空");
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An exception thrown by the caller's onResult is caught and sent to onError(-1,
            // message), which posts another run, so the caller can see both onResult and onError
            // for one reply.
            UiThreadX.run(() -> {
                            try {
                                base.onResult(plainText);
                            } catch (Exception e) {
                                onError(-1, e.getMessage());
                            }
                        }
            );
        }


        @Override
        public void onError(int code, String msg) {
            UiThreadX.run(() -> base.onError(code, msg));
        }
    }

    /**
     * Used by the token-fetch post and the two-argument bbsPostRequest; applies the same Code and
     * Data checks as BBSPlainTextResultWrapper2.
     */
    private static class BBSPlainTextResultWrapper implements com.zenvono.libx.HttpX.IPlainTextResult {
        private final String url;
        private final Map<String, ?> params;
        private final com.zenvono.libx.HttpX.IPlainTextResult base;

        public BBSPlainTextResultWrapper(String url, Map<String, ?> params, com.zenvono.libx.HttpX.IPlainTextResult callback) {
            this.url = url;
            this.params = params;
            base = callback;
        }

        @Override
        public void onResult(String plainText) {
            NetUtils.INSTANCE.responseLogPrint(url,plainText);
            try {
                JSONObject j = new JSONObject(plainText);
                int code = j.optInt("Code");
                if (code != 0) {
                    // A nonzero Code is reported with the Message text, or an empty string when
                    // Message is absent.
                    onError(code, j.optString("Message", ""));
                    return;
                } else { //请求成功，判断数据是否为空
                    Object data = j.opt("Data");
                    if (data == null || "null".equals(data.toString())) {
                        onError(-1, "获取的数据为空");
                        return;
                    }
                }
            } catch (JSONException e) {
                // Unparsable text skips the Code and Data checks and is passed to onResult as is.
                e.printStackTrace();
            }

            UiThreadX.run(() -> {
                try {
                    base.onResult(plainText);
                } catch (Exception e) {
                    // A failure inside the caller's onResult is reported as -1 with the exception
                    // message, which may be null.
                    onError(-1, e.getMessage());
                }
            });
        }


        @Override
        public void onError(int code, String msg) {
            UiThreadX.run(() -> base.onError(code, msg));
        }
    }
}
