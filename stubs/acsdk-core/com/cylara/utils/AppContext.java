// Stand-in for the older streaming engine's com.cylara.utils.AppContext (not in the tree): only the members this project calls.
package com.cylara.utils;

import android.content.Context;

/** The application context. */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return ContextProvider.getContext();
    }
}
