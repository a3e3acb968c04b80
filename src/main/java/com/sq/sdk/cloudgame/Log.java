/*
 * Each call first records a timestamped line in a bounded in-memory queue, then passes the message
 * on to android.util.Log. The d, i and w methods pass it on only while enabled is true, and e
 * always does. The queue is guarded by the class lock, and lines() returns a copy, so an upload
 * can read it while logging goes on.
 */
package com.sq.sdk.cloudgame;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The SDK's log: android.util.Log while logging is on, and always the last lines in memory for
 * the log upload.
 */
public final class Log {

    /**
     * Once 500 lines are kept, each new line drops the oldest, so after 501 calls the queue holds
     * calls 2 to 501.
     */
    private static final int KEPT_LINES = 500;
    private static final Deque<String> lines = new ArrayDeque<>();
    public static volatile boolean enabled = true;

    private Log() {
    }

    public static void d(String tag, String msg) {
        keep("D", tag, msg);
        if (enabled) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        keep("I", tag, msg);
        if (enabled) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        keep("W", tag, msg);
        if (enabled) {
            android.util.Log.w(tag, msg);
        }
    }

    /**
     * There is no enabled check here, so errors reach logcat even with logging off.
     */
    public static void e(String tag, String msg) {
        keep("E", tag, msg);
        android.util.Log.e(tag, msg);
    }

    public static synchronized List<String> lines() {
        return new ArrayList<>(lines);
    }

    private static synchronized void keep(String level, String tag, String msg) {
        if (lines.size() == KEPT_LINES) {
            lines.removeFirst();
        }
        lines.addLast(System.currentTimeMillis() + " " + level + "/" + tag + ": " + msg);
    }
}
