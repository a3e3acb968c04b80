// Stand-in for the cloud-phone client core's ElkConfig (not in the tree): only the members this project calls.
package com.zallevan.client.trace;

/** Where ELK traces would be sent. */
public class ElkConfig {
    private static volatile String sDomainName;

    public static void setDomainName(String domainName) {
        sDomainName = domainName;
    }

    public static String getDomainName() {
        return sDomainName;
    }
}
