// Stand-in for the cloud-phone client core's SpUtils (not in the tree): only the members this project calls.
package com.zallevan.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** Per cloud phone connection info (ip, port, box id), kept in SharedPreferences. */
public class SpUtils {
    private static final String NAME = "zallevan_client_phones";
    private static SharedPreferences sPrefs;

    public static synchronized void init(Context context) {
        if (context != null) sPrefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Forgets the session's entries. */
    public static synchronized void exit() {
        if (sPrefs != null) sPrefs.edit().clear().apply();
    }

    private static String get(String key) {
        return sPrefs == null ? "" : sPrefs.getString(key, "");
    }

    public static String getIP(String userPhoneId) { return get(userPhoneId + ".ip"); }
    public static String getPort(String userPhoneId) { return get(userPhoneId + ".port"); }
    public static String getBoxId(String userPhoneId) { return get(userPhoneId + ".boxId"); }

    /** userPhoneId to ip of every known cloud phone. */
    public static synchronized Map<String, String> getUserPhoneInfoMap() {
        Map<String, String> map = new HashMap<>();
        if (sPrefs == null) return map;
        for (Map.Entry<String, ?> e : sPrefs.getAll().entrySet()) {
            if (e.getKey().endsWith(".ip")) map.put(e.getKey().substring(0, e.getKey().length() - 3), String.valueOf(e.getValue()));
        }
        return map;
    }
}
