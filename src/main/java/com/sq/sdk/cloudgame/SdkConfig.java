/*
 * Holds the settings of one init, read only through getters. A Builder collects them with chained
 * setters, and create copies every value into a new SdkConfig, so later Builder changes don't
 * reach configs already made. Only the environment is required, given to the Builder's
 * constructor. The rest keep the Builder's defaults when not set: the CPC platform, an empty
 * channel code, no listener, logging off, and the cloud type from Constants.getProjectCloudType().
 */
package com.sq.sdk.cloudgame;

/**
 * The SDK's settings for one init: environment, platform, kind of session and the merchant.
 */
public class SdkConfig {

    public enum CloudEnv {
        SQC,
        YYX
    }

    private final CloudEnv cloudEnv;
    private boolean enableLog;
    /**
     * These field defaults are always overwritten by the constructor, so the Builder's defaults
     * are the ones that take effect. A setter given null passes null through.
     */
    private SPlatform.PlatformType platform = SPlatform.PlatformType.CPC;
    private CloudType cloudType = CloudType.CLOUD_TYPE_PHONE;
    private String businessChannelCode = "";
    private BusinessInfo businessInfo;
    private ISdkInitListener sdkInitListener;

    private SdkConfig(Builder builder) {
        cloudEnv = builder.cloudEnv;
        enableLog = builder.enableLog;
        platform = builder.platform;
        cloudType = builder.cloudType;
        businessChannelCode = builder.businessChannelCode;
        businessInfo = builder.businessInfo;
        sdkInitListener = builder.sdkInitListener;
    }

    public CloudEnv getCloudEnv() {
        return cloudEnv;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public SPlatform.PlatformType getPlatform() {
        return platform;
    }

    public CloudType getCloudType() {
        return cloudType;
    }

    public String getBusinessChannelCode() {
        return businessChannelCode;
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public ISdkInitListener getSdkInitListener() {
        return sdkInitListener;
    }

    /**
     * Whether a closed player keeps its machine for a while; sessions here end with the player.
     */
    public boolean isMultiplexing() {
        return false;
    }

    public static class Builder {
        private final CloudEnv cloudEnv;
        private boolean enableLog;
        private SPlatform.PlatformType platform = SPlatform.PlatformType.CPC;
        /**
         * Unlike the SdkConfig field default, this value comes from
         * Constants.getProjectCloudType() and is read when the Builder is created.
         */
        private CloudType cloudType = Constants.getProjectCloudType();
        private String businessChannelCode = "";
        private BusinessInfo businessInfo;
        private ISdkInitListener sdkInitListener;

        /**
         * cloudEnv has no setter, so it is fixed for the life of each Builder.
         */
        public Builder(CloudEnv cloudEnv) {
            this.cloudEnv = cloudEnv;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder setPlatform(SPlatform.PlatformType platform) {
            this.platform = platform;
            return this;
        }

        public Builder setCloudType(CloudType cloudType) {
            this.cloudType = cloudType;
            return this;
        }

        public Builder setBusinessChannelCode(String businessChannelCode) {
            this.businessChannelCode = businessChannelCode;
            return this;
        }

        public Builder setBusinessInfo(BusinessInfo businessInfo) {
            this.businessInfo = businessInfo;
            return this;
        }

        public Builder setSdkInitListener(ISdkInitListener sdkInitListener) {
            this.sdkInitListener = sdkInitListener;
            return this;
        }

        /**
         * Each call makes a new SdkConfig from the current values, so one Builder can produce
         * several configs that differ by the settings changed in between.
         */
        public SdkConfig create() {
            return new SdkConfig(this);
        }
    }
}
