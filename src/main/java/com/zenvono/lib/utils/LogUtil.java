/*
 * Static Log wrappers that do nothing until setLogEnabled(true) is called. Each message is
 * prefixed with the calling thread's id and the caller's class and method, and the tag gets the
 * shared prefix. Long text is split into 3072-character pieces, each logged as its own entry.
 * Because logEnabled is checked first, disabled calls skip the stack walk.
 */
package com.zenvono.lib.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LogUtil {
    private static boolean logEnabled = false;
    private static String prefix = "Log** ";
    private static int SEGMENT_SIZE = 3072; // 3K

    public static void setLogEnabled(boolean isEnable){
        logEnabled = isEnable;
    }

    public static boolean isLogEnabled(){
        return logEnabled;
    }

    public static void setPrefix(String prefixStr){
        prefix = prefixStr;
    }

    public static String getPrefix(){
        return prefix;
    }

    /**
     * Frame 0 is buildMessage and frame 1 the public logging method, so the search starts at frame
     * 2, the caller; a shorter stack leaves both names empty.
     */
    private static String buildMessage(String msg) {
        StackTraceElement[] stacks = new Throwable().fillInStackTrace().getStackTrace();
        String methodName = "";
        String className = "";

        for (int i = 2; i < stacks.length; i ++) {
            if(!stacks[i].getClass().equals(LogUtil.class)){
                methodName = stacks[i].getMethodName();
                className = stacks[i].getClassName();
                break;
            }
        }

        return String.format(Locale.US, "call thread id:[%d] ,call method:%s: %s", Thread.currentThread().getId(), className+"#"+methodName, msg);
    }

    /**
     * Splits from the front in SEGMENT_SIZE steps, e.g. 7000 characters give pieces of 3072, 3072
     * and 856. An empty string still yields one empty segment.
     */
    private static String[] getSegments(String str) {
        List<String> lists = new ArrayList<String>();
        while (str.length() > SEGMENT_SIZE) {
            lists.add(str.substring(0, SEGMENT_SIZE));
            str = str.substring(SEGMENT_SIZE);
        }
        lists.add(str);
        return lists.toArray(new String[]{});
    }

    public static void v(String tag, String msg) {
        if (logEnabled) {
            for (String seg : getSegments(buildMessage(msg))) {
                Log.v(prefix+tag, seg);
            }
        }
    }

    public static void d(String tag, String msg) {
        if (logEnabled) {
            for (String seg : getSegments(buildMessage(msg))) {
                Log.d(prefix+tag, seg);
            }
        }
    }

    public static void i(String tag, String msg) {
        if (logEnabled) {
            for (String seg : getSegments(buildMessage(msg))) {
                Log.i(prefix+tag, seg);
            }
        }
    }

    public static void w(String tag, String msg) {
        if (logEnabled) {
            for (String seg : getSegments(buildMessage(msg))) {
                Log.w(prefix + tag, seg);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (logEnabled) {
            for (String seg : getSegments(buildMessage(msg))) {
                Log.e(prefix+tag, seg);
            }
        }
    }

    /**
     * The message here is only the caller line; the throwable's stack trace is passed to Log.e
     * unsplit.
     */
    public static void e(String tag, Throwable e) {
        if (logEnabled) {
            Log.e(prefix + tag, buildMessage(""), e);
        }
    }

}
