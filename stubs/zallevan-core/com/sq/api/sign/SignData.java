// Stand-in for the cloud-phone client core's SignData (not in the tree): only the members this project calls.
package com.sq.api.sign;

/** The parts a sign source is built from. */
public class SignData {
    public final String appLicenseId;
    public final String key;
    public final String params;
    public final long time;

    public SignData(String appLicenseId, String key, String params, long time) {
        this.appLicenseId = appLicenseId;
        this.key = key;
        this.params = params;
        this.time = time;
    }
}
