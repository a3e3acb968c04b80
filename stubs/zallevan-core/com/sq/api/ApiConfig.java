// Stand-in for the cloud-phone client core's ApiConfig (not in the tree): only the members this project calls.
package com.sq.api;

/** The settings an API request is signed with. */
public class ApiConfig {
    private String appLicenseId;
    private String appKey;
    private String userToken;
    private String apiVersion;
    private String mobilePhoneUid;

    public String getAppLicenseId() { return appLicenseId; }
    public void setAppLicenseId(String appLicenseId) { this.appLicenseId = appLicenseId; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getUserToken() { return userToken; }
    public void setUserToken(String userToken) { this.userToken = userToken; }
    public String getApiVersion() { return apiVersion; }
    public void setApiVersion(String apiVersion) { this.apiVersion = apiVersion; }
    public String getMobilePhoneUid() { return mobilePhoneUid; }
    public void setMobilePhoneUid(String mobilePhoneUid) { this.mobilePhoneUid = mobilePhoneUid; }
}
