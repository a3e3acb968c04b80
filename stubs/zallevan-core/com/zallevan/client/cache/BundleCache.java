// Stand-in for the cloud-phone client core's BundleCache (not in the tree): only the members this project calls.
package com.zallevan.client.cache;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stores a map of flat Bundles (string, int, long, boolean values) as JSON in SharedPreferences. */
public class BundleCache {
    private static final BundleCache INSTANCE = new BundleCache();

    public static BundleCache getInstance() {
        return INSTANCE;
    }

    public Map<String, Bundle> read(SharedPreferences prefs, String key) {
        Map<String, Bundle> map = new HashMap<>();
        if (prefs == null) return map;
        try {
            JSONObject all = new JSONObject(prefs.getString(key, "{}"));
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String id = it.next();
                JSONObject o = all.getJSONObject(id);
                Bundle b = new Bundle();
                for (Iterator<String> ks = o.keys(); ks.hasNext(); ) {
                    String k = ks.next();
                    Object v = o.get(k);
                    if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
                    else if (v instanceof Integer) b.putInt(k, (Integer) v);
                    else if (v instanceof Long) b.putLong(k, (Long) v);
                    else b.putString(k, String.valueOf(v));
                }
                map.put(id, b);
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    public void write(SharedPreferences prefs, String key, Map<String, Bundle> bundles) {
        if (prefs == null) return;
        JSONObject all = new JSONObject();
        try {
            if (bundles != null) {
                for (Map.Entry<String, Bundle> e : bundles.entrySet()) {
                    JSONObject o = new JSONObject();
                    Bundle b = e.getValue();
                    if (b != null) for (String k : b.keySet()) {
                        Object v = b.get(k);
                        if (v instanceof Boolean || v instanceof Integer || v instanceof Long || v instanceof String) o.put(k, v);
                    }
                    all.put(e.getKey(), o);
                }
            }
        } catch (Exception ignored) {
        }
        prefs.edit().putString(key, all.toString()).apply();
    }
}
