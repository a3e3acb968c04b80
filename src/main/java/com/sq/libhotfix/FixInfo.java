/*
 * Loads hot-fix settings from the patchConfig.json asset into static fields when init runs, and
 * exposes them through plain getters. Before init, the getters return null or 0. If reading or
 * parsing fails, the version fields reset to empty or zero, the arrays to empty, and the jar name
 * to HotfixConsts.DEFAULT_FIX_JAR.
 */
package com.sq.libhotfix;

import android.content.res.Resources;

import com.sq.libhotfix.consts.HotfixConsts;

import org.json.JSONArray;
import org.json.JSONObject;

import hotfix.support.FixUtil;

public class FixInfo {
    public static String sdkVersion;
    public static int sdkVersionCode;
    public static String sdkFixVersion;
    public static int sdkFixVersionCode;
    public static String sdkFixJar;
    public static String[] sdkFixJniLibs;
    public static String[] sdkSkinActivityList;
    public static String hotFixSign;
    public static String hotFixSignClassPath;

    public static void init(Resources resources) {
        try {
            String json = FixUtil.readAssetFile(resources, "patchConfig.json");
            JSONObject object = new JSONObject(json);
            // optString and optInt return "" and 0 for missing keys, so an absent key falls back
            // silently instead of triggering the reset in the catch below.
            sdkVersion = object.optString("sdkVersion");
            sdkVersionCode = object.optInt("sdkVersionCode");
            sdkFixVersion = object.optString("sdkFixVersion");
            sdkFixVersionCode = object.optInt("sdkFixVersionCode");
            JSONArray jsonArray = object.optJSONArray("sdkFixJniLibs");
            if (jsonArray != null) {
                // The array is sized from the JSON length. An element that getString fails on is
                // logged and its slot stays null, so callers can meet null entries.
                sdkFixJniLibs = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        sdkFixJniLibs[i] = jsonArray.getString(i);
                    } catch (Exception ex) {
                        FixUtil.logError(new Object[]{"FixInfo init " + ex.getMessage()});
                    }
                }
            } else {
                // After a successful parse, a missing key yields an empty array rather than null.
                sdkFixJniLibs = new String[0];
            }
            // Returns "" when the key is absent; the DEFAULT_FIX_JAR fallback applies only when
            // the whole parse fails.
            sdkFixJar = object.optString("sdkFixJar");
            JSONArray skinJsonArray = object.optJSONArray("sdkSkinActivityList");
            if (skinJsonArray != null) {
                sdkSkinActivityList = new String[skinJsonArray.length()];
                for (int i = 0; i < skinJsonArray.length(); i++) {
                    try {
                        sdkSkinActivityList[i] = skinJsonArray.getString(i);
                    } catch (Exception ex) {
                        FixUtil.logError(new Object[]{"FixInfo init " + ex.getMessage()});
                    }
                }
            } else {
                sdkSkinActivityList = new String[0];
            }

            hotFixSign = object.optString("hotFixSign");
            hotFixSignClassPath = object.optString("hotFixSignClassPath");

            // Logs the full parsed object, including keys not stored in fields.
            FixUtil.logInfo(new Object[]{"FixInfo = " + object});
        } catch (Exception ex) {
            ex.printStackTrace();
            FixUtil.logError(new Object[]{"FixInfo init fail " + ex.getMessage()});
            sdkVersion = "";
            sdkVersionCode = 0;
            sdkFixVersion = "";
            sdkFixVersionCode = 0;
            sdkFixJniLibs = new String[0];
            sdkFixJar = HotfixConsts.DEFAULT_FIX_JAR;
            sdkSkinActivityList = new String[0];
        }
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public static String getSdkFixVersion() {
        return sdkFixVersion;
    }

    public static int getSdkFixVersionCode() {
        return sdkFixVersionCode;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes what every later caller
     * sees.
     */
    public static String[] getSdkFixJniLibs() {
        return sdkFixJniLibs;
    }

    public static String getSdkFixJar() {
        return sdkFixJar;
    }

    public static String[] getSdkSkinActivityList() {
        return sdkSkinActivityList;
    }

    public static String getHotFixSign() {
        return hotFixSign;
    }

    public static String getHotFixSignClassPath() {
        return hotFixSignClassPath;
    }
}
