/*
 * Runs a full-screen session on a cloud phone or cloud box through CloudAppClient, and
 * re-registers itself as that client's callback on every resume. initActivity reads the launch
 * extras, fixes the screen orientation, wires the floating menu and, for trial sessions, starts a
 * countdown that ticks once a second. The first onSuccess hides the loading view and reports the
 * session start to the server. Leaving from the menu, on idle or at trial expiry goes through
 * cloudFinish, which sets isUserInterrupt and stops the client. onTerminated then finishes the
 * activity and shows an idle or trial dialog, chosen by isUserIdle and isTryPlay.
 */
package com.cyvitra.zybox.yunphone.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvono.libx.HttpX;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallevan.client.api.CloudAppClient;
import com.zallevan.client.api.IRequestListener;
import com.drake.channel.ChannelKt;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.databinding.ActivityCloudAppContainerLayoutBinding;
import com.cyvitra.zybox.ktx.PopupViewKtxKt;
import com.cyvitra.zybox.manager.PayManager;
import com.cyvitra.zybox.manager.SchemeManager;
import com.cyvitra.zybox.manager.UserManager;
import com.cyvitra.zybox.manager.event.CloudEventManager;
import com.cyvitra.zybox.model.CheckDownloadEvent;
import com.cyvitra.zybox.model.OrderInfo;
import com.cyvitra.zybox.model.PayResultEvent;
import com.cyvitra.zybox.net.AFApiCore;
import com.cyvitra.zybox.net.LifecyclePlainTextResult;
import com.cyvitra.zybox.net.ParamsX;
import com.cyvitra.zybox.ui.base.BaseActivity;
import com.cyvitra.zybox.util.AppUtil;
import com.cyvitra.zybox.yunphone.manager.CloudAppManager;
import com.cyvitra.zybox.yunphone.manager.CloudAppUtils;
import com.cyvitra.zybox.yunphone.model.CloudQualityModel;
import com.cyvitra.zybox.yunphone.model.YunPhoneConfig;
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter;
import com.cyvitra.zybox.yunphone.ui.dialog.CloudPhoneModifyNicknameDialog;
import com.cyvitra.zybox.yunphone.ui.dialog.CloudPhoneTryPlayPayDialog;
import com.cyvitra.zybox.yunphone.ui.dialog.CloudPlayDownloadDialog;
import com.cyvitra.zybox.yunphone.ui.dialog.CloudScaleAdjustDialog;
import com.cyvitra.zybox.yunphone.ui.dialog.CloudUploadApkDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.cylara.acsdk.widget.PlayerFragment;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云游戏容器
 */
public class CloudAppContainerActivity extends BaseActivity<ActivityCloudAppContainerLayoutBinding> implements CloudAppClient.Callback {
    //云机 云盒
    private int cloudPhoneType;
    /**
     * Kept whole because uploadCloudLog hands it to CloudAppClient.uploadClientLogs; when it is
     * empty, log uploads do nothing.
     */
    private Bundle mIntentExtras;
    //业务参数
    private String pkg;
    /**
     * Device id sent with every server request here and shown in the failure dialog.
     */
    private String userPhoneId;
    private String phoneName;
    /**
     * Taken from the box_token field of the config extra, and only when type is 1; it is added as
     * "subtoken" to the onhook and closed requests only when non-empty.
     */
    private String subToken;
    private int is_high;
    /**
     * A value of 3 together with a positive endTime marks a trial session, which changes the exit
     * confirmations and starts the countdown.
     */
    private int sourceMode;
    /**
     * Starts from the launch extra; the scale dialog callback updates it, so the next dialog opens
     * with the last chosen value.
     */
    private int screen;
    /**
     * "0" or "1" selects landscape at launch; for type 2 it is replaced after set_direction
     * succeeds, so an orientation the server already accepted is not sent again.
     */
    private String direction;
    /**
     * The countdown builds this dialog only while it is empty, so at most one download dialog is
     * created per activity.
     */
    private BasePopupView downloadPopup = null;

    /**
     * Held in seconds; the countdown multiplies it by 1000 before comparing with the current time
     * in milliseconds.
     */
    private long endTime;

    /**
     * Key events are forwarded to it only while it is non-null.
     */
    private PlayerFragment mPlayerFragment;

    private CloudQualityModel qualityModel;

    /**
     * Mirrors the visibility of navigationLayout and is saved under the "NavigationShow"
     * preference on each toggle.
     */
    private boolean isNavigationShow = false;

    /**
     * Set by cloudFinish before the client is stopped, so onTerminated can tell a local stop from
     * any other termination; onTerminated clears it.
     */
    private boolean isUserInterrupt = false;

    /**
     * Set by onUserIdle and read and cleared by onTerminated, which then shows the idle notice; it
     * is checked before isTryPlay.
     */
    private boolean isUserIdle = false;

    /**
     * Set when the countdown passes the trial end, so the termination that follows shows the trial
     * purchase dialog.
     */
    private boolean isTryPlay = false;

    /**
     * Last value delivered by onProfileReceived.
     */
    private String profile = "";

    /**
     * Starts true and is cleared by the first onSuccess, so the startup work there runs once even
     * if the callback repeats.
     */
    private boolean isSuccessLoad = true;

    /**
     * Kept so onDestroy can cancel the repeating countdown.
     */
    private ThreadUtils.SimpleTask<Void> countdownTask;

    @Override
    public ActivityCloudAppContainerLayoutBinding getBinding() {
        return null;
    }

    /**
     * The orientation must be requested before initViews, because initViews picks the loading
     * background from getRequestedOrientation.
     */
    @Override
    protected void initActivity() {
        BarUtils.setStatusBarVisibility(getWindow(), false);
        BarUtils.setNavBarVisibility(this, false);

        mIntentExtras = getIntent().getExtras();
        // Without extras every field keeps its default: direction stays null, so the screen is
        // portrait, and sourceMode 0 starts no countdown.
        if (ObjectUtils.isNotEmpty(mIntentExtras)) {
            pkg = mIntentExtras.getString("pkgName");
            userPhoneId = mIntentExtras.getString("userPhoneId");
            is_high = mIntentExtras.getInt("is_high");
            direction = mIntentExtras.getString("orientation");
            cloudPhoneType = mIntentExtras.getInt("type");
            sourceMode = mIntentExtras.getInt("source_mode");
            screen = mIntentExtras.getInt("screen");
            endTime = mIntentExtras.getLong("endTime");
            phoneName = mIntentExtras.getString("phoneName");

            // Only type 1 reads the config JSON; optString yields "" when box_token is missing,
            // which the later isEmpty checks treat as no subtoken.
            if (cloudPhoneType == 1) {
                String config = mIntentExtras.getString("config");
                try {
                    if (ObjectUtils.isNotEmpty(config)) {
                        JSONObject jsonObject = new JSONObject(config);
                        subToken = jsonObject.optString("box_token");
                    }
                } catch (JSONException e) {
                    // A malformed config string is rethrown unchecked, which aborts initActivity.
                    throw new RuntimeException(e);
                }
            }
        }
        // Both "0" and "1" mean landscape; any other value, including null, gives portrait.
        if (ObjectUtils.equals(direction, "0") || ObjectUtils.equals(direction, "1")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        LogUtils.iTag("YUN_PHONE", "包名：" + pkg + "--userPhoneId：" + userPhoneId);
        initViews();
        //初始化播放器
        initPlayerFragment();
        start();
        CloudAppUtils.INSTANCE.notifyCloudPhonePayResult(CloudAppContainerActivity.this);
    }

    private void start() {

    }

    private void initViews() {
        // getRequestedOrientation returns the value just set in initActivity, so the background
        // matches the launch orientation.
        getBinding().loadingView.setBackgroundResource(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? R.mipmap.icon_cloud_loading_bg_prot : R.mipmap.icon_cloud_loading_bg_land);
        getBinding().loadingView.setFastLaunch(true);
        getBinding().loadingView.setStartDuration(2000);
        getBinding().loadingView.setStopDuration(300);
        getBinding().loadingView.startLoading();
        TextView tvName = ((TextView) getBinding().menuControlContainer.findViewById(R.id.tv_phone_name));
        tvName.setText(phoneName);
        // The nickname dialog callback updates both the label and phoneName, so reopening the
        // dialog shows the new name.
        tvName.setOnClickListener(v -> {
            new XPopup.Builder(CloudAppContainerActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).popupAnimation(PopupAnimation.TranslateAlphaFromBottom).asCustom(new CloudPhoneModifyNicknameDialog(CloudAppContainerActivity.this, phoneName, userPhoneId, tempPhoneName -> {
                ((TextView) getBinding().menuControlContainer.findViewById(R.id.tv_phone_name)).setText(tempPhoneName);
                phoneName = tempPhoneName;
                return null;
            })).show();
        });
        //返回
        getBinding().menuControlContainer.findViewById(R.id.float_back).setOnClickListener(v -> {
            // A running trial asks for confirmation before suspending; otherwise the session stops
            // at once.
            if (sourceMode == 3 && endTime > 0) {
                new XPopup.Builder(v.getContext()).asConfirm("【温馨提示】", "试玩未结束，确定挂起游戏？\n可在设备列表页继续试玩", this::cloudFinish).show();
            } else {
                cloudFinish();
            }
        });
        //退出云端
        getBinding().menuControlContainer.findViewById(R.id.float_quit).setOnClickListener(v -> {
            // Quitting goes through closeCloudApp, which tells the server first and stops the
            // client only if the server agrees.
            String tips = "确定要退出挂机吗？";
            if (sourceMode == 3 && endTime > 0) tips = "试玩未结束，确定要退出挂机吗？\n可在设备列表页继续试玩";
            new XPopup.Builder(v.getContext()).asConfirm("【温馨提示】", tips, this::closeCloudApp).show();
        });
        //客服
        getBinding().menuControlContainer.findViewById(R.id.float_service).setOnClickListener(v -> {
            // The click does nothing unless the config holds a non-empty customer_url.
            YunPhoneConfig yunPhoneConfig = YunPhoneParameter.INSTANCE.getYunPhoneConfig();
            if (yunPhoneConfig != null && !TextUtils.isEmpty(yunPhoneConfig.getCustomer_url()))
                SchemeManager.INSTANCE.open(yunPhoneConfig.getCustomer_url(), "我的客服", 1, 1, true);
        });
        //画面比例
        getBinding().menuControlContainer.findViewById(R.id.float_ratio).setOnClickListener(v -> PopupViewKtxKt.createGeneralDialog(CloudAppContainerActivity.this).asCustom(new CloudScaleAdjustDialog(CloudAppContainerActivity.this, screen, userPhoneId, it -> {
            it.getScreen();
            // Stored so the next scale dialog opens with the chosen screen value.
            screen = it.getScreen();
            return null;
        })).show());
        //底部虚拟按键导航控制
        if (cloudPhoneType == 2) {
            boolean NavigationShow = SPUtils.getInstance().getBoolean("NavigationShow", false);
            getBinding().navigationLayout.setVisibility(NavigationShow ? View.VISIBLE : View.GONE);
            getBinding().menuControlContainer.setFloatNavigationText(NavigationShow);
            isNavigationShow = NavigationShow;
        }
        getBinding().menuControlContainer.findViewById(R.id.float_navigation).setOnClickListener(v -> {
            // Flips the state, applies it to the bar and the menu label, and saves it so the next
            // type 2 session starts the same way.
            isNavigationShow = !isNavigationShow;
            getBinding().navigationLayout.setVisibility(isNavigationShow ? View.VISIBLE : View.GONE);
            getBinding().menuControlContainer.setFloatNavigationText(isNavigationShow);
            SPUtils.getInstance().put("NavigationShow", isNavigationShow);
        });
        //虚拟按键导航
        getBinding().ivBack.setOnClickListener(v -> CloudAppClient.sendKeyEvent(KeyEvent.KEYCODE_BACK));
        // Home and app switch, like back above, go to the remote device through CloudAppClient
        // rather than being handled locally.
        getBinding().ivHome.setOnClickListener(v -> CloudAppClient.sendKeyEvent(KeyEvent.KEYCODE_HOME));
        getBinding().ivMultitask.setOnClickListener(v -> CloudAppClient.sendKeyEvent(KeyEvent.KEYCODE_APP_SWITCH));
        //重启
        getBinding().menuControlContainer.findViewById(R.id.float_reboot).setOnClickListener(v -> {
            // After the reboot command the local session is stopped through cloudFinish, so the
            // user returns to the device list while the device restarts.
            new XPopup.Builder(v.getContext()).asConfirm("【温馨提示】", "确定要重启云机吗？", () -> {
                CloudAppClient.reboot();
                cloudFinish();
                ToastUtils.showLong("正在重启设备中，请稍后再进入云手机...");
            }).show();
        });
        //清除缓存
        getBinding().menuControlContainer.findViewById(R.id.float_clear).setOnClickListener(v -> {
            new XPopup.Builder(CloudAppContainerActivity.this).asConfirm("【温馨提示】", "确定清除缓存吗？", () -> {
                ToastUtils.showShort("缓存已清除");
            }).show();
        });
        //下载安装包
        getBinding().menuControlContainer.findViewById(R.id.float_download_package).setOnClickListener(v -> new XPopup.Builder(CloudAppContainerActivity.this).asConfirm("【温馨提示】", "确定下载安装包吗？", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Logs the click event first, then starts the package download for pkg.
                CloudEventManager.INSTANCE.cloudPhoneFloatBallDownloadGameClick(pkg);
                AppUtil.INSTANCE.downloadGame(CloudAppContainerActivity.this, -1, pkg);
            }
        }).show());
        //上传日志
        getBinding().menuControlContainer.findViewById(R.id.float_upload_log).setOnClickListener(v -> new XPopup.Builder(CloudAppContainerActivity.this).asConfirm("【上传日志】", "可协助技术人员排查您的问题，确认上传吗？", () -> uploadCloudLog(false)).show());
        // The countdown runs only for trial sessions with a known end time.
        if (sourceMode == 3 && endTime > 0) {
            // Captured once, so the elapsed time below is measured from when the views were set
            // up.
            long mNowTime = TimeUtils.getNowMills();
            // Seconds become milliseconds, and type 2 moves the end one hour earlier: with endTime
            // 7200 the limit is 7,200,000 ms, or 3,600,000 ms for type 2.
            long cloudPhoneEndTime = endTime * 1000;
            if (cloudPhoneType == 2) {
                cloudPhoneEndTime -= (60 * 60 * 1000);
            }
            // The lambdas and the task below need an effectively final copy of the adjusted limit.
            long finalCloudPhoneEndTime = cloudPhoneEndTime;
            getBinding().endTimeLayout.setVisibility(View.VISIBLE);
            // Tapping the remaining-time banner opens the purchase flow.
            getBinding().endTimeLayout.setOnClickListener(v -> CloudAppManager.INSTANCE.buyCloudPhone(5, 2, ""));
            // Each period, doInBackground only posts a label refresh to the UI thread; the end and
            // download checks run in onSuccess.
            ThreadUtils.SimpleTask<Void> task = new ThreadUtils.SimpleTask<Void>() {
                @Nullable
                @Override
                public Void doInBackground() {
                    ThreadUtils.runOnUiThread(() -> {
                        if (ObjectUtils.isNotEmpty(getBinding())) {
                            // The remaining time up to the limit is formatted with precision 4
                            // into the cloud_try_time string.
                            getBinding().tvEndTime.setText(StringUtils.format(StringUtils.getString(R.string.cloud_try_time), TimeUtils.getFitTimeSpanByNow(finalCloudPhoneEndTime, 4)));
                        }
                    });
                    return null;
                }

                @Override
                public void onSuccess(@Nullable Void result) {
                    // Once the current time passes the limit, isTryPlay is set before cloudFinish
                    // so that onTerminated shows the purchase dialog.
                    if (TimeUtils.getNowMills() > finalCloudPhoneEndTime) {
                        isTryPlay = true;
                        cloudFinish();
                        return;
                    }
                    // getTimeSpanByNow(mNowTime, 1000) returns mNowTime minus now in seconds,
                    // which is negative, so abs gives the elapsed seconds; a tick 300.4 s in gives
                    // -300, which matches.
                    long timeSpanByNow = TimeUtils.getTimeSpanByNow(mNowTime, 1000);
                    if (Math.abs(timeSpanByNow) == 300 && AppUtil.INSTANCE.isShowDownload()) {
                        // The event carries a callback that builds the download dialog only when
                        // none exists yet.
                        ChannelKt.sendEvent(new CheckDownloadEvent(pkg, () -> {
                            if (ObjectUtils.isEmpty(downloadPopup)) {
                                downloadPopup = new XPopup.Builder(CloudAppContainerActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).popupAnimation(PopupAnimation.TranslateAlphaFromBottom).asCustom(new CloudPlayDownloadDialog(CloudAppContainerActivity.this, pkg));
                                downloadPopup.show();
                            }
                            return null;
                        }), null);

                    }
                }
            };

            // The task repeats every second on the IO pool and is stored in countdownTask so
            // onDestroy can cancel it.
            ThreadUtils.executeByIoAtFixRate(countdownTask = task, 1, TimeUnit.SECONDS);

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on each resume, so events reach this activity again after another screen
        // has been in front.
        CloudAppClient.setCallBack(this);
    }

    @Override
    public void onSuccess() {
        // Everything below runs on the first success only.
        if (isSuccessLoad) {
            isSuccessLoad = false;
            CloudAppClient.setInputIdle(300);
            getBinding().loadingView.finishLoading();
            // The menu is initialised and shown only once the session is up, with the device type
            // deciding its contents.
            getBinding().menuControlContainer.init(CloudAppContainerActivity.this, cloudPhoneType);
            getBinding().menuControlContainer.setVisibility(View.VISIBLE);
            // Type 1 reports an onhook with package, direction and an optional subtoken; other
            // types send a start report with only the device id. Either result is only logged.
            if (cloudPhoneType == 1) {
                ParamsX params = ParamsX.on().put("user_phone_id", userPhoneId).put("package", pkg).put("direction", direction);
                if (!TextUtils.isEmpty(subToken)) params.put("subtoken", subToken);
                AFApiCore.yunPhoneRequest("api/yun_phone/machine/onhook", params.map(), new LifecyclePlainTextResult(CloudAppContainerActivity.this, new HttpX.IPlainTextResult() {
                    @Override
                    public void onResult(String result) {
                        LogUtils.iTag("YUN_PHONE", "开始挂机");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.iTag("YUN_PHONE", msg);
                    }
                }));
            } else {
                AFApiCore.yunPhoneRequest("api/yun_phone/machine/report", ParamsX.on().put("user_phone_id", userPhoneId).map(), new LifecyclePlainTextResult(CloudAppContainerActivity.this, new HttpX.IPlainTextResult() {
                    @Override
                    public void onResult(String result) {
                        LogUtils.iTag("YUN_PHONE", "启动上报成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.iTag("YUN_PHONE", msg);
                    }
                }));
                JSONObject accountData = new JSONObject();
                try {
                    accountData.put("box_public_token", UserManager.INSTANCE.getLoginUserToken());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                LogUtils.iTag("YUN_PHONE", "云手机已启动 userPhoneId: " + userPhoneId);
            }
        }
    }

    @Override
    public void onTerminated() {
        LogUtils.iTag("YUN_PHONE", "云应用连接中断");
        // Only a stop requested through cloudFinish is handled; any other termination is just
        // logged and the activity stays open.
        if (isUserInterrupt) {
            isUserInterrupt = false;
            dismissLoadingDialog();
            ActivityUtils.finishActivity(CloudAppContainerActivity.this, true);
            // The follow-up dialog goes to the new top activity, because this one has just been
            // finished; the idle notice takes precedence over the trial dialog.
            if (isUserIdle && ActivityUtils.getTopActivity() != null) {
                isUserIdle = false;
                new XPopup.Builder(ActivityUtils.getTopActivity()).asConfirm("【温馨提示】", "由于您长时间未操作，已帮您从全屏界面退至挂机状态", "", "确定", null, null, true).show();
            } else if (isTryPlay) {
                isTryPlay = false;
                Activity activity = ActivityUtils.getTopActivity();
                // The purchase dialog is shown only if the new top activity is still alive.
                if (ActivityUtils.isActivityAlive(activity)) {
                    new XPopup.Builder(ActivityUtils.getTopActivity()).asCustom(new CloudPhoneTryPlayPayDialog(activity)).show();
                }
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Every failure first shows its message in the loading view.
        getBinding().loadingView.onError(msg);
        LogUtils.iTag("YUN_PHONE", String.format("onFailure code is %s  and message is %s ", code, msg));
        // For this code nothing more is done: no dialog and no exit.
        if (code == 5021010) {
            return;
        }
        String message = null;
        // Code 5021017 gets a fixed explanatory text; all other codes show the message as
        // received.
        if (code == 5021017) {
            message = "APP在后台驻留时间较长，已帮您从全屏界面退至挂机状态";
        } else {
            message = msg;
        }

        // Confirming exits at once; the other button uploads logs with isFinish true, so the
        // activity closes when the upload reports either success or error. The dialog cannot be
        // dismissed without a choice.
        new XPopup.Builder(CloudAppContainerActivity.this).asConfirm("【温馨提示】", message + "\n错误码：" + code + "\n设备号：" + userPhoneId, "上传日志", "退出", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                ActivityUtils.finishActivity(CloudAppContainerActivity.this, true);
            }
        }, () -> uploadCloudLog(true), false).show();

    }

    /**
     * isFinish decides whether the activity closes after the upload result, whether it succeeded
     * or failed: the menu passes false, the failure dialog true. Without extras nothing happens,
     * so it does not close either.
     */
    private void uploadCloudLog(boolean isFinish) {
        if (ObjectUtils.isNotEmpty(mIntentExtras)) {
            CloudAppClient.uploadClientLogs(mIntentExtras, new IRequestListener() {
                @Override
                public void onSuccess(String msg) {
                    ToastUtils.showShort("日志上传成功");
                    if (isFinish)
                        ActivityUtils.finishActivity(CloudAppContainerActivity.this, true);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort("日志上传失败");
                    if (isFinish)
                        ActivityUtils.finishActivity(CloudAppContainerActivity.this, true);
                }
            });
        }
    }


    /**
     * 菜单点击事件监听
     */
    @Override
    public void onMenuOnClick(Activity activity, int code) {
        LogUtils.iTag("YUN_PHONE", String.format("menu code is %s  ", code));
    }

    /**
     * profile回调
     */
    @Override
    public void onProfileReceived(String profile) {
        // Kept and passed on to the menu so it can show the current profile.
        this.profile = profile;
        getBinding().menuControlContainer.setProfile(profile);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.iTag("YUN_PHONE", String.format(" onOrientationChange  orientation = %s ", newConfig.orientation));
        // Anything other than landscape counts as "2"; a launch direction of "0" therefore differs
        // from the "1" sent here, so the first landscape change on type 2 still calls
        // set_direction.
        String orientation = "2";
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = "1";
        }
        getBinding().loadingView.setBackgroundResource(orientation.equals("1") ? R.mipmap.icon_cloud_loading_bg_land : R.mipmap.icon_cloud_loading_bg_prot);
        // Only type 2 syncs orientation to the server. direction changes only in onResult, so
        // after a failed request the next change tries again.
        if (cloudPhoneType == 2 && !orientation.equals(direction)) {
            String finalOrientation = orientation;
            AFApiCore.yunPhoneRequest("api/yun_phone/machine/set_direction", ParamsX.on().put("user_phone_id", userPhoneId).put("direction", orientation).map(), new LifecyclePlainTextResult(CloudAppContainerActivity.this, new HttpX.IPlainTextResult() {
                @Override
                public void onResult(String result) {
                    direction = finalOrientation;
                    LogUtils.iTag("YUN_PHONE", "已设置屏幕方向:" + (direction.equals("1") ? "横屏" : "竖屏"));
                }

                @Override
                public void onError(int code, String msg) {

                }
            }));
        }
    }

    /**
     * 还原文件回调
     */
    @Override
    public void onRestoreFilesDownloadFailure(Bundle bundle, String key, String value) {
        // Logs the failure with the bundle and the key and value passed in.
        LogUtils.iTag("YUN_PHONE", String.format(" onRestoreFilesDownloadFailure  path = %s  code = %s  message = %s", bundle.toString(), key, value));
    }

    /**
     * 还原文件下载完成后的回调
     **/
    @Override
    public void onRestoreFilesDownloadComplete(String path) {
        LogUtils.iTag("YUN_PHONE", "onRestoreFilesDownloadComplete path is " + path);
    }

    @Override
    public void onPayment(Activity context, String str) {
        // The payload nests JSON in strings: "url" holds a JSON text with pay_data and ucid, and
        // pay_data holds a JSON text whose "data" field becomes the OrderInfo.
        LogUtils.iTag("YUN_PHONE", "onPayment payment is :" + str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject jsonUrlObject = new JSONObject(jsonObject.getString("url"));
            String payData = jsonUrlObject.getString("pay_data");
            // For type 2 the logged-in user's ucid must equal the one in the payload; otherwise
            // the user is told, and the cloud side receives a cancelled result with status 2 and
            // an empty vorderid.
            if (cloudPhoneType == 2 && !Objects.requireNonNull(UserManager.INSTANCE.getLoginUser()).getUcid().equals(jsonUrlObject.getString("ucid"))) {
                ToastUtils.showShort("您的游戏账号与盒子不一致，无法支付，请切换账号重试");
                LogUtils.iTag("YUN_PHONE", "通知云机支付取消");
                CloudAppClient.sendExtMessageToCloud(GsonUtils.toJson(new PayResultEvent(2, "支付取消", ParamsX.on().put("vorderid", "").map())));
                return;
            }
            JSONObject jsonObjectData = new JSONObject(payData);
            OrderInfo orderInfo = GsonUtils.fromJson(jsonObjectData.getString("data"), OrderInfo.class);
            // The order is created with a callback that ignores the result code and message.
            PayManager.INSTANCE.createOrder(CloudAppContainerActivity.this, orderInfo, null, new Function2<Integer, String, kotlin.Unit>() {
                @Override
                public kotlin.Unit invoke(Integer code, String msg) {
                    return null;
                }
            });
        } catch (JSONException e) {
            // Any missing field or malformed nested JSON is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onExpiredTick(Activity activity, long millisUntilFinished) {
        LogUtils.iTag("YUN_PHONE", "onExpiredTick millisUntilFinished is " + millisUntilFinished);

    }

    @Override
    public void onExitConfirm() {
        LogUtils.iTag("YUN_PHONE", "onExitConfirm");
        // Only type 1 ends its session with the server here; other types just log.
        if (cloudPhoneType == 1) {
            LogUtils.iTag("YUN_PHONE", "退出云挂机");
            closeCloudApp();
        }
    }

    @Override
    public void onUserExit() {
        LogUtils.iTag("YUN_PHONE", "onUserExit");
    }

    @Override
    public void onExtMessageReceived(Activity activity, String message) {
        LogUtils.iTag("YUN_PHONE", "onExtMessageReceived: " + message);
        try {
            // Only messages whose type is add_application open the upload dialog; other types and
            // unparsable messages are ignored apart from the printed stack trace.
            JSONObject jsonObject = new JSONObject(message);
            String type = jsonObject.optString("type");
            if ("add_application".equals(type)) {
                uploadApk();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadApk() {
        // The dialog has no status bar, in keeping with the hidden system bars.
        new XPopup.Builder(this).hasStatusBarShadow(false).hasStatusBar(false).asCustom(new CloudUploadApkDialog(this)).show();

    }

    @Override
    public void onUserIdle() {
        LogUtils.iTag("YUN_PHONE", " ======= onUserIdle ======= 用户长时间未操作回调");
        // 主动停止Play，退至挂机状态
        if (ActivityUtils.isActivityAlive(CloudAppContainerActivity.this)) {
            cloudFinish();
            isUserIdle = true;
        }
    }

    private void initPlayerFragment() {

    }

    @Override
    public void onConnectedSuccess() {

    }

    @Override
    public void onRebootSuccess() {

    }

    @Override
    public void onHttpResponse(String response) {

    }

    @Override
    public void onInterrupted(int code, String message) {

    }

    @Override
    public void onProfileChangedResult(String result) {

    }

    @Override
    public void onApkInstalled(String packageName) {

    }

    @Override
    public void onApkInstallFailed(String packageName, String message) {

    }

    @Override
    public void onRebootFailed(String message) {

    }

    @Override
    public void onRoomInfoUpdate(String roomInfo) {

    }

    @Override
    public void onSlotsInfo(String slots) {

    }

    @Override
    public void onOrientationChange(int newOrientation) {

    }

    @Override
    public void onActionMessage(String message) {

    }

    @Override
    public void onRetry(int count) {

    }

    @Override
    public void onScreenshotUpdate(String path, String status) {

    }

    @Override
    public void onAcquireCtrl(String ctrl) {

    }

    @Override
    public void onPermissionRequest(String key) {

    }

    @Override
    public void onPermissionResult(String key) {

    }

    @Override
    public void onScreenshotAuthFailed(String message) {

    }

    @Override
    public void onScreenshotFailed(String message) {
        CloudAppClient.Callback.super.onScreenshotFailed(message);
    }


    @Override
    public void onBackPressed() {
        // The menu is collapsed first; while a session is playing, back goes to the remote device,
        // otherwise it goes to the normal activity back handling.
        getBinding().menuControlContainer.hideMenuItem();
        if (CloudAppClient.isPlaying()) {
            CloudAppClient.sendKeyEvent(KeyEvent.KEYCODE_BACK);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The event is also given to the player when one exists, and then still goes to the
        // default dispatch.
        if (mPlayerFragment != null) {
            mPlayerFragment.dispatchKeyEvent(keyEvent);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


    /**
     * The loading dialog stays up on success, because cloudFinish leaves it for onTerminated to
     * dismiss; on error it is dismissed, the message is shown and the session keeps running.
     */
    private void closeCloudApp() {
        showLoadingDialog();
        ParamsX params = ParamsX.on().put("user_phone_id", userPhoneId).put("package", pkg);
        if (!TextUtils.isEmpty(subToken)) params.put("subtoken", subToken);
        AFApiCore.yunPhoneRequest("api/yun_phone/machine/closed", params.map(), new LifecyclePlainTextResult(CloudAppContainerActivity.this, new HttpX.IPlainTextResult() {
            @Override
            public void onResult(String result) {
                LogUtils.iTag("YUN_PHONE", "结束挂机成功");
                cloudFinish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                LogUtils.iTag("YUN_PHONE", "结束挂机失败");
                ToastUtils.showShort(msg);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks touch this activity, then releases the menu's
        // handler.
        ThreadUtils.cancel(countdownTask);
        getBinding().menuControlContainer.destroyHandler();
    }

    /**
     * The order matters: the click event is logged, loading is shown, and the flag is set before
     * stop, so that the resulting onTerminated finishes the activity.
     */
    public void cloudFinish() {
        CloudEventManager.INSTANCE.cloudPhoneActionClick(2, userPhoneId);
        showLoadingDialog();
        isUserInterrupt = true;
        CloudAppClient.stop();
    }
}
