/*
 * Sends messages to Android logcat only when the global switch is on and the level threshold
 * allows them. Each tag gets a "cp-" prefix, and each method returns logcat's result, or 0 when
 * the message is suppressed.
 */
package com.sq.base.pub;

public final class Log {
    //sdk打印控制，默认DEBUG级别
    public static LogLevel level = LogLevel.DEBUG;
    //日志总开关，默认开启
    public static boolean enabled = true;

    /**
     * Declaration order is the verbosity scale: with level INFO, error and info print but debug
     * does not; DEFAULT suppresses all three.
     */
    public enum LogLevel {
        DEFAULT,    //默认关闭
        ERROR, WARNING, INFO, DEBUG;
    }

    public static int info(String tag, String msg) {
        if (enabled && level.compareTo(LogLevel.INFO) >= 0) {
            return android.util.Log.i("cp-" + tag, msg);
        }
        return 0;
    }

    public static int debug(String tag, String msg) {
        if (enabled && level.compareTo(LogLevel.DEBUG) >= 0) {
            return android.util.Log.d("cp-" + tag, msg);
        }
        return 0;
    }

    public static int print(String tag, String msg) {
        return debug(tag, msg);
    }

    public static int error(String tag, String msg) {
        if (enabled && level.compareTo(LogLevel.ERROR) >= 0) {
            return android.util.Log.e("cp-" + tag, msg);
        }
        return 0;
    }
}
