// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.AcsSettings (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

/** Session settings written to the current session's key-value settings. */
public class AcsSettings {
    public static void setIdleCount(int count) {
        StreamSdkW.StreamSdkU().StreamSdkQ("inputIdle", count);
    }

    public static void setMode(int mode) {
        StreamSdkW.StreamSdkU().StreamSdkQ("mode", mode);
    }

    public static void setOption(int option) {
        StreamSdkW.StreamSdkU().StreamSdkQ("option", option);
    }

    public static void setSessionKey(String key) {
        StreamSdkW.StreamSdkU().StreamSdkQ("sessionKey", key);
    }
}
