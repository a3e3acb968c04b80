// Stand-in for the older streaming engine's com.cylara.acsdk.core.Slot (not in the tree): only the members this project calls.
package com.cylara.acsdk.core;

/** This client's seat in a shared cloud session, as the engine reports it. */
public class Slot {
    public int id;
    public boolean admin;
    public int perm_control;
    public String userId;
    public String token;
    public String version;
    public String userPhoneId;
    public String traceId;
    public String devType;

    public static void nativeClassInit() {
    }

    /** Whether the session has an administrator (this client or another). */
    public boolean hasAdmin() {
        return admin;
    }
}
