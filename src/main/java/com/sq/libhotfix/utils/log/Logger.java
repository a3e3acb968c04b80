/*
 * Writes varargs messages to Android's Log through one shared instance reached as Holder.INSTANCE.
 * The public fields enabled, minLevel and tag decide whether and under which tag each call prints,
 * and DefaultLogConfig joins the arguments into one line.
 */
package com.sq.libhotfix.utils.log;

import android.util.Log;

import java.util.Arrays;

/**
 * V &lt; D &lt; I &lt; W &lt; E
 * 2  3     4   5    6
 */
public class Logger {

    public static class Holder {
        public static final Logger INSTANCE = new Logger();
    }

    public LogConfig config;
    public boolean enabled;
    public int minLevel;
    public String tag;

    public Logger() {
        this.config = new DefaultLogConfig();
        this.enabled = false;
        this.minLevel = Log.DEBUG;
        this.tag = null;
    }

    /**
     * Does nothing when disabled, when logInfo or config is null, or when level is below minLevel;
     * with the default DEBUG (3), a VERBOSE (2) call is dropped.
     */
    public void log(int level, Object... logInfo) {
        if (logInfo == null || !enabled || config == null) {
            return;
        }

        if (level < minLevel) {
            return;
        }

        String tempTag = tag;

        // With no fixed tag, two or more arguments make the first one the tag, and it still
        // appears in the message because every argument is formatted below.
        if (tag == null) {
            if (logInfo.length > 1) {
                tempTag = logInfo[0] + "";
            } else {
                tempTag = "cp-sqHotfix";
            }
        }

        // The cast needs config to be a DefaultLogConfig; any other LogConfig throws
        // ClassCastException here.
        StringBuilder stringBuilder = ((DefaultLogConfig) config).getLogString(logInfo);

        Log.println(level, tempTag, stringBuilder.toString());
    }

    public static class DefaultLogConfig implements LogConfig {

        StringBuilder getLogString(Object... logInfo) {

            StringBuilder stringBuilder = new StringBuilder();
            for (Object s : logInfo) {
                if (s == null) {
                    stringBuilder.append(" null");
                } else if (s instanceof Throwable) {
                    Throwable throwable = (Throwable) s;
                    stringBuilder.append("\n").append(Log.getStackTraceString(throwable));
                } else if (s.getClass().isArray()) {
                    // Wrapping the array and cutting the outer brackets prints nested contents:
                    // int[]{1, 2} gives "[[1, 2]]", and " [1, 2]" is appended.
                    String array = Arrays.deepToString(new Object[]{s});
                    stringBuilder.append(" ").append(array, 1, array.length() - 1);
                } else {
                    stringBuilder.append(" ");
                    stringBuilder.append(s);
                }
            }
            return stringBuilder;
        }
    }



}
