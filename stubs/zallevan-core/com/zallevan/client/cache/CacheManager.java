// Stand-in for the cloud-phone client core's CacheManager (not in the tree): only the members this project calls.
package com.zallevan.client.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/** The client's launch caches (licences, last launch), per cloud phone, in SharedPreferences. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private SharedPreferences prefs;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (context != null) prefs = context.getApplicationContext().getSharedPreferences("zallevan_client_cache", Context.MODE_PRIVATE);
    }

    public synchronized boolean hasLicenseCache(String md5) {
        return prefs != null && md5 != null && prefs.contains("license." + md5);
    }

    /** Drops the entries of the cloud phone named by "userPhoneId". */
    public synchronized void clear(Bundle extras) {
        String id = extras == null ? null : extras.getString("userPhoneId");
        if (prefs == null || id == null) return;
        SharedPreferences.Editor e = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(id + ".")) e.remove(key);
        }
        e.apply();
    }

    /** Drops the session's launch entry. */
    public synchronized void clear() {
        if (prefs != null) prefs.edit().remove("lastLaunch").apply();
    }

    /** Forgets the launch cached for this bundle's cloud phone. */
    public void invalidate(Bundle bundle) {
        clear(bundle);
    }

    public synchronized void clearAll() {
        if (prefs != null) prefs.edit().clear().apply();
    }

    public synchronized void release() {
        prefs = null;
    }
}
