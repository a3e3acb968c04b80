// Stand-in for Getui (com.igexin.sdk, com.getui:gtsdk; not served): plain stand-in for a push service,
// with no network. The push switch and registered classes are kept in memory.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
