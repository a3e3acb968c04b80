package com.sq.sdk.cloudgame;

/**
 * The merchant's identity on the cloud platform, given once at init.
 */
public class BusinessInfo {
    public String appLicenseId;
    public String serverToken;
    public String proId;
    public String memId;
    public String domainName;

    @Override
    public String toString() {
        return "BusinessInfo{proId=" + proId + ", memId=" + memId + ", domainName=" + domainName + "}";
    }
}
