// Stand-in for the older streaming engine's com.cylara.acsdk.helper.SessionHelper (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

/** Per-session helper state. */
public final class SessionHelper {
    private static final SessionHelper INSTANCE = new SessionHelper();

    private SessionHelper() {
    }

    public static SessionHelper getInstance() {
        return INSTANCE;
    }

    /** Starts a new session's state: the trace log is emptied. */
    public void reset() {
        TraceLog.getInstance().clear();
    }
}
