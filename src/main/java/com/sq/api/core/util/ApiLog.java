/*
 * Writes varargs messages to the Android log under one fixed tag at error, verbose or debug level.
 * All three levels are gated by one shared static switch, and format builds the text each of them
 * sends.
 */
package com.sq.api.core.util;

import android.util.Log;

import java.util.Arrays;

public class ApiLog {
    /**
     * Static and shared by all callers; when false, the three level methods return before anything
     * is formatted.
     */
    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        ApiLog.enabled = enabled;
    }

    public static void error(Object... args) {
        if (!enabled) {
            return;
        }
        Log.e("API-MODULE", format(args));
    }

    public static void verbose(Object... args) {
        if (!enabled) {
            return;
        }
        Log.v("API-MODULE", format(args));
    }

    public static void debug(Object... args) {
        if (!enabled) {
            return;
        }
        Log.d("API-MODULE", format(args));
    }

    /**
     * Each argument gets a leading space, so format("a", null, 3) yields " a null 3"; a Throwable
     * instead starts a new line with its full stack trace.
     */
    public static String format(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args) {
            if (o == null) {
                sb.append(" ").append("null");
            } else if (o instanceof Throwable) {
                sb.append("\n").append(getStackTrace(((Throwable) o)));
            } else if (o instanceof Object[]) {
                sb.append(" ").append(Arrays.toString((Object[]) o));
            } else {
                sb.append(" ").append(o);
            }
        }
        return sb.toString();
    }

    public static String getStackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
