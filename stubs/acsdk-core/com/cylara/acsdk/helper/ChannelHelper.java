// Stand-in for the older streaming engine's com.cylara.acsdk.helper.ChannelHelper (not in the tree): only the members this project calls.
package com.cylara.acsdk.helper;

/** The distribution channel of the app and who receives its traces. */
public final class ChannelHelper {
    private static String channel;
    private static Object traceCallback;

    private ChannelHelper() {
    }

    public static void setChannel(String newChannel, Object newTraceCallback) {
        channel = newChannel;
        traceCallback = newTraceCallback;
    }

    public static String getChannel() {
        return channel;
    }
}
