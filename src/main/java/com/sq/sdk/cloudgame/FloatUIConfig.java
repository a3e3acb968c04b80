package com.sq.sdk.cloudgame;

import android.util.Size;

/**
 * The float button and its menu on the player screen.
 */
public class FloatUIConfig {
    /** button icons for a good, slow and bad network, in that order */
    public int[] floatBtnNetRTTImgResId;
    /** the button's x and y in px */
    public int[] floatIconLocation;
    public Size floatBtnSize;
    /** the host layout put in the menu */
    public int floatMenuLayoutResId;
    /** colours of the round-trip text for a good, slow and bad network */
    public String[] menuNetRTTColors;
    /** the quality used when the machine has none saved */
    public ICloudSdkApi.QualityLevel qualityLevelCfg;
    /** views of the menu layout whose clicks go to the host's ICloudSdkListener.onMenuClick */
    public int[] customizeViewIds;
}
