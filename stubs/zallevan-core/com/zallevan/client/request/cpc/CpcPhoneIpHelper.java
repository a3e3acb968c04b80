// Stand-in for the cloud-phone client core's CpcPhoneIpHelper (not in the tree): only the members this project calls.
package com.zallevan.client.request.cpc;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;

/** Copies the cloud phone's address fields of an API answer into the request bundle. */
public class CpcPhoneIpHelper {
    public static void applyIpInfo(Bundle bundle, JSONObject data) {
        if (bundle == null || data == null) return;
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            String key = it.next();
            Object v = data.opt(key);
            if (v != null && !(v instanceof JSONObject) && v != JSONObject.NULL) bundle.putString(key, String.valueOf(v));
        }
    }
}
