package com.sq.sdk.cloudgame;

/**
 * A machine whose screen picture is wanted, with the session token that may read it.
 */
public class ScreenshotDevice {
    public SPlatform.PlatformType platform;
    public String userPhoneId;
    public String tempToken;
    public String tempSecret;
    public String userId;
}
