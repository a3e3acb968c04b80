package com.cyvitra.zybox.util;

import android.util.Log;

/**
 * 简单的 log 封装
 */
public class Logger {
    /**
     * 自己的前缀
     */
    private static final String PREFIX = "ZY_BOX";

    // 默认是 true
    private static boolean sDebugMode = true;

    /**
     * 设置 debug 模式
     *
     * @param debugMode true 打印 log, false 不打印
     */
    public static void setDebugMode(boolean debugMode) {
        // Applies to every Logger call process-wide; it starts true, so everything logs until this
        // is set to false.
        sDebugMode = debugMode;
    }

    /**
     * 是否是 debug 模式
     *
     * @return true 是, false 不是
     */
    public static boolean isDebugMode() {
        return sDebugMode;
    }

    /**
     * 打印一般信息
     *
     * @param message 日志信息
     */
    public static void info(String message) {
        if(!isDebugMode()) {
            return;
        }
        // The tag reads "ZY_BOX:Class#method"; the two-argument forms append ":tag".
        Log.i(PREFIX + ":" + getClassAndMethod(), message);
    }

    /**
     * 打印一般信息
     *
     * @param tag     标签
     * @param message 日志信息
     */
    public static void info(String tag, String message) {
        if(!isDebugMode()) {
            return;
        }
        Log.i(PREFIX + ":" + getClassAndMethod() + ":" + tag, message);
    }

    /**
     * 打印错误
     *
     * @param message 日志信息
     */
    public static void error(String message) {
        if(!isDebugMode()) {
            return;
        }
        Log.e(PREFIX + ":" + getClassAndMethod(), message);
    }

    /**
     * 打印错误
     *
     * @param tag     标签
     * @param message 日志信息
     */
    public static void error(String tag, String message) {
        if(!isDebugMode()) {
            return;
        }
        Log.e(PREFIX + ":" + getClassAndMethod() + ":" + tag, message);
    }

    public static void debug(String message) {
        if(!isDebugMode()) {
            return;
        }
        Log.d(PREFIX + ":" + getClassAndMethod(), message);
    }

    /**
     * 打印调试信息
     *
     * @param tag     标签
     * @param message 日志信息
     */
    public static void debug(String tag, String message) {
        if(!isDebugMode()) {
            return;
        }
        Log.d(PREFIX + ":" + getClassAndMethod() + ":" + tag, message);
    }

    /**
     * 打印警告信息
     *
     * @param message 日志信息
     */
    public static void warn(String message) {
        if(!isDebugMode()) {
            return;
        }
        Log.w(PREFIX + ":" + getClassAndMethod(), message);
    }

    /**
     * 打印警告信息
     *
     * @param tag     标签
     * @param message 日志信息
     */
    public static void warn(String tag, String message) {
        if(!isDebugMode()) {
            return;
        }
        Log.w(PREFIX + ":" + getClassAndMethod() + ":" + tag, message);
    }

    /**
     * Builds "Class#method" from the current stack. With an empty result it returns "#".
     */
    private static String getClassAndMethod() {
        StackTraceElement[] elements = (new Throwable()).fillInStackTrace().getStackTrace();
        // Index 0 is this method and index 1 is the public logging method, so the search starts at
        // the caller's frame.
        int i = 2;
        String clz = "";
        String method = "";
        while(i < elements.length) {
            if(!elements[i].getClass().equals(Logger.class)) {
                clz = elements[i].getClassName();
                method = elements[i].getMethodName();
                break;
            }
            i++;
        }
        return clz + "#" + method;
    }
}
