// Stand-in for the cloud-phone client core's SpCache (not in the tree): only the members this project calls.
package com.zallevan.client.cache;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;

/** Reads and writes a map of Bundles in SharedPreferences (the same format as BundleCache). */
public class SpCache {
    private static final SpCache INSTANCE = new SpCache();

    public static SpCache getInstance() {
        return INSTANCE;
    }

    public Map<String, Bundle> readMap(SharedPreferences prefs, String key) {
        return BundleCache.getInstance().read(prefs, key);
    }

    public void saveMap(SharedPreferences prefs, String key, Map<String, Bundle> map) {
        BundleCache.getInstance().write(prefs, key, map);
    }
}
