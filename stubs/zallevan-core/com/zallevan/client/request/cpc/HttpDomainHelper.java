// Stand-in for the cloud-phone client core's HttpDomainHelper (not in the tree): only the members this project calls.
package com.zallevan.client.request.cpc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zallevan.client.api.IRequestListener;
import com.cylara.acsdk.widget.PlayerFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * Checks the worker domain before a launch and remembers the last start for a replay. Without
 * DNS lookups here, a domain passes when it is a well-formed host name (or none is given).
 */
public class HttpDomainHelper {
    private static final HttpDomainHelper INSTANCE = new HttpDomainHelper();
    private static final Pattern HOST = Pattern.compile("^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*(:\\d{1,5})?$");
    public static String sSkPart1;

    private PlayerFragment lastFragment;
    private Bundle lastBundle;

    public static HttpDomainHelper getInstance() {
        return INSTANCE;
    }

    public boolean isResolvable(String domain) {
        if (TextUtils.isEmpty(domain)) return false;
        String host = domain.replaceFirst("^[a-zA-Z]+://", "");
        int slash = host.indexOf('/');
        if (slash >= 0) host = host.substring(0, slash);
        return HOST.matcher(host).matches();
    }

    /** checkType 0 at init, 1 before a launch; the listener hears the outcome as JSON. */
    public void checkWorkerDomainAvailable(int checkType, Context context, String domain, String userId, IRequestListener listener) {
        if (listener == null) return;
        JSONObject answer = new JSONObject();
        try {
            if (TextUtils.isEmpty(domain) || isResolvable(domain)) {
                listener.onSuccess(answer.put("code", 1).put("domain", domain == null ? "" : domain).toString());
            } else {
                listener.onError(answer.put("code", 5021306).put("message", "worker domain not resolvable: " + domain).toString());
            }
        } catch (JSONException e) {
            listener.onError(e.getMessage());
        }
    }

    public synchronized void setLastStart(PlayerFragment fragment, Bundle bundle) {
        lastFragment = fragment;
        lastBundle = bundle;
    }

    public synchronized PlayerFragment getLastFragment() {
        return lastFragment;
    }

    public synchronized Bundle getLastBundle() {
        return lastBundle;
    }
}
