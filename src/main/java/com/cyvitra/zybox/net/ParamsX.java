/*
 * Collects request parameters through chained calls: on() starts an empty builder, each put adds
 * or overwrites keys, and map() returns the live map, not a copy.
 */
package com.cyvitra.zybox.net;

import java.util.HashMap;

public class ParamsX {
    private final HashMap<String, Object> map = new HashMap<>();

    private ParamsX() {
    }

    public static ParamsX on(){
        return new ParamsX();
    }

    public ParamsX put(String key,Object value){
        map.put(key, value);
        return this;
    }

    public ParamsX put(HashMap<String, Object> map) {
        this.map.putAll(map);
        return this;
    }

    public HashMap<String, Object> map(){
        return map;
    }

}
