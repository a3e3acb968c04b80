// Stand-in for the older streaming engine's com.cylara.utils.ContextHolder (not in the tree): only the members this project calls.
package com.cylara.utils;

import android.content.Context;

/** Holds the application context given at init (else the running application's). */
public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void init(Context c) {
        context = c != null ? c.getApplicationContext() : null;
    }

    public static Context get() {
        return context != null ? context : ContextProvider.getContext();
    }

    public static Context getContext() {
        return get();
    }
}
