// Stand-in for the cloud-phone client core's CloudShareApiType (not in the tree): only the members this project calls.
package com.zallevan.client.api;

/** The shared-device API to invoke through CloudAppClient.invokeCloudShareApi. */
public enum CloudShareApiType {
    SHARE_CREATE, SHARE_JOIN, SHARE_QUIT, SHARE_LIST
}
