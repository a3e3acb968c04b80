// Stand-in for the cloud-phone client core's SettingStuffInMs (not in the tree): only the members this project calls.
package com.zallevan.client.player;

/** Times the stream setup in ms. */
public class SettingStuffInMs {
    private static volatile long sStart;

    public static void start(int a, int b) {
        sStart = System.currentTimeMillis();
    }

    public static void stop() {
        sStart = 0L;
    }
}
