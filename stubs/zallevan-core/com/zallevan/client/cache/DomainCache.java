// Stand-in for the cloud-phone client core's DomainCache (not in the tree): only the members this project calls.
package com.zallevan.client.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** The backup top domains of the API, as handed over by the host. */
public class DomainCache {
    private static final DomainCache INSTANCE = new DomainCache();
    private SharedPreferences prefs;
    private volatile String bakTopDomainNames;

    public static DomainCache getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (context == null) return;
        prefs = context.getApplicationContext().getSharedPreferences("zallevan_client_domain", Context.MODE_PRIVATE);
        bakTopDomainNames = prefs.getString("bakTopDomainNames", null);
    }

    public synchronized void setBakTopDomainNames(String names) {
        if (names == null || names.trim().isEmpty()) throw new IllegalArgumentException("empty domain list");
        bakTopDomainNames = names;
        if (prefs != null) prefs.edit().putString("bakTopDomainNames", names).apply();
    }

    public String getBakTopDomainNames() {
        return bakTopDomainNames;
    }
}
