// Stand-in for the cloud-phone client core's HttpConfig (not in the tree): only the members this project calls.
package com.zallevan.client.request.cpc;

import android.content.Context;

/** The API settings given at init: environment, domains, credentials. */
public class HttpConfig {
    public enum CloudEnv {
        SQC, NEWTEST, YYX
    }

    private static volatile CloudEnv sEnv = CloudEnv.SQC;
    private static volatile String[] sDomainNames = new String[0];
    private static volatile String sMemberId;
    private static volatile String sAid, sAk, sUserToken, sProjectId, sApiVersion, sMobilePhoneUid;
    private static volatile boolean sEnableLog;

    public static void init(Context context, CloudEnv env, String[] domainNames, String aid, String ak, String userToken,
                            String projectId, String memberId, boolean enableLog, String apiVersion, String mobilePhoneUid) {
        sEnv = env;
        setHttpDomainNames(domainNames);
        sAid = aid;
        sAk = ak;
        sUserToken = userToken;
        sProjectId = projectId;
        sMemberId = memberId;
        sEnableLog = enableLog;
        sApiVersion = apiVersion;
        sMobilePhoneUid = mobilePhoneUid;
    }

    public static void setHttpDomainNames(String[] names) {
        sDomainNames = names == null ? new String[0] : names.clone();
    }

    /** The first configured domain, or null. */
    public static String getHttpDomainName() {
        String[] names = sDomainNames;
        return names.length == 0 ? null : names[0];
    }

    public static void setMemberId(String memberId) {
        sMemberId = memberId;
    }
}
