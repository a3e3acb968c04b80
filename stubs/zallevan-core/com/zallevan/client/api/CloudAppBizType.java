// Stand-in for the cloud-phone client core's CloudAppBizType (not in the tree): only the members this project calls.
package com.zallevan.client.api;

/** The business type a session is started for; its value goes into the launch options. */
public enum CloudAppBizType {
    NORMAL(0);

    private final int value;

    CloudAppBizType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
