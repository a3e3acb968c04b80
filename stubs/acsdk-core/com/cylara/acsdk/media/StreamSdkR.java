// Stand-in for the older streaming engine's com.cylara.acsdk.media.StreamSdkR (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** A handler of one value (e.g. an incoming message). */
public interface StreamSdkR<T> {
    void StreamSdkQ(T value);
}
