// The hot-fix library's log calls (missing from the tree): only the members this project calls. They go
// through the library's Logger, so they show when CloudSdkSuper enables it.
package com.sq.libhotfix;

import android.util.Log;

import com.sq.libhotfix.utils.log.Logger;

public final class SQLog {
    private SQLog() {
    }

    public static void d(String msg) {
        Logger.Holder.INSTANCE.log(Log.DEBUG, msg);
    }

    public static void i(String msg) {
        Logger.Holder.INSTANCE.log(Log.INFO, msg);
    }

    public static void w(String msg) {
        Logger.Holder.INSTANCE.log(Log.WARN, msg);
    }

    public static void e(String msg) {
        Logger.Holder.INSTANCE.log(Log.ERROR, msg);
    }
}
