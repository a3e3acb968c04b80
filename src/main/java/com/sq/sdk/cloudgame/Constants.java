/*
 * Flags exposed as methods returning fixed booleans, plus a few ID tables. getProjectCloudType
 * returns CLOUD_TYPE_APP when any flag it lists or the mutable demoForCloudApp field is true, and
 * CLOUD_TYPE_PHONE otherwise.
 */
package com.sq.sdk.cloudgame;

public final class Constants {

    /**
     * With the values shown every listed method returns false, so the result follows
     * demoForCloudApp alone: true gives CLOUD_TYPE_APP, false gives CLOUD_TYPE_PHONE. The field is
     * read on each call, not cached.
     */
    public static CloudType getProjectCloudType() {
        if (isShengheCpc()
                || isShenghe996Cpc()
                || is9377()
                || isAnJiu()
                || isZaoyouxiGame()
                || isZhiYi()
                || isWX()
                || isChudianCpc()
                || isTanwanCpc()
                || isKuaidianCpc()
                || isAoyouCpc()
                || demoForCloudApp
        ) {
            return CloudType.CLOUD_TYPE_APP;
        } else {
            return CloudType.CLOUD_TYPE_PHONE;
        }
    }

    public static boolean isTL() {
        return false;
    }

    public static boolean isNUT() {
        return false;
    }

    public static boolean isShengheCpc() {
        return false;
    }

    public static boolean isShenghe996Cpc() {
        return false;
    }

    public static boolean is9377() {
        return false;
    }

    public static boolean isAnJiu() {
        return false;
    }

    /**
     * Returns true but is not among the checks in getProjectCloudType, so it does not change the
     * cloud type.
     */
    public static boolean isZhangyouCpc() {
        return true;
    }

    public static boolean isChudianCpc() {
        return false;
    }

    public static boolean isTanwanCpc() {
        return false;
    }

    public static boolean isKedangCpc() {
        return false;
    }

    public static boolean isKuaidianCpc() {
        return false;
    }

    public static boolean isAoyouCpc() {
        return false;
    }

    public static boolean isYNWC() {
        return false;
    }

    public static boolean isChuanchuan() {
        return false;
    }

    public static boolean isHoulieniao() {
        return false;
    }

    public static boolean is39Game() {
        return false;
    }

    public static boolean isHunanzhengqiCpc() {
        return false;
    }

    public static boolean isKaiyingCpc() {
        return false;
    }

    public static boolean isXiaosuan() {
        return false;
    }

    public static boolean isYingxionghuyu() {
        return false;
    }

    public static boolean isFzsCpc() {
        return false;
    }

    public static boolean isShanchen() {
        return false;
    }

    public static boolean isWX() {
        return false;
    }

    public static boolean isZhiYi() {
        return false;
    }

    public static boolean isZaoyouxiGame() {
        return false;
    }

    public static boolean isBoxRTSA() {
        return false;
    }

    /**
     * Also returns true; no method in this class reads it.
     */
    public static boolean isBoxStream() {
        return true;
    }

    public static boolean isSS() {
        return false;
    }

    public static boolean isBP() {
        return false;
    }

    public static boolean isBPYQC() {
        return false;
    }

    /**
     * Defaults to false; setDemoForCloudApp changes the result of later getProjectCloudType calls.
     */
    public static boolean demoForCloudApp = false;

    public static void setDemoForCloudApp(boolean demoForCloudApp) {
        Constants.demoForCloudApp = demoForCloudApp;
    }

    /**
     * Both checks return false, so this is false as written.
     */
    public static boolean isEnableShareTphd() {
        return isSS() || isBP();
    }

    public static final int[] APP_IDS = new int[]{
            5021106,
            5021109,
            5021102,
    };

    /**
     * Test account pairs.
     */
    public static class Accounts {
        /**
         * Each inner array is a pair of strings; index 0 holds two empty strings, so the non-empty
         * pairs start at index 1.
         */
        public static final String[][] TEST_ACCOUNTS_1 = new String[][]{new String[]{"", ""}, new String[]{"10000000001", "<code>"}, new String[]{"10000000002", "<code>"}};
        public static final String[][] TEST_ACCOUNTS_2 = new String[][]{new String[]{"", ""}, new String[]{"10000000003", "<code>"}, new String[]{"10000000004", "<code>"}};
    }
}
