/*
 * Thin static wrappers over fastjson's JSON class: serialize an object to a string, parse a string
 * into a class or a generic TypeReference type, or parse a JSON array into a typed list.
 */
package com.zenvono.lib.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class JsonUtils {
   public static String toJson(Object obj){
        return JSON.toJSONString(obj);
   }

    public static <T> T fromJson(String str, Class<T> clazz){
        return JSON.parseObject(str, clazz);
    }

    public static <T> T fromJson(String str, TypeReference<T> clazz){
        return JSON.parseObject(str, clazz);
    }

    public static <T> List<T> toList(String str, Class<T> clazz){
        return JSON.parseArray(str, clazz);
    }

}
