/*
 * Turns request parameters into the canonical text used for signing. collect walks nested JSON
 * objects, arrays, maps and lists, gathering only leaf values as strings and dropping keys. encode
 * then URI-encodes those values, sorts them and joins each with a trailing "&". Maps and lists are
 * first written as JSON text and reparsed, so they follow the same JSON path.
 */
package com.sq.api.sign;

import android.net.Uri;
import android.text.TextUtils;

import com.sq.api.core.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParamEncoder {
    /**
     * Example: {"b":"x y","a":1} collects "x y" and "1", encodes them to "x%20y" and "1", sorts
     * them to "1","x%20y" and returns "1&x%20y&". Sorting makes the result independent of key
     * order. Empty values are skipped, and input with no values gives "".
     */
    public static String encode(Object param) {
        List<String> strings = new ArrayList<>();
        collect(strings, param);
        String[] array = new String[strings.size()];
        for (int i = 0; i < strings.size(); i++) {
            String key = strings.get(i);
            if (key != null) {
                array[i] = Uri.encode(key);
            }
        }
        Arrays.sort(array);
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : array) {
            if (!TextUtils.isEmpty(key)) {
                stringBuilder.append(key).append("&");
            }
        }
        if (stringBuilder.length() > 0) {
            if (stringBuilder.charAt(stringBuilder.length() - 1) != '&') {
                stringBuilder.append("&");
            }
        }
        return stringBuilder.toString();
    }

    public static List<String> flatten(JSONObject jsonObj) {
        List<String> strings = new ArrayList<>();
        if (jsonObj == null) {
            return strings;
        }
        Iterator<String> iterator = jsonObj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObj.opt(key);
            collect(strings, value);
        }
        return strings;
    }

    public static List<String> flatten(JSONArray jsonArr) {
        List<String> strings = new ArrayList<>();
        if (jsonArr == null) {
            return strings;
        }
        for (int i = 0; i < jsonArr.length(); i++) {
            Object o = jsonArr.opt(i);
            collect(strings, o);
        }
        return strings;
    }

    /**
     * Anything that is not a container becomes one entry via String.valueOf; if JSON conversion of
     * a map or list fails, the trace is printed and nothing is added for it.
     */
    public static void collect(List<String> target, Object param) {
        if (param == null) {
            target.add(null);
        } else if (param instanceof JSONObject) {
            target.addAll(flatten((JSONObject) param));
        } else if (param instanceof JSONArray) {
            target.addAll(flatten((JSONArray) param));
        } else if (param instanceof Map) {
            try {
                String json = JsonUtils.toJson(param);
                target.addAll(flatten(new JSONObject(json)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (param instanceof List) {
            try {
                String json = JsonUtils.toJson(param);
                target.addAll(flatten(new JSONArray(json)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            target.add(String.valueOf(param));
        }
    }
}
