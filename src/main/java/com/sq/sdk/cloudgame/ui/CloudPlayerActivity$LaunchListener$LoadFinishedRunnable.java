package com.sq.sdk.cloudgame.ui;

import com.sq.sdk.cloudgame.CloudSdk;
import com.sq.sdk.cloudgame.ICloudSdkApi;
import com.sq.sdk.cloudgame.Log;
import com.sq.sdk.cloudgame.SpConst;
import com.sq.sdk.cloudgame.StartConfig;

/**
 * Runs when launch loading ends. It sets up the float UI, seeds the quality level, marks the
 * session loaded and started, and reports onLaunchSuccess.
 */
public class CloudPlayerActivity$LaunchListener$LoadFinishedRunnable implements Runnable {

	public final CloudPlayerActivity$LaunchListener launchListener;

	public CloudPlayerActivity$LaunchListener$LoadFinishedRunnable(CloudPlayerActivity$LaunchListener launchListener) {
		this.launchListener = launchListener;
	}

	@Override
	public void run() {
        Log.d(launchListener.activity.TAG, "cb onSuccess finish loading");
        launchListener.activity.initFloatUI();
        StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        if(startConfig != null && startConfig.getFloatUIConfig() != null){
            ICloudSdkApi.QualityLevel levelCfg = startConfig.getFloatUIConfig().qualityLevelCfg;
            Log.i(launchListener.activity.TAG,"readFloatUIProfileLevelConfig level " + levelCfg);
            int historyLevel = SpConst.getCloudPhoneProfileSelState(launchListener.activity.getApplicationContext(), startConfig.getUserPhoneId());
            Log.i(launchListener.activity.TAG,"readFloatUIProfileLevelConfig historyLevel"  +historyLevel);
            // no level stored yet: take the configured one
            if(-1 == historyLevel && levelCfg != null){
                // Stored as the enum ordinal, so reordering QualityLevel constants changes what
                // saved values mean.
                SpConst.putCloudPhoneProfileSelState(launchListener.activity.getApplicationContext(), startConfig.getUserPhoneId(),levelCfg.ordinal());
                if(launchListener.activity.controlPanel != null){
                    // Makes the panel show the level that was just seeded.
                    launchListener.activity.controlPanel.refreshQuality();
                }
            }
        }
        CloudPlayerActivity.setLoadingFinished(launchListener.activity, true);
        Log.i(launchListener.activity.TAG, "FirstLaunchProcessId " + CloudPlayerActivity.firstLaunchProcessId);
		launchListener.activity.onStartPlay();
        // Started is set only after onStartPlay returns.
        CloudPlayerActivity.setStarted(launchListener.activity, true);
        // Always reports code 0 with a fixed message.
        launchListener.activity.sendEvent("onLaunchSuccess",
				0, "start success", launchListener.activity.contentView);
	}
}
