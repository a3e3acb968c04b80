// Stand-in for the cloud-phone client core's AcsQueue (not in the tree): only the members this project calls.
package com.zallevan.client.queue;

import android.os.Bundle;

import com.zallevan.client.api.CloudAppQueueListener;
import com.zallevan.client.launch.PlayerLauncher;
import com.cylara.acsdk.widget.PlayerFragment;

/** The launch queue. There is no queue server here: a start goes straight to the launcher. */
public class AcsQueue {
    private static final AcsQueue INSTANCE = new AcsQueue();
    private volatile CloudAppQueueListener queueListener;

    public static AcsQueue getInstance() {
        return INSTANCE;
    }

    public CloudAppQueueListener getQueueListener() {
        return queueListener;
    }

    public void setQueueListener(CloudAppQueueListener listener) {
        queueListener = listener;
    }

    public void start(PlayerFragment fragment, Bundle args) {
        CloudAppQueueListener l = queueListener;
        if (l != null) l.onQueueFinished();
        PlayerLauncher.getInstance().launch(args);
    }
}
