// Stand-in for the cloud-phone client core's CloudAppEnv (not in the tree): only the members this project calls.
package com.zallevan.client.api;

/** The backend environment the client talks to. */
public enum CloudAppEnv {
    LOCAL, TEST, PRO
}
