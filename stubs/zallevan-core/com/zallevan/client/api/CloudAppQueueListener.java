// Stand-in for the cloud-phone client core's CloudAppQueueListener (not in the tree): only the members this project calls.
package com.zallevan.client.api;

/** Hears the launch queue: the place in the line while waiting, and its end. */
public interface CloudAppQueueListener {
    void onQueueUpdate(int position, long waitSeconds);

    void onQueueFinished();
}
