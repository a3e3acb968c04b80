/*
 * Keeps the process Application in a lazily created singleton; setContext stores the application
 * context of whatever Context it is given.
 */
package com.sq.api.util;

import android.app.Application;
import android.content.Context;

public class AppContext {
    public Application application;

    public static class Holder {
        public static final AppContext INSTANCE = new AppContext();

        public static AppContext getInstance() {
            return INSTANCE;
        }
    }

    public static void setContext(Context context) {
        // A null context is ignored, leaving any earlier value in place.
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        if (context != Holder.getInstance().application) {
            Holder.getInstance().application = (Application) context;
        }
    }
}
