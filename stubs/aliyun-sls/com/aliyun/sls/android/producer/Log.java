// Stand-in for the Aliyun Log Service producer (com.aliyun.sls.android.producer; not served): plain
// stand-in for an analytics/logging service, with no network. Logs are kept in memory.
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** One log: string key/value contents. */
public class Log {
    private final Map<String, String> contents = new LinkedHashMap<>();
    private long logTime = System.currentTimeMillis() / 1000;

    public void putContent(String key, String value) {
        if (key != null) contents.put(key, value == null ? "null" : value);
    }

    public void putContent(String key, long value) {
        putContent(key, String.valueOf(value));
    }

    public void putContent(String key, int value) {
        putContent(key, String.valueOf(value));
    }

    public void putContent(String key, boolean value) {
        putContent(key, String.valueOf(value));
    }

    public void putContent(String key, double value) {
        putContent(key, String.valueOf(value));
    }

    public void putContent(JSONObject object) {
        if (object == null) return;
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            putContent(key, String.valueOf(object.opt(key)));
        }
    }

    public void putContents(Map<String, String> values) {
        if (values == null) return;
        for (Map.Entry<String, String> entry : values.entrySet()) putContent(entry.getKey(), entry.getValue());
    }

    public Map<String, String> getContent() {
        return contents;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    @Override
    public String toString() {
        return contents.toString();
    }
}
