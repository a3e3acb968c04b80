/*
 * Reads and writes key-value settings in one private SharedPreferences file named by NAME. Each
 * call opens the file again through sp, so callers pass any Context and no handle is kept between
 * calls. put chooses the typed setter from the value's runtime class and applies the change
 * asynchronously.
 */
package com.zy.statistic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The statistic SDK's own small preferences file.
 */
public class PreferencesUtil {
    private static final String NAME = "zy_statistic";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as a Float or Double, is stored as its String form and reads
            // back only through getString; a null value goes to putString as null, which Android
            // treats as removing the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }
}
