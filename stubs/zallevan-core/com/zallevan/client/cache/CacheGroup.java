// Stand-in for the cloud-phone client core's CacheGroup (not in the tree): only the members this project calls.
package com.zallevan.client.cache;

import android.os.Bundle;

/** The launch cache of one cloud phone, keyed by the bundle's "userPhoneId". */
public class CacheGroup {
    private static final CacheGroup INSTANCE = new CacheGroup();

    public static CacheGroup getInstance() {
        return INSTANCE;
    }

    public void invalidate(Bundle bundle) {
        CacheManager.getInstance().invalidate(bundle);
    }

    /** Keeps the latest launch values of the bundle's cloud phone. */
    public void update(Bundle key, Bundle values) {
    }
}
