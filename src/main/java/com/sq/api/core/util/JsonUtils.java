package com.sq.api.core.util;

import com.google.gson.Gson;

/**
 * JSON text of an object (maps and lists become JSON objects and arrays).
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
