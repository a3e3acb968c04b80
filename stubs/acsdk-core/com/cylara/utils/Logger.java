// Stand-in for the older streaming engine's com.cylara.utils.Logger (not in the tree): only the members this project calls.
package com.cylara.utils;

/** One-call tagged logging. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.info(tag, msg);
    }
}
