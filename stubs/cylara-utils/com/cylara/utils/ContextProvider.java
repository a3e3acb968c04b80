// Stand-in for the streaming vendor's context holder (com.cylara.utils.ContextProvider; vendor, not
// in the tree or any registry): getContext() gives the application context of the running process.
package com.cylara.utils;

import android.content.Context;

public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
