/*
 * Signs an outgoing request by attaching headers. sign parses the body as JSON and inserts a "t"
 * timestamp into an empty object body, then builds fixed identity headers and a SIGN header. The
 * signature covers the license id, the chosen key, the canonical parameter string from
 * ParamEncoder and the timestamp; the same millisecond value also goes into APP_TIME and "t".
 * Public hooks let subclasses replace single steps.
 */
package com.sq.api.sign;

import android.text.TextUtils;

import com.sq.api.ApiConfig;
import com.sq.api.core.ApiRequest;
import com.sq.api.core.RequestBody;
import com.sq.api.core.util.ApiLog;
import com.sq.api.util.SignUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignProcessor implements Signer {
    /**
     * URL path suffixes whose requests are signed with the license id instead of the app key; see
     * isSignable.
     */
    public HashSet<String> excludePaths = new HashSet<>();

    public boolean isSignable(ApiConfig config, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.endsWith("/")) {
            url += "/";
        }

        for (String path : excludePaths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (!path.endsWith("/")) {
                path += "/";
            }
            if (url.endsWith(path)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void sign(ApiRequest req, ApiConfig config, SignContext chain) {
        String paramString = req.getBody().asString();
        // An empty body is treated as an empty object, so it still receives the "t" field.
        if (TextUtils.isEmpty(paramString)) {
            paramString = "{}";
        }
        Object param = null;
        try {
            // If parsing fails, param stays null, no timestamp is added and the body is left
            // unchanged.
            if (paramString.trim().startsWith("[")) {
                param = new JSONArray(paramString);
            } else {
                param = new JSONObject(paramString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // auto add t param for avoid sign fail
        long timeMillis = System.currentTimeMillis();
        // The body is rewritten from the JSON only when the field was added, so the sent body
        // matches the signed parameters.
        if (SignProcessor.addTimestampIfEmpty(param, "" + timeMillis)) {
            ApiLog.debug("auto add t param for avoid sign fail");
            paramString = param.toString();
            req.setBody(new RequestBody(paramString.getBytes()));
        }
        req.putHeaders(
                buildHeaders(req, config, chain, param, isSignable(config, req.getUrl()), timeMillis));
    }

    private Map<String, String> buildHeaders(ApiRequest req, ApiConfig config, SignContext chain, Object param, boolean signable, long timeMillis) {
        String appLicenseId = config.getAppLicenseId();
        config.getAppKey();
        String timeStr = "" + timeMillis;
        Map<String, String> headers = new HashMap<>();
        headers.put("APP_LICENSE_ID", appLicenseId);
        headers.put("APP_TIME", timeStr);
        headers.put("USER_TOKEN", config.getUserToken());
        headers.put("OS", "android");
        headers.put("API_VERSION", config.getApiVersion());
        if (!TextUtils.isEmpty(config.getMobilePhoneUid())) {
            headers.put("MOBILE_PHONE_UID", config.getMobilePhoneUid());
        }
        appendExtras(headers, config);
        String paramString = canonicalize(param);
        String key = selectKey(req, config, chain, signable);
        SignData requestData = new SignData(appLicenseId, key, paramString, timeMillis);
        String str = buildSignSource(req, config, requestData);
        headers.put("SIGN", computeSign(key, str));
        return headers;
    }

    /**
     * Signable URLs use the app key and excluded ones use the license id; an empty app key also
     * falls back to the license id.
     */
    public String selectKey(ApiRequest req, ApiConfig config, SignContext chain, boolean signable) {
        String key;
        if (signable) {
            key = config.getAppKey();
        } else {
            key = config.getAppLicenseId();
        }
        if (TextUtils.isEmpty(key)) {
            key = config.getAppLicenseId();
        }
        return key;
    }

    /**
     * Adds "t" only to an empty JSONObject or Map and reports whether it did. Null, arrays and
     * non-empty containers are left untouched, and a failing put is rethrown unchecked.
     */
    public static boolean addTimestampIfEmpty(Object data, String timestamp) {
        if (data == null) {
            return false;
        }

        try {
            if (data instanceof JSONObject && ((JSONObject) data).length() == 0) {
                ((JSONObject) data).put("t", timestamp);
                return true;
            }

            if (data instanceof Map && ((Map) data).isEmpty()) {
                ((Map) data).put("t", timestamp);
                return true;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return false;
    }

    public String canonicalize(Object data) {
        return ParamEncoder.encode(data);
    }


    public String buildSignSource(ApiRequest req, ApiConfig config, SignData data) {
        // Plain concatenation with no separators, e.g. license "L1", key "K", params "1&" and time
        // 123 give "L1K1&123".
        return data.appLicenseId + data.key + data.params + data.time;
    }

    public String computeSign(String key, String source) {
        return SignUtils.sign(key, source);
    }

    /**
     * Does nothing here. An override can add headers, which are put after the fixed ones and
     * before SIGN but are not part of the default sign source.
     */
    public void appendExtras(Map<String, String> headers, ApiConfig config) {
    }
}
