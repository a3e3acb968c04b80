/*
 * Carries what one session needs from the host. A Builder writes each setting straight into a
 * single StartConfig, and create hands out that same object without making a copy. The token pair
 * is exposed both as public fields and through getters; the other settings are private with
 * getters only. A group of final fields holds fixed values for every session and has no setters.
 * Settings left unset keep Java's defaults (null, 0 or false), except the orientation, which
 * starts as portrait.
 */
package com.sq.sdk.cloudgame;

import android.content.pm.ActivityInfo;

import com.sq.sdk.cloudgame.widget.ILifecycleListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One session: the machine, its token from the cloud-phone server, and the player's UI.
 */
public class StartConfig {

    /** the session token and key from the cloud-phone server (also read by Kotlin hosts as properties) */
    public String uToken;
    public String uKey;
    private String userId;
    private String userPhoneId;
    /**
     * This value is kept apart from SdkConfig's platform; nothing here links the two, and it stays
     * null until setPlatform is called.
     */
    private SPlatform.PlatformType platform;
    /**
     * Any orientation other than portrait, such as landscape, must be given through setOrientation
     * as an ActivityInfo constant.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private FloatUIConfig floatUIConfig;
    private int idleTime;
    private LoadingUIConfig loadingUIConfig;
    private DialogUIConfig dialogUIConfig;
    private boolean openSysBarDefault;
    private boolean floatButtonRTTMs;
    private int bindStatus;
    private String instanceId;
    private String deviceId;
    private long regionId;
    private String domainName;
    private String pkgName;
    private String gameConfig;
    private boolean backKeyDisabled;
    private ICloudSdkListener listener;
    private ILifecycleListener lifecycleListener;
    /** these come with the session, not from the host: a cloud phone gets no extra app or app configs, the SDK takes the machine's screenshots itself, a refused token ends the session and the SDK's room bar grants control */
    private final String secPkgName = null;
    /**
     * Starts empty and nothing here adds to it. getOsAppConfigs returns this map itself, not a
     * copy.
     */
    private final Map<String, String> osAppConfigs = new LinkedHashMap<>();
    private final String screenShotUrl = "";
    private final int screenshotInterval = 5;
    /**
     * getScreenShotWH returns this array itself, so writing into the returned array changes the
     * value for this config.
     */
    private final int[] screenShotWH = {360, 640};
    private final boolean enableAuoRefreshToken = false;
    private final boolean disableTphdAuthCtrlInSdk = false;

    /**
     * Returns the public uToken field, so a host that assigns the field directly changes what this
     * getter returns.
     */
    public String getuToken() {
        return uToken;
    }

    public String getuKey() {
        return uKey;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Per-machine data is keyed by this value. LaunchHelper names the screenshot
     * "<userPhoneId>.png" and returns an empty path when it is null or empty, and SpConst appends
     * it to its key prefixes.
     */
    public String getUserPhoneId() {
        return userPhoneId;
    }

    public SPlatform.PlatformType getPlatform() {
        return platform;
    }

    public int getOrientation() {
        return orientation;
    }

    public FloatUIConfig getFloatUIConfig() {
        return floatUIConfig;
    }

    /**
     * Seconds without input before the session counts as idle; 0 = never.
     */
    public int getIdleTime() {
        return idleTime;
    }

    public LoadingUIConfig getLoadingUIConfig() {
        return loadingUIConfig;
    }

    public DialogUIConfig getDialogUIConfig() {
        return dialogUIConfig;
    }

    public boolean isOpenSysBarDefault() {
        return openSysBarDefault;
    }

    public boolean isFloatButtonRTTMs() {
        return floatButtonRTTMs;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getDomainName() {
        return domainName;
    }

    /**
     * The app a cloud-app session runs.
     */
    public String getPkgName() {
        return pkgName;
    }

    /**
     * An app started on a cloud phone once connected.
     */
    public String getSecPkgName() {
        // Always returns null, because secPkgName is final and set to null.
        return secPkgName;
    }

    public String getGameConfig() {
        return gameConfig;
    }

    public boolean isBackKeyDisabled() {
        return backKeyDisabled;
    }

    public ICloudSdkListener getListener() {
        return listener;
    }

    public ILifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    /**
     * Config entries pushed to apps on a cloud phone once connected: package name to config.
     */
    public Map<String, String> getOsAppConfigs() {
        return osAppConfigs;
    }

    /**
     * Empty: the machine's screenshots are taken by the SDK itself.
     */
    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public int getScreenshotInterval() {
        return screenshotInterval;
    }

    public int[] getScreenShotWH() {
        return screenShotWH;
    }

    public boolean isEnableAuoRefreshToken() {
        return enableAuoRefreshToken;
    }

    public boolean isDisableTphdAuthCtrlInSdk() {
        return disableTphdAuthCtrlInSdk;
    }

    public static class Builder {
        /**
         * The Builder holds one StartConfig and every setter writes into it. A setter called after
         * create therefore changes the config already handed out, and two create calls return the
         * same object.
         */
        private final StartConfig config = new StartConfig();

        public Builder setToken(String token) {
            config.uToken = token;
            return this;
        }

        public Builder setKey(String key) {
            config.uKey = key;
            return this;
        }

        public Builder setUserId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder setUserPhoneId(String userPhoneId) {
            config.userPhoneId = userPhoneId;
            return this;
        }

        public Builder setPlatform(SPlatform.PlatformType platform) {
            config.platform = platform;
            return this;
        }

        /**
         * An ActivityInfo.SCREEN_ORIENTATION_* value.
         */
        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder customizeFloatUiConfig(FloatUIConfig floatUIConfig) {
            config.floatUIConfig = floatUIConfig;
            return this;
        }

        /**
         * The value is not checked, so a negative number is stored as given.
         */
        public Builder setIdleTime(int seconds) {
            config.idleTime = seconds;
            return this;
        }

        public Builder setLoadingUIConfig(LoadingUIConfig loadingUIConfig) {
            config.loadingUIConfig = loadingUIConfig;
            return this;
        }

        public Builder setDialogUIConfig(DialogUIConfig dialogUIConfig) {
            config.dialogUIConfig = dialogUIConfig;
            return this;
        }

        public Builder enableOpenSysBarDefault(boolean enable) {
            config.openSysBarDefault = enable;
            return this;
        }

        public Builder enableFloatButtonRTTMs(boolean enable) {
            config.floatButtonRTTMs = enable;
            return this;
        }

        public Builder setBindStatus(int bindStatus) {
            config.bindStatus = bindStatus;
            return this;
        }

        public Builder setInstanceId(String instanceId) {
            config.instanceId = instanceId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public Builder setRegionId(long regionId) {
            config.regionId = regionId;
            return this;
        }

        public Builder setDomainName(String domainName) {
            config.domainName = domainName;
            return this;
        }

        public Builder setPkgName(String pkgName) {
            config.pkgName = pkgName;
            return this;
        }

        public Builder setGameConfig(String gameConfig) {
            config.gameConfig = gameConfig;
            return this;
        }

        public Builder disableBackKey(boolean disable) {
            config.backKeyDisabled = disable;
            return this;
        }

        /**
         * LaunchHelper.actionReStartDevice sends onTokenExpired through this listener, and sends
         * nothing when it is null.
         */
        public Builder setListener(ICloudSdkListener listener) {
            config.listener = listener;
            return this;
        }

        public Builder setLifecycleListener(ILifecycleListener lifecycleListener) {
            config.lifecycleListener = lifecycleListener;
            return this;
        }

        /**
         * Nothing is validated: a config without a token or machine id is returned as it is.
         */
        public StartConfig create() {
            return config;
        }
    }
}
