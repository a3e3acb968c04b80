/*
 * Hosts one streamed cloud-app or cloud-phone session and the floating menu that controls it.
 * initActivity reads the launch extras into fields, sets orientation, wires the menu in initViews,
 * binds the layout's PlayerFragment and calls start(), which picks a quality profile and launches
 * CloudAppClient with those same extras. The activity is also the client's Callback, registered in
 * onResume: onSuccess reports the session to the backend, onFailure shows an error dialog, and
 * onTerminated closes the screen. Every exit path goes through cloudFinish, which raises
 * isUserInterrupt before stopping the client; onTerminated then reads that flag, plus isUserIdle
 * and isTryPlay, to choose which notice to show after closing. A trial countdown runs as a
 * fixed-rate background task that onDestroy cancels.
 */
package com.cyvitra.zybox.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvono.libx.HttpX;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zallevan.client.api.CloudAppClient;
import com.zallevan.client.api.CloudPhoneAspect;
import com.zallevan.client.api.IRequestListener;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.databinding.ActivityCloudAppContainerLayoutBinding;
import com.cyvitra.zybox.ktx.PopupViewKtxKt;
import com.cyvitra.zybox.manager.GlobalParameter;
import com.cyvitra.zybox.manager.PayManager;
import com.cyvitra.zybox.manager.SchemeManager;
import com.cyvitra.zybox.manager.UserManager;
import com.cyvitra.zybox.manager.event.CloudEventManager;
import com.cyvitra.zybox.model.CheckDownloadEvent;
import com.cyvitra.zybox.model.CloudQualityModel;
import com.cyvitra.zybox.model.MachineModifyNameInvoker;
import com.cyvitra.zybox.model.MachineModifyScreenInvoker;
import com.cyvitra.zybox.model.MachineModifyStateInvoker;
import com.cyvitra.zybox.model.MachineRefreshInvoker;
import com.cyvitra.zybox.model.OrderInfo;
import com.cyvitra.zybox.model.PayResultEvent;
import com.cyvitra.zybox.net.AFApiCore;
import com.cyvitra.zybox.net.LifecyclePlainTextResult;
import com.cyvitra.zybox.net.ParamsX;
import com.cyvitra.zybox.ui.base.BaseActivity;
import com.cyvitra.zybox.ui.dialog.CloudPhoneModifyNicknameDialog;
import com.cyvitra.zybox.ui.dialog.CloudPhoneTryPlayPayDialog;
import com.cyvitra.zybox.ui.dialog.CloudPlayDownloadDialog;
import com.cyvitra.zybox.ui.dialog.CloudQualityAdjustDialog;
import com.cyvitra.zybox.ui.dialog.CloudScaleAdjustDialog;
import com.cyvitra.zybox.ui.dialog.CloudUploadApkDialog;
import com.cyvitra.zybox.ui.dialog.MountPhoneTryPlayPayDialog;
import com.cyvitra.zybox.util.AppUtil;
import com.cyvitra.zybox.util.CloudAppUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.cylara.acsdk.widget.PlayerFragment;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

import real.droid.livebus.LiveBus;
import real.droid.livebus.ThreadMode;

/**
 * Implements CloudAppClient.Callback so SDK session events arrive here; most callbacks only log or
 * do nothing, and the ones that act are onSuccess, onFailure, onTerminated, onPayment, onUserIdle,
 * onExitConfirm, onProfileReceived and onExtMessageReceived.
 */
public class CloudAppContainerActivity extends BaseActivity<ActivityCloudAppContainerLayoutBinding> implements CloudAppClient.Callback {
    private PlayerFragment mPlayerFragment;
    private String pkg;
    private String subToken;
    private String userPhoneId;
    /**
     * Taken from the "is_high" extra; start() turns 0 into profile level 2 and any other value
     * into level 3, and the raw value is also passed to the quality dialog and the desktop
     * shortcut.
     */
    private int is_high; // (0:标清 其他:高清)
    /**
     * Held as a string: initActivity requests landscape for "0" or "1" and portrait for anything
     * else, including null; onConfigurationChanged stores "1" or "2" only after the server accepts
     * a change.
     */
    private String direction;// 屏幕方向
    /**
     * Only type 1 reads a subtoken from the config extra and closes the session on the server from
     * onExitConfirm; in start() and onSuccess every value other than 1 takes the second branch,
     * while other checks test for 2 exactly.
     */
    private int cloudPhoneType;// 1 挂机宝   2 云手机
    /**
     * A value of 3 together with a positive endTime marks a trial: this shows the countdown and
     * changes the wording of the back and quit prompts.
     */
    private int sourceMode;
    private int screen;
    /**
     * In seconds, because the countdown multiplies it by 1000 before comparing it with
     * TimeUtils.getNowMills; 0 or less turns the trial countdown off.
     */
    private long endTime;
    /**
     * Kept so onDestroy can cancel the one-second trial timer; stays null when no trial countdown
     * was started.
     */
    private ThreadUtils.SimpleTask<Void> countdownTask;
    private static final String TAG = "CloudAppActivity";

    /**
     * Set the first time the install-package dialog is built, so later reminders do not stack a
     * second copy.
     */
    private BasePopupView downloadPopup = null;

    private boolean isNavigationShow = false;
    /**
     * Raised by cloudFinish just before CloudAppClient.stop(); onTerminated does its cleanup and
     * popups only while this is true, then clears it.
     */
    private boolean isUserInterrupt = false;
    /**
     * Read by onTerminated before isTryPlay, so the idle notice takes priority over the trial pay
     * dialog.
     */
    private boolean isUserIdle = false;
    /**
     * Set when the trial deadline has passed so that, once the session ends, onTerminated offers a
     * pay dialog.
     */
    private boolean isTryPlay = false;
    private String phoneName;
    private Bundle mIntentExtras;

    /**
     * Last value from onProfileReceived, empty until then; onFailure sends it along with the error
     * report.
     */
    private String profile = "";
    /**
     * Current quality choice; start() creates it, the quality dialog replaces it, and it drives
     * the menu's quality label.
     */
    private CloudQualityModel qualityModel;

    /**
     * Reads all extras before anything else, because the orientation request depends on direction,
     * initViews picks its loading background from that request, and start() needs is_high, the
     * type and the extras bundle.
     */
    @Override
    protected void initActivity() {
        BarUtils.setStatusBarVisibility(getWindow(), false);
        BarUtils.setNavBarVisibility(this, false);

        mIntentExtras = getIntent().getExtras();
        // With no extras every field keeps its default (null strings, zero numbers), so direction
        // is null and the screen goes portrait.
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

            // The subtoken comes from the "box_token" key of the JSON config extra; optString
            // leaves it empty when the key is missing, and the server requests only add "subtoken"
            // when it is non-empty.
            if (cloudPhoneType == 1) {
                String config = mIntentExtras.getString("config");
                try {
                    if (ObjectUtils.isNotEmpty(config)) {
                        JSONObject jsonObject = new JSONObject(config);
                        subToken = jsonObject.optString("box_token");
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        // Example: direction "1" gives landscape; "2" or null gives portrait.
        if (ObjectUtils.equals(direction, "0") || ObjectUtils.equals(direction, "1")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        LogUtils.iTag(TAG, "包名：" + pkg + "--userPhoneId：" + userPhoneId);
        initViews();
        initPlayerFragment();
        start();

        // Forwards every PayResultEvent posted on the bus to the cloud session as Gson JSON, using
        // the same message channel onPayment uses for its cancel notice.
        LiveBus.get(PayResultEvent.class).observe(ThreadMode.MAIN, payEvent -> {
            LogUtils.iTag(TAG, payEvent.toString());
            CloudAppClient.sendExtMessageToCloud(GsonUtils.toJson(payEvent));
        });

    }

    /**
     * Wires each floating-menu entry, the on-screen navigation keys and, for trials, the
     * countdown; it runs before the session starts, so the menu items exist before onSuccess calls
     * menuControlContainer.init.
     */
    private void initViews() {
        // getRequestedOrientation returns the value just set in initActivity, so the portrait
        // background is chosen only when a portrait orientation was requested.
        getBinding().loadingView.setBackgroundResource(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ?
                R.mipmap.icon_cloud_loading_bg_prot : R.mipmap.icon_cloud_loading_bg_land);
        getBinding().loadingView.setFastLaunch(true);
        getBinding().loadingView.setStartDuration(2000);
        getBinding().loadingView.setStopDuration(300);
        getBinding().loadingView.startLoading();

        TextView view = getBinding().menuControlContainer.findViewById(R.id.tv_phone_name);
        view.setText(phoneName);
        // After a rename is saved, the label, the phoneName field and a MachineModifyNameInvoker
        // broadcast are all updated, so later dialogs and the shortcut use the new name.
        view.setOnClickListener(v -> {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                    .asCustom(new CloudPhoneModifyNicknameDialog(this, phoneName, userPhoneId, s -> {
                        view.setText(s);
                        phoneName = s;
                        LiveBus.get(MachineModifyNameInvoker.class).setValue(new MachineModifyNameInvoker(userPhoneId, s));
                        return null;
                    }))
                    .show();
        });

        // 返回
        getBinding().menuControlContainer.findViewById(R.id.float_back).setOnClickListener(v -> {
            // During a trial, back asks for confirmation and then only stops the stream through
            // cloudFinish; it does not call the server's "closed" endpoint as quit does.
            if (sourceMode == 3 && endTime > 0) {
                // 试玩
                new XPopup.Builder(v.getContext()).asConfirm("【温馨提示】", "试玩未结束，确定挂起游戏？\n可在设备列表页继续试玩", this::cloudFinish).show();
            } else {
                cloudFinish();
            }
        });
        // 退出
        getBinding().menuControlContainer.findViewById(R.id.float_quit).setOnClickListener(v -> {
            String content = "确定要退出挂机吗？";
            if (sourceMode == 3 && endTime > 0) {
                // 试玩
                content = "试玩未结束，确定要退出挂机吗？\n可在设备列表页继续试玩";
            }
            // Quit goes through closeCloudApp, which ends the session on the server first and
            // calls cloudFinish only after that succeeds.
            new XPopup.Builder(v.getContext()).asConfirm("【温馨提示】", content, this::closeCloudApp).show();
        });
        // 客服
        getBinding().menuControlContainer.findViewById(R.id.float_service).setOnClickListener(v -> {
            // requireNonNull throws if the box config has not been loaded yet.
            SchemeManager.INSTANCE.open(Objects.requireNonNull(GlobalParameter.INSTANCE.getBoxConfig()).getCustomer_url(), "", 1, 1, true);
        });
        // 画质
        getBinding().menuControlContainer.findViewById(R.id.quality_layout).setOnClickListener(v -> {
            // The dialog's callback stores the chosen model, refreshes the label and pushes its
            // level to the running session.
            PopupViewKtxKt.createGeneralDialog(CloudAppContainerActivity.this).asCustom(new CloudQualityAdjustDialog(CloudAppContainerActivity.this, qualityModel, cloudPhoneType, is_high, model -> {
                qualityModel = model;
                getBinding().menuControlContainer.setFloatQualityText(qualityModel);
                CloudAppClient.setProfile(qualityModel.getLevel());
                return null;
            })).show();
        });
        // 分辩率
        getBinding().menuControlContainer.findViewById(R.id.float_ratio).setOnClickListener(v -> {
            PopupViewKtxKt.createGeneralDialog(CloudAppContainerActivity.this).asCustom(new CloudScaleAdjustDialog(this, screen, userPhoneId, model -> {
                // Screen 0 uses the device's own pixel width and height, and 1 to 3 use fixed
                // aspects; any other value sends nothing to the client but is still stored and
                // broadcast.
                switch (model.getScreen()) {
                    case 0:
                        CloudAppClient.setCloudScreenAspect(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                        break;
                    case 1:
                        CloudAppClient.setCloudScreenAspect(CloudPhoneAspect.ASPECT_16_9);
                        break;
                    case 2:
                        CloudAppClient.setCloudScreenAspect(CloudPhoneAspect.ASPECT_18_9);
                        break;
                    case 3:
                        CloudAppClient.setCloudScreenAspect(CloudPhoneAspect.ASPECT_20_9);
                        break;
                }
                screen = model.getScreen();
                LiveBus.get(MachineModifyScreenInvoker.class).setValue(new MachineModifyScreenInvoker(userPhoneId, screen));
                return null;
            })).show();
        });
        // 虚拟按键
        getBinding().menuControlContainer.findViewById(R.id.float_navigation).setOnClickListener(v -> {
            // The toggle is saved under "NavigationShow", but only type 2 restores it when the
            // screen opens.
            isNavigationShow = !isNavigationShow;
            // 显示状态
            getBinding().navigationLayout.setVisibility(isNavigationShow ? View.VISIBLE : View.GONE);
            getBinding().menuControlContainer.setFloatNavigationText(isNavigationShow);
            // 保存显示状态
            SPUtils.getInstance().put("NavigationShow", isNavigationShow);
        });
        if (cloudPhoneType == 2) {
            boolean navigationShow = SPUtils.getInstance().getBoolean("NavigationShow", false);
            getBinding().navigationLayout.setVisibility(navigationShow ? View.VISIBLE : View.GONE);
            getBinding().menuControlContainer.setFloatNavigationText(navigationShow);
            isNavigationShow = navigationShow;
        }

        // 虚拟按键
        getBinding().ivBack.setOnClickListener(v -> CloudAppClient.sendKeyEvent(KeyEvent.KEYCODE_BACK)); // 返回
        getBinding().ivHome.setOnClickListener(v -> CloudAppClient.sendKeyEvent(KeyEvent.KEYCODE_HOME)); // 主屏
        getBinding().ivMultitask.setOnClickListener(v -> CloudAppClient.sendKeyEvent(KeyEvent.KEYCODE_APP_SWITCH)); // 最近打开

        // 重启
        getBinding().menuControlContainer.findViewById(R.id.float_reboot).setOnClickListener(v -> {
            // After asking the device to reboot, the stream is stopped locally so the user leaves
            // the screen while the device restarts.
            new XPopup.Builder(v.getContext()).asConfirm("【温馨提示】", "确定要重启云机吗？", () -> {
                CloudAppClient.reboot();
                cloudFinish();
                ToastUtils.showLong("正在重启设备中，请稍后再进入云手机...");
            }).show();
        });
        // 添加桌面
        getBinding().menuControlContainer.findViewById(R.id.float_add_desktop).setOnClickListener(v -> {
            CloudAppUtil.INSTANCE.createCloudShortcut(this, userPhoneId, phoneName, cloudPhoneType, is_high);
        });
        // 清除缓存
        getBinding().menuControlContainer.findViewById(R.id.float_clear).setOnClickListener(v -> {
            new XPopup.Builder(this).asConfirm("【温馨提示】", "确定清除缓存吗？", () -> {
                // No listener is passed, so the toast appears at once rather than after the
                // clearing completes.
                CloudAppClient.cleanCloudSdkCache(null);
                ToastUtils.showShort("缓存已清除");
            }).show();
        });
        // 下载安装包
        getBinding().menuControlContainer.findViewById(R.id.float_download_package).setOnClickListener(v -> {
            new XPopup.Builder(this).asConfirm("【温馨提示】", "确定下载安装包吗？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    CloudEventManager.INSTANCE.cloudPhoneFloatBallDownloadGameClick(pkg);
                    AppUtil.INSTANCE.downloadGame(CloudAppContainerActivity.this, -1, pkg);
                }
            }).show();
        });

        // 上传日志
        getBinding().menuControlContainer.findViewById(R.id.float_upload_log).setOnClickListener(v -> {
            new XPopup.Builder(this).asConfirm("【上传日志】", "可协助技术人员排查您的问题，确认上传吗？", () -> {
                // Passing false keeps the screen open after the upload, unlike the path from
                // onFailure.
                uploadCloudLog(false);
            }).show();
        });

        // Sets up the trial countdown; begin records when it started so the five-minute reminder
        // is measured from then.
        if (sourceMode == 3 && endTime > 0) {
            long begin = TimeUtils.getNowMills();
            long stringToDate;
            // A type 2 trial ends one hour before endTime. Example: endTime 10,000 s gives
            // 10,000,000 ms, minus 3,600,000 ms, so the deadline is 6,400,000 ms; type 1 would use
            // 10,000,000 ms.
            if (cloudPhoneType == 2) {
                stringToDate = (endTime * 1000L) - (60 * 60 * 1000);
            } else {
                stringToDate = (endTime * 1000L);
            }
            getBinding().endTimeLayout.setVisibility(View.VISIBLE);
            getBinding().endTimeLayout.setOnClickListener(v -> {
                BuyCloudPhoneActivity.Companion.startBuyCloudPhoneActivity(null, 2, 0, BuyCloudPhoneActivity.TYPE_CLOUD_UNKNOWN, -1, null);
                CloudEventManager.INSTANCE.jumpCloudProductListClick(5);
            });

            long cloudPhoneEndTime = stringToDate;
            // Each tick, doInBackground posts the remaining-time label to the UI thread, and
            // onSuccess then checks the deadline and the reminder.
            countdownTask = new ThreadUtils.SimpleTask<Void>() {
                @Override
                public Void doInBackground() {
                    ThreadUtils.runOnUiThread(() -> {
                        // The label update is posted, so it checks for a binding before touching
                        // views.
                        if (ObjectUtils.isNotEmpty(getBinding())) {
                            // Precision 4 lets the remaining time show up to four units, from days
                            // down to seconds.
                            getBinding().tvEndTime.setText(StringUtils.format(StringUtils.getString(R.string.cloud_try_time), TimeUtils.getFitTimeSpanByNow(cloudPhoneEndTime, 4)));

                        }
                    });
                    return null;
                }

                @Override
                public void onSuccess(Void result) {
                    long now = TimeUtils.getNowMills();
                    // Once the deadline passes, isTryPlay is set before cloudFinish so
                    // onTerminated shows the pay dialog after the stream stops; the timer keeps
                    // firing until onDestroy cancels it.
                    if (now > cloudPhoneEndTime) {
                        isTryPlay = true;
                        cloudFinish();
                    } else {
                        // The elapsed whole seconds since begin are compared for exactly 300, so
                        // the reminder fires on the tick five minutes after the countdown started,
                        // not five minutes before the end.
                        long diff = Math.abs(TimeUtils.getTimeSpanByNow(begin, TimeConstants.SEC));
                        if (diff == 300) {
                            if (!AppUtil.INSTANCE.isShowDownload()) {
                                return;
                            }
                            // 试玩 5分钟后提示先安装包
                            LiveBus.get(CheckDownloadEvent.class).setValue(new CheckDownloadEvent(pkg, () -> {
                                if (ObjectUtils.isEmpty(downloadPopup)) {
                                    downloadPopup = new XPopup.Builder(CloudAppContainerActivity.this)
                                            .dismissOnTouchOutside(false)
                                            .dismissOnBackPressed(false)
                                            .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                                            .asCustom(new CloudPlayDownloadDialog(CloudAppContainerActivity.this, pkg));
                                    downloadPopup.show();
                                }
                                return null;
                            }));
                        }
                    }
                }
            };
            // Runs the task repeatedly with a one-second period on the IO pool until it is
            // cancelled.
            ThreadUtils.executeByIoAtFixRate(countdownTask, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * The fragment is declared in the layout and must be bound to the client here, before start()
     * passes the same fragment to CloudAppClient.start.
     */
    private void initPlayerFragment() {
        mPlayerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_player);
        CloudAppClient.bindFragment(mPlayerFragment, null);
        getSupportFragmentManager().beginTransaction().show(mPlayerFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume, so this instance receives the SDK callbacks whenever it
        // returns to the foreground.
        CloudAppClient.setCallBack(this);
    }

    /**
     * For both types, is_high 0 gives the "standard" model at level 2 and any other value gives
     * the "HD" model at level 3; the label is set before the session is launched with the original
     * extras.
     */
    private void start() {
        if (cloudPhoneType == 1) {
            qualityModel = is_high == 0 ? new CloudQualityModel("标清", 2, true) : new CloudQualityModel("高清", 3, true);
            CloudAppClient.setProfile(is_high == 0 ? 2 : 3);
        } else {
            if (is_high == 0) {
                qualityModel = new CloudQualityModel("标清", 2, true);
                CloudAppClient.setProfile(2);
            } else {
                qualityModel = new CloudQualityModel("高清", 3, true);
                CloudAppClient.setProfile(3);
            }
        }
        getBinding().menuControlContainer.setFloatQualityText(qualityModel);
        CloudAppClient.start(mPlayerFragment, mIntentExtras);
    }

    @Override
    public void onAcquireCtrl(String msg) {
    }

    @Override
    public void onRetry(int retryCount) {
    }

    @Override
    public void onSlotsInfo(String s) {

    }

    @Override
    public void onHttpResponse(String s) {

    }

    @Override
    public void onOrientationChange(int orientation) {
    }

    @Override
    public void onPermissionRequest(String s) {

    }

    @Override
    public void onPermissionResult(String s) {

    }

    @Override
    public void onRoomInfoUpdate(String s) {

    }

    /**
     * Runs once the stream is up: it broadcasts a machine refresh, ends the loading view, shows
     * the menu and then reports the start to the backend by type.
     */
    @Override
    public void onSuccess() {
        LiveBus.get(MachineRefreshInvoker.class).setValue(new MachineRefreshInvoker());
        // 设置用户空闲时间
        CloudAppClient.setInputIdle(300);
        getBinding().loadingView.finishLoading();
        getBinding().menuControlContainer.init(this, cloudPhoneType);
        getBinding().menuControlContainer.setVisibility(View.VISIBLE);

        // Type 1 reports "onhook" with package, direction and any subtoken, and posts the running
        // state (0) only after the server answers successfully.
        if (cloudPhoneType == 1) {
            // 挂机宝
            ParamsX paramsX = ParamsX.on()
                    .put("user_phone_id", userPhoneId)
                    .put("package", pkg)
                    .put("direction", direction);
            if (!TextUtils.isEmpty(subToken)) {
                paramsX.put("subtoken", subToken);
            }
            AFApiCore.coreRequest("api/services/yun_app/machine/onhook", paramsX.map(), new LifecyclePlainTextResult(this, new HttpX.IPlainTextResult() {
                @Override
                public void onResult(String s) {
                    LogUtils.iTag(TAG, "开始挂机");
                    LiveBus.get(MachineModifyStateInvoker.class).setValue(new MachineModifyStateInvoker(0, mIntentExtras));
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.iTag(TAG, s);
                }
            }));
        } else {
            // 云手机
            AFApiCore.coreRequest("api/services/yun_app/machine/report", ParamsX.on()
                    .put("user_phone_id", userPhoneId)
                    .map(), new LifecyclePlainTextResult(this, new HttpX.IPlainTextResult() {
                @Override
                public void onResult(String s) {
                    LogUtils.iTag("CloudAppUtil", "启动上报成功");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.iTag("CloudAppUtil", s);
                }
            }));

            // Writes the logged-in user's token as JSON to the given file path on the cloud
            // device.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("box_public_token", UserManager.INSTANCE.getLoginUserToken());
                CloudAppClient.saveExtMessageToCloud(jsonObject.toString(), "sdcard/" + "zhangyou" + "/" + "params_config.json");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            LogUtils.iTag(TAG, "云手机已启动" + " userPhoneId: " + userPhoneId);
            LiveBus.get(MachineModifyStateInvoker.class).setValue(new MachineModifyStateInvoker(0, mIntentExtras));
        }

    }

    @Override
    public void onRestoreFilesDownloadFailure(Bundle bundle, String s, String s1) {
        LogUtils.iTag(TAG, String.format(" onRestoreFilesDownloadFailure  path = %s  code = %s  message = %s", bundle.toString(), s, s1));
    }

    @Override
    public void onRestoreFilesDownloadComplete(String s) {

        LogUtils.iTag(TAG, "onRestoreFilesDownloadComplete path is " + s);
    }

    /**
     * Acts only when the stop came through cloudFinish. It closes this screen and then shows any
     * notice on whatever activity is now on top: the idle notice if isUserIdle is set, otherwise
     * the pay dialog if isTryPlay is set.
     */
    @Override
    public void onTerminated() {
        LogUtils.iTag(TAG, "云应用连接中断");
        if (isUserInterrupt) {
            isUserInterrupt = false;
            dismissLoadingDialog();
            ActivityUtils.finishActivity(this, true);

            if (isUserIdle) {
                isUserIdle = false;
                // The cancel button is hidden and no listener is given, so the single confirm
                // button just closes the notice.
                new XPopup.Builder(ActivityUtils.getTopActivity()).asConfirm("【温馨提示】", "由于您长时间未操作，已帮您从全屏界面退至挂机状态", "", "确定", null, null, true).show();
            } else if (isTryPlay) {
                isTryPlay = false;
                Activity topActivity = ActivityUtils.getTopActivity();
                if (ActivityUtils.isActivityAlive(topActivity)) {
                    new XPopup.Builder(ActivityUtils.getTopActivity())
                            .asCustom(cloudPhoneType == 1 ? new MountPhoneTryPlayPayDialog(topActivity, getBusLifecycle()) : new CloudPhoneTryPlayPayDialog(topActivity))
                            .show();
                }
            }

        }
    }

    /**
     * The loading view always shows the error. Code 5021010 shows nothing more; 5021017 replaces
     * the message and is not reported; every other code is reported with the extras, code, message
     * and current profile before the dialog appears.
     */
    @Override
    public void onFailure(int code, String message) {
        getBinding().loadingView.onError(message);
        LogUtils.iTag(TAG, String.format("onFailure code is %s  and message is %s ", code, message));
        if (code == 5021010) {
            // 不弹提示
        } else {
            if (code == 5021017) {
                message = "APP在后台驻留时间较长，已帮您从全屏界面退至挂机状态";
            } else {
                CloudAppUtil.INSTANCE.reportCloudErrorLog(mIntentExtras, code, message, profile);
            }

            // In this dialog the cancel button reads "upload log" and runs uploadCloudLog(true),
            // which closes the screen whether or not the upload succeeds; the confirm button reads
            // "exit" and closes the screen at once.
            new XPopup.Builder(this).asConfirm("【温馨提示】", message + "\n错误码：" + code + "\n设备号：" + userPhoneId, "上传日志", "退出", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    ActivityUtils.finishActivity(CloudAppContainerActivity.this, true);
                }
            }, () -> uploadCloudLog(true), false).show();
        }
    }

    /**
     * Does nothing at all when there are no extras, so with isFinish true the screen also stays
     * open in that case.
     */
    private void uploadCloudLog(boolean isFinish) {
        if (ObjectUtils.isNotEmpty(mIntentExtras)) {
            CloudAppClient.uploadClientLogs(mIntentExtras, new IRequestListener() {
                @Override
                public void onSuccess(String s) {
                    ToastUtils.showShort("日志上传成功");
                    if (isFinish) {
                        ActivityUtils.finishActivity(CloudAppContainerActivity.this, true);
                    }
                }

                @Override
                public void onError(String s) {
                    ToastUtils.showShort("日志上传失败");
                    if (isFinish) {
                        ActivityUtils.finishActivity(CloudAppContainerActivity.this, true);
                    }
                }
            });
        }

    }

    @Override
    public void onMenuOnClick(Activity activity, int code) {
        LogUtils.iTag(TAG, String.format("menu code is %s  ", code));
    }

    @Override
    public void onProfileReceived(String str) {
        LogUtils.iTag(TAG, String.format(" onProfileReceived  profile = %s ", str));
        profile = str;
        getBinding().menuControlContainer.setProfile(str);
    }

    /**
     * Any orientation other than landscape, including square or undefined, maps to "2". Only type
     * 2 sends "set_direction", and only when the value differs; direction changes only on success,
     * so a failed request is tried again on the next change. Example: launched with "0", turning
     * to landscape gives "1", which differs, so a request is sent.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.iTag(TAG, String.format(" onOrientationChange  orientation = %s ", (newConfig.orientation)));
        String newDirection = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "1" : "2";
        getBinding().loadingView.setBackgroundResource(newDirection.equals("1") ? R.mipmap.icon_cloud_loading_bg_land : R.mipmap.icon_cloud_loading_bg_prot);
        if (cloudPhoneType == 2) {
            if (!newDirection.equals(direction)) {
                AFApiCore.coreRequest("api/services/yun_app/machine/set_direction", ParamsX.on().put("user_phone_id", userPhoneId).put("direction", newDirection).map(), new LifecyclePlainTextResult(CloudAppContainerActivity.this, new HttpX.IPlainTextResult() {
                    @Override
                    public void onResult(String s) {
                        direction = newDirection;
                        LogUtils.iTag(TAG, "已设置屏幕方向:" + (direction.equals("1") ? "横屏" : "竖屏"));
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                }));
            }
        }
    }

    /**
     * The payment string is nested JSON: its "url" holds a JSON string whose "pay_data" is JSON
     * again, and that object's "data" is the order parsed into OrderInfo.
     */
    @Override
    public void onPayment(Activity activity, String payment) {
        LogUtils.iTag(TAG, "onPayment payment is :" + payment);
        try {
            JSONObject jsonObject = new JSONObject(payment);
            JSONObject data = new JSONObject(jsonObject.getString("url"));
            String pay_data = data.getString("pay_data");
            // For type 2 the order's ucid must match the logged-in user; otherwise the cloud gets
            // a cancel PayResultEvent with code 2 and an empty vorderid, and no order is created.
            if (cloudPhoneType == 2) {
                if (!Objects.requireNonNull(UserManager.INSTANCE.getLoginUser()).getUcid().equals(data.getString("ucid"))) {
                    ToastUtils.showShort("您的游戏账号与盒子不一致，无法支付，请切换账号重试");
                    LogUtils.iTag(TAG, "通知云机支付取消");
                    LogUtils.iTag(TAG, "通知云机支付取消");
                    CloudAppClient.sendExtMessageToCloud(GsonUtils.toJson(new PayResultEvent(2, "支付取消", ParamsX.on().put("vorderid", "").map())));
                    return;
                }
            }
            JSONObject jsonObject1 = new JSONObject(pay_data);
            String data1 = jsonObject1.getString("data");
            OrderInfo orderInfo = GsonUtils.fromJson(data1, OrderInfo.class);
            // The order result callback ignores its arguments.
            PayManager.INSTANCE.createOrder(this, orderInfo, null, new Function2<Integer, String, Unit>() {
                @Override
                public Unit invoke(Integer integer, String s) {
                    return null;
                }
            });

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onExpiredTick(Activity activity, long millisUntilFinished) {
        LogUtils.iTag(TAG, "onExpiredTick millisUntilFinished is " + millisUntilFinished);
    }

    /**
     * Only type 1 closes the session on the server here; other types ignore the exit confirmation.
     */
    @Override
    public void onExitConfirm() {
        LogUtils.iTag(TAG, "onExitConfirm");
        if (cloudPhoneType == 1) {
            LogUtils.iTag(TAG, "退出云挂机");
            closeCloudApp();
        }
    }

    @Override
    public void onUserExit() {
        LogUtils.iTag(TAG, "onUserExit");
    }

    /**
     * Only messages whose "type" is "add_application" act, by opening the APK upload dialog;
     * malformed JSON is caught and printed.
     */
    @Override
    public void onExtMessageReceived(Activity activity, String s) {
        LogUtils.iTag(TAG, "onExtMessageReceived: " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            String type = jsonObject.optString("type");
            // 上传本地应用
            if ("add_application".equals(type)) {
                uploadApk();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadApk() {
        new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .hasStatusBar(false)
                .asCustom(new CloudUploadApkDialog(this))
                .show();

    }

    /**
     * Runs only while this activity is alive; it stops the stream and marks the idle case for
     * onTerminated.
     */
    @Override
    public void onUserIdle() {
        LogUtils.iTag(TAG, " ======= onUserIdle ======= 用户长时间未操作回调");
        if (ActivityUtils.isActivityAlive(this)) {
            cloudFinish();
            isUserIdle = true;
        }
    }

    @Override
    public void onRebootSuccess() {

    }

    @Override
    public void onRebootFailed(String s) {

    }

    @Override
    public void onScreenshotUpdate(String path, String screenshot_url) {

    }

    @Override
    public void onScreenshotFailed(String res) {

        CloudAppClient.Callback.super.onScreenshotFailed(res);
    }

    @Override
    public void onScreenshotAuthFailed(String res) {

    }

    /**
     * The menu is collapsed first. While the stream is playing, back goes to the remote device, so
     * the system back key never leaves this screen then; the menu's back and quit items are the
     * local exits.
     */
    @Override
    public void onBackPressed() {
        getBinding().menuControlContainer.hideMenuItem();
        if (CloudAppClient.isPlaying()) {
            CloudAppClient.sendKeyEvent(KeyEvent.KEYCODE_BACK);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every key event goes to the player fragment first and then through normal dispatch, so local
     * handling such as onBackPressed still runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        mPlayerFragment.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Ends the session on the server. On success it posts the stopped state (1) and then stops the
     * stream; on failure it drops the loading dialog, shows the server message and keeps the
     * session open.
     */
    private void closeCloudApp() {
        showLoadingDialog();
        ParamsX paramsX = ParamsX.on()
                .put("user_phone_id", userPhoneId)
                .put("package", pkg);
        if (!TextUtils.isEmpty(subToken)) {
            paramsX.put("subtoken", subToken);
        }

        AFApiCore.coreRequest("api/services/yun_app/machine/closed", paramsX.map(), new LifecyclePlainTextResult(CloudAppContainerActivity.this, new HttpX.IPlainTextResult() {
            @Override
            public void onResult(String s) {
                LogUtils.iTag(TAG, "结束挂机成功");
                LiveBus.get(MachineModifyStateInvoker.class).setValue(new MachineModifyStateInvoker(1, mIntentExtras));
                cloudFinish();
            }

            @Override
            public void onError(int i, String s) {
                dismissLoadingDialog();
                LogUtils.iTag(TAG, "结束挂机失败");
                ToastUtils.showShort(s);
            }
        }));

    }

    /**
     * The timer and the menu's handler are released here, so the countdown's UI work does not keep
     * running after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消试玩倒计时任务，避免页面销毁后继续执行
        ThreadUtils.cancel(countdownTask);
        // 清理菜单的 handler 资源
        getBinding().menuControlContainer.destroyHandler();
    }

    // The client's Callback also has these; this screen does nothing on them.
    @Override
    public void onConnectedSuccess() {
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
    public void onActionMessage(String message) {
    }

    /**
     * The flag must be raised before stop() so onTerminated recognises this stop; the loading
     * dialog shown here is dismissed in onTerminated, or in closeCloudApp's error path.
     */
    public void cloudFinish() {
        CloudEventManager.INSTANCE.cloudPhoneActionClick(2, userPhoneId);
        showLoadingDialog();
        isUserInterrupt = true;
        CloudAppClient.stop();
    }
}
