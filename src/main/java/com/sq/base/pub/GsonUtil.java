/*
 * Keeps one shared Gson instance and builds generic Types such as List<String> for Gson
 * deserialization.
 */
package com.sq.base.pub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class GsonUtil {
    public static Gson gson;

    static {
        gson = new Gson();
    }

    public static Type parameterized(Type clazz, Type... typeArguments) {
        return TypeToken.getParameterized(clazz, typeArguments).getType();
    }

}
