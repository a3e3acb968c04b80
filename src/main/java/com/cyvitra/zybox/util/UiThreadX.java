/*
 * Posts runnables, optionally after a delay in milliseconds, to a handler bound to the main looper
 * so they run on the UI thread.
 */
package com.cyvitra.zybox.util;

import android.os.Handler;
import android.os.Looper;

public class UiThreadX {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void run(Runnable runnable) {
        handler.post(runnable);
    }

    public static void runDelay(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }
}
