// Stand-in for the older streaming engine's com.cylara.acsdk.media.ResultCallback (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** Receives one result. */
public interface ResultCallback<T> {
    void onResult(T result);
}
