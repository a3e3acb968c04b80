/*
 * Wraps SharedPreferences files, chosen by name (db), in static helpers for storing, reading and
 * deleting values. init must be called first with a Context. Until then each helper finds no
 * preferences and returns its fallback without touching storage: an empty string, 0, the supplied
 * default, or null from getAll. Writes use commit, so they finish synchronously on the calling
 * thread.
 */
package com.zenvono.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SpUtil {

    /**
     * Held statically for the whole process; every file lookup goes through it.
     */
    private static Context context = null;

    public static void init(Context context) {
        SpUtil.context = context;
    }

    /**
     * Opens the named file in private mode, or returns null when init has not run.
     */
    private static SharedPreferences SP(String db) {
        if (null == context) {
            return null;
        }

        return context.getSharedPreferences(db, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static void save(String db, String key, Object value) {
        SharedPreferences preferences = SP(db);
        // A null or empty key is ignored silently, as is a value of an unsupported type such as
        // Double, which falls through every branch.
        if (preferences == null || key == null || "".equals(key)) return;
        SharedPreferences.Editor editor = preferences.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value).commit();
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value).commit();
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value).commit();
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value).commit();
        } else if (value instanceof Set) {
            // The set is passed through a raw cast, so its elements are expected to be Strings.
            editor.putStringSet(key, (Set) value).commit();
        }
    }

    public static void remove(String db, String key) {
        SharedPreferences preferences = SP(db);
        if (preferences == null || key == null || "".equals(key)) return;

        preferences.edit().remove(key).commit();
    }

    public static void clear(String db) {
        SharedPreferences preferences = SP(db);
        if (preferences == null) return;

        preferences.edit().clear().commit();
    }

    public static String getString(String db, String key) {
        SharedPreferences preferences = SP(db);
        // A missing key reads as "" here and as 0 in getInt and getFloat, so a stored empty string
        // or zero cannot be told apart from an absent key.
        if (preferences == null || key == null || "".equals(key)) return "";

        return preferences.getString(key, "");
    }

    public static int getInt(String db, String key) {
        SharedPreferences preferences = SP(db);
        if (preferences == null || key == null || "".equals(key)) return 0;

        // A key stored with another type makes SharedPreferences throw ClassCastException here.
        return preferences.getInt(key, 0);
    }

    public static float getFloat(String db, String key) {
        SharedPreferences preferences = SP(db);
        if (preferences == null || key == null || "".equals(key)) return 0;

        return preferences.getFloat(key, 0);
    }

    public static boolean getBoolean(String db, String key, boolean def) {
        SharedPreferences preferences = SP(db);
        if (preferences == null || key == null || "".equals(key)) return def;

        return preferences.getBoolean(key, def);
    }

    public static Set<String> getSetString(String db, String key, Set<String> def) {
        SharedPreferences preferences = SP(db);
        if (preferences == null || key == null || "".equals(key)) return def;

        return preferences.getStringSet(key, def);
    }

    public static Object get(String db, String key, Object def) {
        SharedPreferences preferences = SP(db);
        if (preferences == null || key == null || "".equals(key)){
            return def;
        }
        // Returns the stored value whatever its type, so def comes back only when the key is
        // absent.
        return preferences.getAll().containsKey(key) ? preferences.getAll().get(key) : def;
    }

    public static Map<String, Object> getAll(String db){
        SharedPreferences preferences = SP(db);
        // When init has not run, preferences is null; the resulting NullPointerException is caught
        // and the result is null.
        try {
            return (Map<String, Object>) preferences.getAll();
        } catch (Exception e){
            return null;
        }
    }
}
