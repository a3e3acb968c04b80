// Stand-in for the GeeTest OneLogin SDK (com.geetest.onelogin, vendor; not served): plain stand-in for a
// sign-in service. One-click (carrier) login is not available here: the SDK never initialises and
// requestToken answers with an error result.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class OneLoginHelper {
    private static final String TAG = "OneLogin";
    /** The error code reported when one-click login cannot be used. */
    public static final int ERROR_UNAVAILABLE = -20200;
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private boolean logEnable;
    private String logTag = TAG;
    private boolean privacyChecked;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /** Always false: there is no carrier SDK here. */
    public boolean isInitSuccess() {
        return false;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    public OneLoginHelper setLogEnable(boolean enable, String tag) {
        logEnable = enable;
        if (tag != null) logTag = tag;
        return this;
    }

    public OneLoginHelper setRequestTimeout(int preTokenTimeout, int requestTokenTimeout) {
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        log("init " + appId + ": one-click login is not available");
        return this;
    }

    public OneLoginHelper register(String businessId) {
        return this;
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
        return this;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public void setProtocolCheckState(boolean checked) {
        privacyChecked = checked;
    }

    /** Describes the current network; no carrier is known here. */
    public JSONObject getCurrentNetworkInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("operatorType", "");
            info.put("networkType", "");
        } catch (JSONException ignored) {
            // cannot happen with string values
        }
        return info;
    }

    public void dismissAuthActivity() {
        registerViews.clear();
    }

    /** Answers the listener (on the main thread) with an error result: no auth page, no token. */
    public void requestToken(OneLoginThemeConfig themeConfig, final AbstractOneLoginListener listener) {
        registerViews.clear();
        final JSONObject result = new JSONObject();
        try {
            JSONObject metadata = new JSONObject();
            metadata.put("error_data", "one-click login is not available");
            result.put("status", 500);
            result.put("errorCode", ERROR_UNAVAILABLE);
            result.put("metadata", metadata);
        } catch (JSONException ignored) {
            // cannot happen with these values
        }
        log("requestToken: " + result);
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    private void log(String message) {
        if (logEnable) Log.d(logTag, message);
    }
}
