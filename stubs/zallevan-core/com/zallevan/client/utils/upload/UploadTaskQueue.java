// Stand-in for the cloud-phone client core's UploadTaskQueue (not in the tree): only the members this project calls.
package com.zallevan.client.utils.upload;

/** The queue of upload tasks. */
public class UploadTaskQueue {
    public static void shutdown() {
        UploadManager.release();
    }
}
