// Stand-in for U-Share (com.umeng.socialize, com.umeng.umsdk:share-*; not served): plain stand-in for
// a share service, with no network. No share platform is available here: share() reports that to its
// listener; the share board lists the platforms and the extra buttons.
package com.umeng.socialize;

/** Platform keys, kept in memory. */
public final class PlatformConfig {
    public static String weixinId;
    public static String weixinSecret;
    public static String qqZoneId;
    public static String qqZoneKey;
    public static String fileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }

    public static void setFileProvider(String authority) {
        fileProvider = authority;
    }
}
