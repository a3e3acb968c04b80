package com.sq.sdk.cloudgame.ui;

import android.view.View;

import com.google.gson.Gson;
import com.sq.sdk.cloudgame.Log;
import com.sq.sdk.cloudgame.live.bean.MemberBean;

import org.json.JSONObject;

/**
 * Runs once the shared session is ready. It sends share data to the host and turns on sharing when
 * no ready is pending.
 */
public class CloudPlayerActivity$LaunchListener$TphdReadyRunnable implements Runnable {

	public final CloudPlayerActivity$LaunchListener launchListener;
	public final String shareInfo;

	public CloudPlayerActivity$LaunchListener$TphdReadyRunnable(CloudPlayerActivity$LaunchListener launchListener, String shareInfo) {
		this.launchListener = launchListener;
		this.shareInfo = shareInfo;
	}

    @Override
	public void run() {
		if(!launchListener.activity.readyPending){
			if(launchListener.activity.controlBar.isMaster){
                // shareInfo is sent only if building the JSON throws. Otherwise the payload holds
                // shareUrl and, when a new user exists, its id, uid, token and admin flag.
                String str = shareInfo;
                try{
                    JSONObject object = new JSONObject();
                    object.put("shareUrl", CloudPlayerActivity.getShareUrl(launchListener.activity));
                    MemberBean user = launchListener.activity.controlBar.getNewUser();
                    if(user != null){
                        object.put("id", user.getId());
                        object.put("uid", user.getUid());
                        object.put("token", user.getToken());
                        object.put("admin", user.isAdmin());
                    }
                    str = object.toString();
                }catch (Exception e){
                    e.printStackTrace();
                }
				// isMaster is always true inside this branch, so the second argument is always 1.
				launchListener.activity.sendEvent("onTphdReady",
						launchListener.activity.controlBar.isMaster ? 1 : 0, str, launchListener.activity.contentView);
			}
			CloudPlayerActivity.setShareEnabled(launchListener.activity, true);
		}
        // Sent whether or not a ready is pending. Gson turns a null new user into "null".
        if(launchListener.activity.controlBar.isMaster){
            try {
                String newUserJson = new Gson().toJson(launchListener.activity.controlBar.getNewUser());
                Log.i(launchListener.activity.TAG, "ACTION_IM_MESSAGE new user " + newUserJson);
                launchListener.activity.sendEvent("onImMessage",
                        launchListener.activity.controlBar.isMaster ? 1 : 0,newUserJson, launchListener.activity.contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		// The master's share button is enabled only while the control bar is visible.
		if(launchListener.activity.controlBar != null && launchListener.activity.controlPanel != null){
			launchListener.activity.controlPanel.setMasterUserAllowTphdShareBtn(
                    launchListener.activity.controlBar.isMaster() && launchListener.activity.controlBar.getVisibility() == View.VISIBLE);
		}
	}
}
