// Stand-in for the older streaming engine's com.cylara.acsdk.media.CommandHandler (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

/** Handles one named command sent to a media element. */
public interface CommandHandler {
    void handle(Object param);
}
