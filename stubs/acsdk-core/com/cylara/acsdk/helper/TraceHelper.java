// Stand-in for the older streaming engine's com.cylara.acsdk.helper.TraceHelper (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

/** Adds lines to the session's trace log. */
public final class TraceHelper {
    private static final TraceHelper INSTANCE = new TraceHelper();

    private TraceHelper() {
    }

    public static TraceHelper getInstance() {
        return INSTANCE;
    }

    public void record(String line) {
        TraceLog.getInstance().add(line);
    }
}
