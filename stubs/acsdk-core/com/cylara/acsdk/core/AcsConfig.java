// Stand-in for the older streaming engine's com.cylara.acsdk.core.AcsConfig (not in the tree): only the members this project calls.
package com.cylara.acsdk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's config store: values addressed by section number and key, plus free-form info
 * entries. Without the native engine the values are kept in memory.
 */
public class AcsConfig {
    private static final Map<String, Object> values = new HashMap<>();
    private static final Map<String, String> infos = new HashMap<>();
    private static String path = "";

    private static String key(int section, String key) {
        return section + "/" + key;
    }

    public static String getPath() {
        return path;
    }

    public static void setPath(String newPath) {
        path = newPath != null ? newPath : "";
    }

    public static String getVersion() {
        return "";
    }

    public static synchronized void nativeWriteInt(int section, String key, int value) {
        values.put(key(section, key), value);
    }

    public static synchronized void nativeWriteString(int section, String key, String value) {
        values.put(key(section, key), value);
    }

    public static synchronized int nativeReadInt(int section, String key) {
        Object v = values.get(key(section, key));
        return v instanceof Integer ? (Integer) v : 0;
    }

    public static synchronized String nativeReadString(int section, String key) {
        Object v = values.get(key(section, key));
        return v instanceof String ? (String) v : "";
    }

    public static synchronized void nativePutInfo(String key, String value) {
        if (value == null) {
            infos.remove(key);
        } else {
            infos.put(key, value);
        }
    }

    public static synchronized String nativeGetInfo(String key) {
        return infos.get(key);
    }
}
