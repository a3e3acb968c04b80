// Stand-in for orhanobut Logger (com.orhanobut:logger) under the obfuscated names the code uses:
// f.a(adapter) = addLogAdapter, f.a(message) = d(message), f.b(message) = i(message). Each message goes
// to every added adapter that finds it loggable.
package com.a.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f {
    private static final List<a> ADAPTERS = new CopyOnWriteArrayList<>();

    private f() {
    }

    /** addLogAdapter */
    public static void a(a adapter) {
        if (adapter != null) ADAPTERS.add(adapter);
    }

    /** d(message) */
    public static void a(String message) {
        log(Log.DEBUG, message);
    }

    /** i(message) */
    public static void b(String message) {
        log(Log.INFO, message);
    }

    private static void log(int priority, String message) {
        for (a adapter : ADAPTERS) {
            if (adapter.a(priority, null)) adapter.log(priority, null, message);
        }
    }
}
