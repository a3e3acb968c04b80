/*
 * Stateless helpers, except getClientCode, which keeps its value in the SDK preferences from
 * SpConst.
 */
package com.sq.sdk.cloudgame;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Small helpers of the SDK.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * A code naming this install, made once and kept.
     */
    public static String getClientCode(Context context) {
        SharedPreferences preferences = SpConst.getPreferences(context);
        String code = preferences.getString("client_code", null);
        // Only the first call on an install creates a code: a random UUID with its dashes removed,
        // 32 hex characters. Later calls read the stored code back.
        if (code == null) {
            code = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("client_code", code).apply();
        }
        return code;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
