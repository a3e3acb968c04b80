package com.zy.statistic;

import android.app.Activity;
import android.content.Context;

import com.zy.statistic.handler.EventHandler;

import java.util.HashMap;

/**
 * 事件管理核心类
 */
public class EventCore {
    /**
     * One instance per key, created on first request and kept for the process lifetime. Each
     * instance has its own handler, public data and queue.
     */
    private static HashMap<String, EventCore> sEventCores = new HashMap<>();
    private final EventHandler handler = new EventHandler();

    /**
     * 根据 key 获取 EventCore 对象
     *
     * @param key 对象标识
     * @return EventCore 对象
     */
    public synchronized static EventCore get(String key) {
        // Runs under the class lock, so concurrent first calls for one key still produce a single
        // instance.
        EventCore core = sEventCores.get(key);
        if (core == null) {
            core = new EventCore();
            sEventCores.put(key, core);
        }
        return core;
    }

    /**
     * Private so that instances come only from get(key).
     */
    private EventCore() {

    }

    /**
     * 初始化 SDK
     *
     * @param context    activity 或 application
     * @param projectId  应用 ID
     * @param projectKey 应用密钥
     */
    public void init(Context context, String projectId, String projectKey) {
        if (context == null) {
            throw new RuntimeException("context 参数不能为空。");
        }

        if (projectId == null || projectKey == null) {
            throw new RuntimeException("projectId和projectKey参数不能为空。");
        }

        // 传入 Activity 时改用其 Application 上下文
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            context = activity.getApplication();
        }

        // Only the first init that reaches the handler takes effect. Later calls keep the first
        // projectId and projectKey.
        handler.init(context, projectId, projectKey);
    }

    /**
     * 上报用户行为事件
     *
     * @param eventName  事件名称
     * @param deviceId   备用设备 ID
     * @param properties 事件属性数据
     */
    public void pushEvent(EventName eventName, String deviceId, HashMap<String, Object> properties) {
        // Events are only queued here. They are sent by the handler's loop after init, so events
        // pushed earlier wait for the first batch.
        if (eventName != null && properties != null) {
            handler.pushEvent(EventType.TRACK, eventName, deviceId, properties);
        }
    }

    /**
     * 上报用户事件
     *
     * @param eventName  事件命名
     * @param deviceId   备用设备 ID
     * @param properties 事件数据
     */
    public void pushEvent(String eventName, String deviceId, HashMap<String, Object> properties) {
        // A null string still yields a non-null EventName, so only properties can stop this call.
        pushEvent(new EventName(eventName), deviceId, properties);
    }

    /**
     * 添加或更新用户属性
     *
     * @param deviceId      备用设备 ID
     * @param userProperties 属性数据
     */
    public void userSet(String deviceId, HashMap<String, Object> userProperties) {
        // Unlike pushEvent, null or empty deviceId-less calls and empty maps are dropped silently.
        if (deviceId != null && userProperties != null && !userProperties.isEmpty()) {
            handler.pushEvent(EventType.USER_SET, null, deviceId, userProperties);
        }
    }

    /**
     * 用户属性自加或自减更新
     *
     * @param deviceId 用户设备 ID
     * @param params  属性参数
     */
    public void userAdd(String deviceId, HashMap<String, Integer> params) {
        if (deviceId != null && params != null && !params.isEmpty()) {
            handler.pushEvent(EventType.USER_ADD, null, deviceId, params);
        }
    }

    /**
     * 设置用户一次性属性
     *
     * @param deviceId 用户设备 ID
     * @param once     属性数据
     */
    public void userOnce(String deviceId, HashMap<String, Object> once) {
        if (deviceId != null && once != null && !once.isEmpty()) {
            handler.pushEvent(EventType.USER_ONCE, null, deviceId, once);
        }
    }

    /**
     * 移除用户属性
     *
     * @param deviceId 用户设备 ID
     * @param keys    移除的属性名
     */
    public void userUnset(String deviceId, String... keys) {
        if (deviceId != null && keys != null && keys.length != 0) {
            // This overload sends the keys as an array and does not merge public data.
            handler.pushEvent(EventType.USER_UNSET, null, deviceId, keys);
        }
    }

    /**
     * 删除用户
     *
     * @param deviceId 设备 ID
     */
    public void userDel(String deviceId) {
        if (deviceId == null) {
            return;
        }

        // An empty map still carries the current public data into the user_del item.
        handler.pushEvent(EventType.USER_DEL, null, deviceId, new HashMap<>());
    }

    /**
     * 添加或更新公共数据
     *
     * @param key   属性名
     * @param value 属性值
     */
    public void addOrUpdatePublicData(String key, Object value) {
        // Public data is merged into every later map-based event. Events already queued keep the
        // values they had.
        if (key != null && value != null) {
            handler.addOrUpdatePublicData(key, value);
        }
    }

    /**
     * 添加或更新公用属性数据
     *
     * @param map 数据
     */
    public void addOrUpdatePublicData(HashMap<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            handler.addOrUpdatePublicData(map);
        }
    }

    /**
     * 移除公共属性
     *
     * @param key 属性名
     */
    public void removePublicData(String key) {
        if (key == null) {
            return;
        }

        handler.removePublicData(key);
    }
}
