// Stand-in for the cloud-phone client core's RequestQueue (not in the tree): only the members this project calls.
package com.zallevan.client.queue;

import android.content.Context;
import android.os.Bundle;

import com.zallevan.client.launch.PlayerLauncher;

/** Queued (re)launches. There is no queue server here: an entry is launched at once. */
public class RequestQueue {
    private static final RequestQueue INSTANCE = new RequestQueue();
    private volatile boolean cancelled;

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void enqueue(Context context, Bundle bundle) {
        cancelled = false;
        PlayerLauncher.getInstance().launch(bundle);
    }

    public void cancel() {
        cancelled = true;
    }
}
