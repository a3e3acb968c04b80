// Stand-in for the cloud-phone client core's SdkInitConfig (not in the tree): only the members this project calls.
package com.zallevan.client.config;

/** The SDK settings the server hands out at init; here the defaults. */
public class SdkInitConfig {
    public static class ConfigItem {
        public int retryConnectionMaxCount = 3;
        public int uploadRetryCount = 3;
        public long uploadRetryDelayed = 3000L;
        public long uploadFileTimeoutPeriod = 60000L;
        public double uploadApkSizeRatio = 2.5d;
        public double uploadFileSizeRatio = 1.2d;
        public long uploadMinimumAvailableStorage = 200L * 1024 * 1024;
        public int httpApiHotFixFailRetryMaxCount = 3;
        public long httpApiHotFixFailRetryInterval = 5000L;
    }

    private static volatile ConfigItem sItem = new ConfigItem();

    public static ConfigItem getConfigItem() {
        return sItem;
    }

    public static void setConfigItem(ConfigItem item) {
        sItem = item == null ? new ConfigItem() : item;
    }
}
