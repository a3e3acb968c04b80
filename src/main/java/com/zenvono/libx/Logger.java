/*
 * Static logging helpers that write to Logcat only while debug mode is on, building each tag from
 * a fixed prefix, the calling class and method, and an optional extra tag.
 */
package com.zenvono.libx;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    private static final String PREFIX = "AF_SDK";
    /**
     * Starts true, so logging is on until setDebugMode(false) is called.
     */
    private static boolean sDebugMode = true;

    public static void setDebugMode(boolean sDebugMode) {
        Logger.sDebugMode = sDebugMode;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    public static void info(String info) {
        if (!isDebugMode()) return;
        Log.i(PREFIX + ":" + getClassAndMethod(), info);
    }

    public static void info(String tag, String info) {
        if (!isDebugMode()) return;
        Log.i(PREFIX + ":" + getClassAndMethod() + ":" + tag, info);
    }

    public static void error(String info) {
        if (!isDebugMode()) return;
        Log.e(PREFIX + ":" + getClassAndMethod(), info);
    }

    public static void error(String tag, String info) {
        if (!isDebugMode()) return;
        Log.e(PREFIX + ":" + getClassAndMethod() + ":" + tag, info);
    }

    public static void debug(String info) {
        if (!isDebugMode()) return;
        Log.d(PREFIX + ":" + getClassAndMethod(), info);
    }

    public static void debug(String tag, String info) {
        if (!isDebugMode()) return;
        Log.d(PREFIX + ":" + getClassAndMethod() + ":" + tag, info);
    }

    public static void warn(String info) {
        if (!isDebugMode()) return;
        Log.w(PREFIX + ":" + getClassAndMethod(), info);
    }

    public static void warn(String tag, String info) {
        if (!isDebugMode()) return;
        Log.w(PREFIX + ":" + getClassAndMethod() + ":" + tag, info);
    }

    private static String getClassAndMethod() {
        String claName = "";
        String methodName = "";
        // Frame 0 is getClassAndMethod and frame 1 is the Logger method that called it.
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();

        // Starting at index 2 reaches the code that called the Logger method.
        for (int i = 2; i < stackTrace.length; i++) {
            if (!stackTrace[i].getClass().equals(Logger.class)) {
                claName = stackTrace[i].getClassName();
                methodName = stackTrace[i].getMethodName();
                break;
            }
        }
        // Produces tags such as AF_SDK:com.example.Foo#bar, with an extra :tag suffix from the
        // two-argument methods.
        return claName + "#" + methodName;
    }
}
