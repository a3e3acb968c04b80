// Stand-in for the cloud-phone client core's QueueHolder (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.os.Bundle;

/** The launch queue entry of the current session. */
public class QueueHolder {
    private static final QueueHolder INSTANCE = new QueueHolder();
    private volatile Bundle connected;

    public static QueueHolder getInstance() {
        return INSTANCE;
    }

    public void onStreamConnected(Bundle bundle) {
        connected = bundle;
    }

    public void clear() {
        connected = null;
    }
}
