// Stand-in for the older streaming engine's value handler (com.cylara.acsdk.media.StreamSdkR there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** A handler of one value (e.g. an incoming message). */
public interface ActionHandler<T> {
    void handle(T value);
}
