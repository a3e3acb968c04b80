// Stand-in for the streaming vendor's logger (com.cylara.utils.Log; vendor, not in the tree or any
// registry), with the members the SDK files call: tagged messages at four levels (info also with a
// format and its arguments), to android.util.Log.
package com.cylara.utils;

public final class Log {
    private Log() {
    }

    public static void debug(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String format, Object... args) {
        android.util.Log.i(tag, String.format(format, args));
    }

    public static void warn(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        android.util.Log.e(tag, String.valueOf(msg), e);
    }
}
