// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.AcsSettings (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

/** Session settings written to the current session's key-value settings. */
public class AcsSettings {
    public static void setIdleCount(int count) {
        BaseSession.current().setConfig("inputIdle", count);
    }

    public static void setMode(int mode) {
        BaseSession.current().setConfig("mode", mode);
    }

    public static void setOption(int option) {
        BaseSession.current().setConfig("option", option);
    }

    public static void setSessionKey(String key) {
        BaseSession.current().setConfig("sessionKey", key);
    }
}
