package com.sq.libhotfix.consts;

public class HotfixConsts {
    public static String skinFileName = "sdk.skin";
    public static String patchDexJarName = "sdk_patch_dex.jar";
    /**
     * The patch jar FixInfo names when patchConfig.json can't be read: the one HotFixApi.onCreate
     * sets up.
     */
    public static final String DEFAULT_FIX_JAR = "libUnionCloud_patch_dex.jar";
    /**
     * Empty by default, so no patch file names exist until assigned.
     */
    public static String[] patchFileNames = new String[0];
}
