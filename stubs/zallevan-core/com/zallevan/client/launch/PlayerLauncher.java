// Stand-in for the cloud-phone client core's PlayerLauncher (not in the tree): only the members this project calls.
package com.zallevan.client.launch;

import android.os.Bundle;

import com.zallevan.client.player.StreamPlayer;
import com.zallevan.client.request.PlayRequest;
import com.zallevan.client.utils.Utils;
import com.cylara.utils.Log;

/** Starts a stream with the launch options: no server round trip here, the options go to the player. */
public class PlayerLauncher {
    private static final PlayerLauncher INSTANCE = new PlayerLauncher();
    private static volatile boolean sForceUdp;
    private static volatile boolean sAssistMode;

    public volatile long mStartTime;
    public volatile long startTime;
    public volatile long launchTime;
    private volatile Bundle bundle = new Bundle();
    private volatile Bundle gameConfig;
    private volatile boolean launching;

    public static PlayerLauncher getInstance() {
        return INSTANCE;
    }

    public static void setForceUdp(boolean forceUdp) {
        sForceUdp = forceUdp;
    }

    public static boolean isAssistMode() {
        return sAssistMode;
    }

    public void setGameConfig(Bundle config) {
        gameConfig = config;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean isLaunching() {
        return launching;
    }

    public void reset() {
        launching = false;
        launchTime = 0L;
    }

    public void launch(Bundle args) {
        if (args == null) return;
        launching = true;
        launchTime = System.currentTimeMillis();
        if (startTime == 0L) startTime = launchTime;
        args.putBoolean("forceUdp", sForceUdp);
        if (gameConfig != null) args.putAll(gameConfig);
        bundle = args;
        LaunchContext.getInstance().setBundle(args);
        PlayRequest.getCurrent().setBundle(args);
        Utils.setLaunchBundle(args);
        Log.info("PlayerLauncher", "launch " + args.getString("method"));
        StreamPlayer.getInstance().callSuperLaunch(args);
    }

    public void onStreamConnected(Bundle args) {
        launching = false;
    }

    /** Backup files are kept on the cloud phone; nothing to fetch without its storage service. */
    public void downloadBackupFiles(Bundle args) {
        Log.info("PlayerLauncher", "downloadBackupFiles: no storage service");
    }

    public void release() {
        launching = false;
    }
}
