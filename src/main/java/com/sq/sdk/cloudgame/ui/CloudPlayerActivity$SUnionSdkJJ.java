package com.sq.sdk.cloudgame.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zallevan.client.api.CloudAppClient;
import com.zallevan.client.widget.BaseStartLoadingView;
import com.sq.sdk.cloudgame.CloudSdk;
import com.sq.sdk.cloudgame.Constants;
import com.sq.sdk.cloudgame.LaunchHelper;
import com.sq.sdk.cloudgame.Log;
import com.sq.sdk.cloudgame.R;
import com.sq.sdk.cloudgame.StartConfig;
import com.sq.sdk.cloudgame.Utils;
import com.sq.sdk.cloudgame.handler.HotFixHandler;
import com.sq.sdk.cloudgame.pro.CloudPluginSdk;
import com.sq.sdk.cloudgame.ui.ctrl.TphdControlBar;

import java.util.Map;

import org.json.JSONObject;

//callback 回调
public class CloudPlayerActivity$SUnionSdkJJ implements CloudAppClient.Callback {

    @Override
    public void onRestoreFilesDownloadFailure(Bundle data, String apkPath, String pkgName) {
    }

    @Override
    public void onRestoreFilesDownloadComplete(String pkgName) {
    }

    /**
     * Keeps the activity that every callback reads and changes.
     */
    public CloudPlayerActivity$SUnionSdkJJ(CloudPlayerActivity stub) {
        playerActivity = stub;
    }

    @Override
    public void onSlotsInfo(String info) {
    }

    @Override
    public void onRoomInfoUpdate(String value) {
        Log.i(playerActivity.SUnionSdkQQ, "onRoomInfoUpdate value is " + value);
        try {
            JSONObject oValue = new JSONObject(value);
            String action = oValue.optString("action");
            // Only messages whose action is "roomUpdateInfo" are handled; any other action, or a
            // missing one, is dropped.
            if (!"roomUpdateInfo".equals(action)) {
                return;
            }

            // 调用uplayer的监听
            final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
            if (startConfig != null && startConfig.getListener() != null) {
                Log.d(playerActivity.SUnionSdkQQ, "callback onMemberCtrlPermissions ");
                // Listener errors are caught here so the control bar update below still runs.
                try {
                    JSONObject json = new JSONObject();
                    json.putOpt("action", "onMemberCtrlPermissions");
                    json.putOpt("message", oValue.optJSONArray("members"));
                    String jsonStr = json.toString();
                    // Plain text replace, so every "uid" substring in the serialized members, in
                    // keys or values, becomes "userPhoneId".
                    if (jsonStr != null && jsonStr.contains("uid")) {
                        jsonStr = jsonStr.replace("uid", "userPhoneId");
                    }
                    startConfig.getListener().onMemberCtrlPermissions(jsonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d(playerActivity.SUnionSdkQQ, " === onMemberCtrlPermissions listener is null == ");
            }
            // The 3000 ms delayed task is posted only when both SUnionSdkDD and SUnionSdkUU are
            // non-null.
            if (playerActivity.SUnionSdkDD != null) {
                playerActivity.SUnionSdkDD.SUnionSdkQQ(oValue);
                if (playerActivity.SUnionSdkUU != null) {
                    playerActivity.SUnionSdkUU.postDelayed(new CloudPlayerActivity$SUnionSdkJJ$SUnionSdkEE(this, value), 3000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProfileChangedResult(String result) {
        Log.i(playerActivity.SUnionSdkQQ, "onProfileChangedResult " + result);
        playerActivity.SUnionSdkQQ("onProfileChangedResult", 200, result, null);
    }

    @Override
    public void onOrientationChange(int orientation) {
        Log.d(playerActivity.SUnionSdkQQ, String.format(" onOrientationChange  orientation = %s ", orientation));
        // Repeated reports of the current orientation are ignored, so listeners and layout are
        // notified only on a real change.
        if (orientation == playerActivity.SUnionSdkLL) {
            return;
        }
        playerActivity.SUnionSdkLL = orientation;
        Log.i(playerActivity.SUnionSdkQQ, "mOrientation == " + playerActivity.SUnionSdkLL);
        // SUnionSdkPP is hidden in portrait and shown for every other value, including undefined
        // or square.
        if (playerActivity.SUnionSdkLL == Configuration.ORIENTATION_PORTRAIT) {
            if (playerActivity.SUnionSdkPP != null) {
                playerActivity.SUnionSdkPP.setVisibility(View.GONE);
            }
        } else {
            if (playerActivity.SUnionSdkPP != null) {
                playerActivity.SUnionSdkPP.setVisibility(View.VISIBLE);
            }
        }
        // 通知所有方向监听
        for (com.sq.sdk.cloudgame.widget.SUnionSdkWW listener : com.sq.sdk.cloudgame.widget.SUnionSdkQQ_2.SUnionSdkQQ_3.SUnionSdkQQ.SUnionSdkQQ) {
            if (listener != null) {
                listener.onOrientationChange(playerActivity.SUnionSdkLL);
            }
        }
        playerActivity.SUnionSdkQQ();
        if (playerActivity.SUnionSdkSS != null && playerActivity.SUnionSdkSS.isShown()) {
            // Centers the button vertically on the value from Utils.SUnionSdkEE; for example, 1920
            // and a 120 button size give Y = 900.
            playerActivity.SUnionSdkSS.setY(Utils.SUnionSdkEE(playerActivity.getApplicationContext()) / 2 - playerActivity.SUnionSdkSS.getFloatBtnImgHW() / 2);
            // Negative X places the button left of the parent origin; 20 dp is about -60 px at
            // density 3.
            playerActivity.SUnionSdkSS.setX(-Utils.dip2px(playerActivity.getApplicationContext(), 20));
        }
        playerActivity.SUnionSdkQQ("onOrientationChange", orientation, "notify orientation change ", null);
    }

    @Override
    public void onConnectedSuccess() {
        Log.d(playerActivity.SUnionSdkQQ, "onConnectedSuccess");
        // 处理 os 标识，进行osApp 的设置
        StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        // OS app configs and startGame apply only when SUnionSdkBB is "cloudphone"; other modes do
        // nothing on connect.
        if (startConfig != null && "cloudphone".equals(playerActivity.SUnionSdkBB)) {
            Map<String, String> os2appConfigs = startConfig.getOsAppConfigs();
            // Every entry is pushed to the cloud app in map iteration order; an empty or null map
            // pushes nothing.
            if (os2appConfigs != null && os2appConfigs.size() > 0) {
                for (Map.Entry<String, String> entry : os2appConfigs.entrySet()) {
                    CloudAppClient.setGameConfigToCloudApp(entry.getKey(), entry.getValue());
                }
            }

            // 对于云手机进行启动应用
            if (!TextUtils.isEmpty(startConfig.getSecPkgName())) {
                Log.d(playerActivity.SUnionSdkQQ, "for cloudphone and include secPkgName, will call startGame ");
                CloudAppClient.startGame(startConfig.getSecPkgName(), "cloudphone");  // 注意： 只对于 cloudphone mode
            }
        }
    }

    @Override
    public void onExitConfirm() {
        Log.d(playerActivity.SUnionSdkQQ, "onExitConfirm ");
        BaseStartLoadingView loadingView = playerActivity.SUnionSdkOO;
        // While loading, the confirm shows the exit dialog and returns before the timer check, so
        // it never updates c.
        if (loadingView != null && loadingView.isLoading()) {
            String exitTips = HotFixHandler.getString(R.string.unisdk_dialog_cloudplay_sure_exit);
            //配置了custom titles则使用对应的text
            if (playerActivity.e != null && playerActivity.e.alertTextDefine != null) {
                String tmpMsg = DialogUtils.getDialogCustomizeDefineText(playerActivity.e.alertTextDefine.click_exit_sure_tips);
                if (!TextUtils.isEmpty(tmpMsg)) {
                    exitTips = tmpMsg;
                }
            }
            playerActivity.SUnionSdkQQ(exitTips);
            return;
        }
        // 两次确认间隔超过2秒时只提示，不退出
        long now = System.currentTimeMillis();
        // Two-step exit: a confirm more than 2000 ms after the stored time only shows a toast and
        // stores now. For example, with c = 10000, a confirm at 13000 shows the toast and sets c
        // to 13000, and a confirm at 14500 (1500 ms later) exits.
        if (now - playerActivity.c > 2000) {
            Toast.makeText(playerActivity, HotFixHandler.getString(R.string.unisdk_toast_slide_again_exit), Toast.LENGTH_SHORT).show();
            playerActivity.c = now;
            return;
        }
        // In multiplexing mode the keeping time is set before the plugin is stopped and the
        // activity finishes.
        if (((CloudSdk) CloudSdk.getInstance()).getSdkConfig().isMultiplexing()) {
            CloudAppClient.setKeepingTime(playerActivity.SUnionSdkTT);
        }
        CloudPluginSdk.getInstance().stop();
        playerActivity.finish();
    }

    @Override
    public void onSuccess() {
        Log.d(playerActivity.SUnionSdkQQ, "cb onSuccess");
        // Returns early when SUnionSdkUU is true; the admin transfer and UI task are skipped then.
        if (playerActivity.SUnionSdkUU()) {
            return;
        }
        StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        if (startConfig != null) {
            // Admin transfer runs only when both the start config and the control bar exist.
            if (playerActivity.SUnionSdkDD != null) {
                CloudAppClient.roomTransferAdmin(true);
                playerActivity.SUnionSdkDD.setDisableSdkAuthCtrl(startConfig.isDisableTphdAuthCtrlInSdk());
            }
        }
        playerActivity.runOnUiThread(new CloudPlayerActivity$SUnionSdkJJ$SUnionSdkQQ(this));
    }

    /**
     * Returns true only for codes listed in Constants.SUnionSdkQQ; 5021102 is the exception and
     * counts only when errMsg contains "10036", so 5021102 with "err 10036" is ignored but 5021102
     * with an empty message is not.
     */
    public static boolean isIgnoredErrorCode(CloudPlayerActivity$SUnionSdkJJ stub, int eCode, String errMsg){
        for (int specialCode:Constants.SUnionSdkQQ) {
            if(eCode == specialCode) {
                if((eCode == 5021102) && (TextUtils.isEmpty(errMsg) || !errMsg.contains("10036"))) {
                    //5021102 仅在错误信息包含 10036 时忽略
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Log.d(playerActivity.SUnionSdkQQ, "onFailure code " + errorCode + ", message " + errorMsg);
        // These two steps run before the SUnionSdkUU check, so they happen on every failure, even
        // when the rest of the handling is skipped.
        playerActivity.SUnionSdkWW();
        CloudPluginSdk.getInstance().stop();

        if(playerActivity.SUnionSdkUU()) {
            return;
        }

        final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        // Code 5021002 restarts through LaunchHelper only when auto token refresh is enabled;
        // without it, 5021002 falls through to the generic failure path below.
        if (errorCode == 5021002 && startConfig != null && startConfig.isEnableAuoRefreshToken()) {
            Log.i(playerActivity.SUnionSdkQQ, " notify upLayer to update token and restart ");
            LaunchHelper.actionReStartDevice(playerActivity, startConfig, playerActivity);
        } else if (errorCode == 5021306) {
            playerActivity.SUnionSdkQQ("onTopDomainNameUnavailable", errorCode, errorMsg, null);
            Log.i(playerActivity.SUnionSdkQQ, " notify upLayer to update top bak domain and call updateTopDomainNames API ");
        } else {
            // A zero code keeps its message as given, even if empty; any other code with an empty
            // message gets the service-busy text.
            if (errorCode != 0) {
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = HotFixHandler.getString(R.string.unisdk_dialog_service_busy);
                }
            }
            // For 5021009 a non-empty custom double-login text replaces the message, including the
            // default set just above.
            if (errorCode == 5021009) {
                //配置了custom titles则使用对应的text
                if (playerActivity.e != null && playerActivity.e.alertTextDefine != null) {
                    String tmpMsg = DialogUtils.getDialogCustomizeDefineText(playerActivity.e.alertTextDefine.alert_double_login_tips);
                    if (!TextUtils.isEmpty(tmpMsg)) {
                        errorMsg = tmpMsg;
                    }
                }
            }
            // errorMsg is reassigned above, so this final copy is what the posted UI task
            // receives.
            final String showErrMsg = errorMsg;
            playerActivity.runOnUiThread(new CloudPlayerActivity$SUnionSdkJJ$SUnionSdkWW(this, showErrMsg, startConfig, errorCode));
            playerActivity.SUnionSdkQQ("onFailureConnect", errorCode, errorMsg, null);

            CloudPlayerActivity.SUnionSdkKK();
        }
    }

    @Override
    public void onMenuOnClick(Activity activity, int id) {
        Log.d(playerActivity.SUnionSdkQQ, String.format("menu code is %s  ", id));
    }

    @Override
    public void onHttpResponse(String param) {
    }


    private void handleCloudMessage(JSONObject oJson) {
        String type = oJson.optString("type");
        // Only "add_application" is reported as onUploadLocalApps; every other type, including an
        // empty one, is forwarded whole as onCloud2AppMessage.
        switch (type) {
            case "add_application": {
                final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
                if (startConfig != null && startConfig.getListener() != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.putOpt("action", "onUploadLocalApps");
                        json.putOpt("userPhoneId", startConfig.getUserPhoneId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If building the JSON failed part way, the partly filled object is still
                    // sent.
                    startConfig.getListener().onMessage(200, json.toString());

                } else {
                    Log.d(playerActivity.SUnionSdkQQ, " === onUploadLocalApps startConfig is null or listener is null == ");
                }

                break;
            }
            default: {
                final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
                if (startConfig != null && startConfig.getListener() != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.putOpt("action", "onCloud2AppMessage");
                        json.putOpt("message", oJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startConfig.getListener().onMessage(200, json.toString());
                } else {
                    Log.d(playerActivity.SUnionSdkQQ, " === cb cloudapp2sdk extMessage then listener is null == ");
                }

                //处理用户手机的app回传信息及相关处理
                handlePhoneMessage(oJson);
            }
            break;
        }
    }

    private void handlePhoneMessage(JSONObject oJson) {
        try {
            String funcName = oJson.optString("funcName");
            // Only funcName "uninstallRejectedApps" triggers an action; other values are ignored.
            if("uninstallRejectedApps".equals(funcName)) {
                CloudPlayerActivity.SUnionSdkQQ(playerActivity, oJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExtMessageReceived(Activity activity, String param) {
        try {
            // Unparsable input is caught and logged, so a bad message never reaches
            // handleCloudMessage.
            JSONObject oJson = new JSONObject(param);
            handleCloudMessage(oJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayment(Activity activity, String orderInfo) {
        final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        if (startConfig != null && startConfig.getListener() != null) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("action", "onPayment");
                json.put("message", orderInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startConfig.getListener().onPayment(playerActivity, json.toString());
        } else {
            Log.d(playerActivity.SUnionSdkQQ, " === onPayment listener is null == ");
        }
    }

    @Override
    public void onApkInstallFailed(String pkgName, String reason) {
        final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        // The toast is always shown, even when no listener receives the event.
        Toast.makeText(playerActivity, HotFixHandler.getString(R.string.unisdk_toast_cloudplay_packagename) + pkgName + HotFixHandler.getString(R.string.unisdk_toast_cloudplay_install_failed) + reason, Toast.LENGTH_SHORT).show();
        if (startConfig != null && startConfig.getListener() != null) {
            JSONObject event = new JSONObject();
            try {
                event.putOpt("action", "onAppInstall");
                event.putOpt("pkgName", pkgName);
                event.putOpt("message", reason);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Install failure is reported with status 400 and the reason; success below uses 200
            // without a message.
            startConfig.getListener().onMessage(400, event.toString());
        } else {
            Log.d(playerActivity.SUnionSdkQQ, " === onApkInstallFailed startConfig is null or listener is null== ");
        }
    }

    @Override
    public void onApkInstalled(String pkgName) {
        final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        Toast.makeText(playerActivity, HotFixHandler.getString(R.string.unisdk_toast_cloudplay_packagename) + pkgName + HotFixHandler.getString(R.string.unisdk_toast_cloudplay_install_complete), Toast.LENGTH_SHORT).show();
        if (startConfig != null && startConfig.getListener() != null) {
            JSONObject event = new JSONObject();
            try {
                event.putOpt("action", "onAppInstall");
                event.putOpt("pkgName", pkgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startConfig.getListener().onMessage(200, event.toString());
        } else {
            Log.d(playerActivity.SUnionSdkQQ, " === onApkInstalled startConfig is null or listener is null== ");
        }
    }

    @Override
    public void onInterrupted(int code, String s) {
        Log.i(playerActivity.SUnionSdkQQ, "onInterrupted  " + code + ", " + s);
        playerActivity.finish();
    }

    @Override
    public void onRebootSuccess() {
        final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        if (startConfig != null && startConfig.getListener() != null) {
            try {
                JSONObject json = new JSONObject();
                json.putOpt("action", "onExtra");
                json.putOpt("type", "reboot");
                json.putOpt("message", HotFixHandler.getString(R.string.unisdk_msg_cloudplay_success));
                json.putOpt("status", HotFixHandler.getString(R.string.unisdk_msg_cloudplay_success));
                startConfig.getListener().onMessage(200, json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Finishes the activity whether or not the listener was notified; a failed reboot does not
        // finish it.
        playerActivity.finish();
        CloudPlayerActivity.SUnionSdkKK();
    }

    @Override
    public void onRebootFailed(String s) {
        final StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        if (startConfig != null && startConfig.getListener() != null) {
            try {
                JSONObject json = new JSONObject();
                json.putOpt("action", "onExtra");
                json.putOpt("type", "reboot");
                json.putOpt("status", HotFixHandler.getString(R.string.unisdk_msg_cloudplay_reboot_failed));
                json.putOpt("message", s);
                startConfig.getListener().onMessage(400, json.toString());
            } catch (Exception e) {
            e.printStackTrace();
        }
        }
        CloudPlayerActivity.SUnionSdkKK();
    }

    @Override
    public void onTerminated() {
        Log.d(playerActivity.SUnionSdkQQ, "cb onTerminated");
        // The plugin is stopped before the upper layer is told about the termination.
        CloudPluginSdk.getInstance().stop();
        StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        if (startConfig != null && TextUtils.isEmpty(startConfig.getScreenShotUrl())){
            //连接停止的时候，停止截屏功能
            ((CloudSdk) CloudSdk.getInstance()).connectScreenShotDevices(false, "", startConfig.getuToken(), startConfig.getScreenshotInterval(), startConfig.getScreenShotWH());
        }

        Log.d(playerActivity.SUnionSdkQQ, "onTerminated ");
        playerActivity.SUnionSdkQQ("onTerminal", 0, "", null);

        CloudPlayerActivity.SUnionSdkKK();
        CloudPlayerActivity.SUnionSdkTT(playerActivity, false);

        playerActivity.SUnionSdkAA();
    }

    @Override
    public void onUserExit() {
        Log.d(playerActivity.SUnionSdkQQ, "cb onUserExit");
        // The exit message is passed on only while SUnionSdkVV is false.
        if(!playerActivity.SUnionSdkVV) {
            playerActivity.SUnionSdkWW("用户已主动退出!");
        }
    }

    @Override
    public void onUserIdle() {
        Log.i(playerActivity.SUnionSdkQQ, " onUserIdle ");
        playerActivity.SUnionSdkPP();
    }

    @Override
    public void onActionMessage(String messageJson) {
        Log.d(playerActivity.SUnionSdkQQ, "onActionMessage   " + messageJson);
    }

    @Override
    public void onPermissionRequest(String data) {
        Log.i(playerActivity.SUnionSdkQQ, "onPermissionRequest " + data);
    }

    @Override
    public void onPermissionResult(String value) {
        Log.i(playerActivity.SUnionSdkQQ, "onPermissionResult " + value);
    }


    @Override
    public void onAcquireCtrl(String value) {
        Log.i(playerActivity.SUnionSdkQQ, "onAcquireCtrl " + value);
        TphdControlBar controlBar = playerActivity.SUnionSdkDD;
        if (controlBar != null) {
            Log.i("TphdControlBar", "onMasterProducerAcquireAuth begin ");
            if (!TextUtils.isEmpty(value)) {
                try {
                    // A missing "from" or "permissions" object throws here, so control is not
                    // granted; the "control" value itself is read but not used.
                    JSONObject from = new JSONObject(value).optJSONObject("from");
                    String token = from.optString("token");
                    String uid = from.optString("uid");
                    // 缺少 permissions 时抛出异常，不进行授权
                    from.optJSONObject("permissions").optInt("control");
                    Log.i("TphdControlBar", "onMasterProducerAcquireAuth authUser " + uid);
                    controlBar.SUnionSdkQQ(token, uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onProfileReceived(String value) {
        // The profile value goes to both views, then to the listener as onStreamingData with
        // status 200.
        if (playerActivity.SUnionSdkAA != null) {
            playerActivity.SUnionSdkAA.setRttInfo(value);
        }
        if (playerActivity.SUnionSdkSS != null) {
            playerActivity.SUnionSdkSS.setProfile(value);
        }

        StartConfig startConfig = ((CloudSdk) CloudSdk.getInstance()).getStartConfig();
        if (startConfig != null && startConfig.getListener() != null) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("action", "onStreamingData");
                json.put("message", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startConfig.getListener().onMessage(200, json.toString());
        }
    }

    @Override
    public void onExpiredTick(Activity p0, long expireTime) {
    }

    @Override
    public void onRetry(int i) {
        Log.d(playerActivity.SUnionSdkQQ, "onRetry errCode  " + i);
    }

    @Override
    public void onScreenshotUpdate(String ip, String port) {
        // Both ip and port must be non-empty; otherwise the update is dropped and SUnionSdkKK is
        // not called.
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
            ((CloudSdk) CloudSdk.getInstance()).notifyToUpLayerScreenshotUpdate(ip, port, null);
            CloudPlayerActivity.SUnionSdkKK();
        }
    }

    @Override
    public void onScreenshotFailed(String err) {
        Log.d(playerActivity.SUnionSdkQQ, "onScreenshot failed  " + err);
        // Plain screenshot failures are reported through the same auth-failure path, so the upper
        // layer sees one failure event.
        onScreenshotAuthFailed(err);
    }

    @Override
    public void onScreenshotAuthFailed(String err) {
        Log.d(playerActivity.SUnionSdkQQ, "onScreenshot auth failed  " + err);
        ((CloudSdk) CloudSdk.getInstance()).notifyScreenshotConnectFailed(err);
    }

    /**
     * Set once in the constructor; callbacks reach activity state only through this field.
     */
    public final CloudPlayerActivity playerActivity;
}
