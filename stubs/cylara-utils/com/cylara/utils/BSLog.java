// Stand-in for the streaming vendor's log switch (com.cylara.utils.BSLog; vendor, not in the tree or
// any registry), with the members the cloud SDK calls: setting up logging and its level.
package com.cylara.utils;

import android.util.Log;

public final class BSLog {
    private static int level = Log.DEBUG;
    private static boolean ready;

    private BSLog() {
    }

    public static void setup() {
        ready = true;
    }

    /** Sets up logging into a file sink. */
    public static void setup(LogSinks.FileSink sink) {
        ready = true;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }
}
