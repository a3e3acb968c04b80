// Stand-in for orhanobut Logger (com.orhanobut:logger 2.2.0, not served here): Logger.addLogAdapter,
// d(object) and i(message). Each message goes to every added adapter that finds it loggable.
package com.orhanobut.logger;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    private static final List<AndroidLogAdapter> ADAPTERS = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogAdapter(AndroidLogAdapter adapter) {
        if (adapter != null) ADAPTERS.add(adapter);
    }

    public static void d(Object object) {
        log(Log.DEBUG, String.valueOf(object));
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, args == null || args.length == 0 ? message : String.format(message, args));
    }

    private static void log(int priority, String message) {
        for (AndroidLogAdapter adapter : ADAPTERS) {
            if (adapter.isLoggable(priority, null)) adapter.log(priority, null, message);
        }
    }
}
