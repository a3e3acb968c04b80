// Stand-in for the cloud-phone client core's CloudAppDefaultQueueUiListener (not in the tree): only the members this project calls.
package com.zallevan.client.api;

import com.cylara.utils.Log;

/** The queue listener installed when the host sets none: it only logs the queue. */
public class CloudAppDefaultQueueUiListener implements CloudAppQueueListener {
    @Override
    public void onQueueUpdate(int position, long waitSeconds) {
        Log.info("CloudAppQueue", "position " + position + ", wait " + waitSeconds + "s");
    }

    @Override
    public void onQueueFinished() {
        Log.info("CloudAppQueue", "finished");
    }
}
