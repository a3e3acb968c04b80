package com.sq.libhotfix.consts;

public class HotfixConsts {
    public static String skinFileName = "sdk.skin";
    public static String patchDexJarName = "sdk_patch_dex.jar";
    /**
     * Empty by default, so no patch file names exist until assigned.
     */
    public static String[] patchFileNames = new String[0];
}
