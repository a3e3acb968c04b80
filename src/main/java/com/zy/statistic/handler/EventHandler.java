/*
 * Buffers analytics events in memory and sends them in batches on a background thread. init runs
 * once: it starts the thread, gathers device data asynchronously, stores it as public data with a
 * $ prefix, queues an app_start event and only then starts the flush loop, so events pushed
 * earlier wait in the buffer. Each pushEvent call with a property map snapshots the current public
 * data into the event. The synchronized methods guard the shared event list and public-data map.
 */
package com.zy.statistic.handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.zy.statistic.EventName;
import com.zy.statistic.EventType;
import com.zy.statistic.helper.DeviceHelper;
import com.zy.statistic.model.EventData;
import com.zy.statistic.model.EventItem;
import com.zy.statistic.utils.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EventHandler {

    private static final int DURATION_MILLISECOND = 100;
    private ArrayList<EventItem> eventItems = new ArrayList<EventItem>();
    private HandlerThread handlerThread = new HandlerThread("EventHandler");
    private Handler handler = null;
    private String projectId;
    private String projectKey;
    private long lastHeartTime;
    private HashMap<String, Object> commonDataMap = new HashMap<>();

    public void init(Context context, String projectId, String projectKey) {
        // Both fields being null means init has not run yet; later calls are ignored, which also
        // keeps the HandlerThread from being started twice.
        if (this.projectId == null && this.projectKey == null) {
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            this.projectId = projectId;
            this.projectKey = projectKey;

            DeviceHelper deviceHelper = new DeviceHelper(context);
            deviceHelper.getDeviceData(deviceDataMap -> {
                for (Map.Entry<String, Object> stringObjectEntry : deviceDataMap.entrySet()) {
                    addOrUpdatePublicData("$" + stringObjectEntry.getKey(), stringObjectEntry.getValue());
                }

                addOrUpdatePublicData("$sdk_type", "v8");

                //判断是否当天第一次打开app
                boolean isFirDay;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                String date = dateFormat.format(new Date());
                String current = PreferencesUtil.getString(context, "cur_date", "");
                // True when the stored yyyyMMdd string differs from today's, including the empty
                // default on the first run; today's string is then saved.
                isFirDay = !current.equals(date);
                if (!current.equals(date)) {
                    PreferencesUtil.put(context, "cur_date", date);
                }

                // Defaults to true, so only the first read ever returns true, after which false is
                // stored.
                boolean isFirOpen = PreferencesUtil.getBoolean(context, "is_first_launch", true);
                if (isFirOpen) {
                    PreferencesUtil.put(context, "is_first_launch", false);
                }

                HashMap<String, Object> appStartData = new HashMap<>();
                appStartData.put("is_first_day", isFirDay);
                appStartData.put("is_first", isFirOpen);
                pushEvent(EventType.TRACK, EventName.APP_START, null, appStartData);

                handleEventLoop();
            });
        }
    }

    /**
     * Copies and clears the buffer under the lock, so events that arrive while a batch is being
     * sent go into the next batch; then it reschedules itself every 100 ms on the handler thread,
     * without end.
     */
    private synchronized void handleEventLoop() {
        if (eventItems.size() > 0) {
            ArrayList<EventItem> list = new ArrayList<>(eventItems);
            eventItems.clear();
            ApiHandler.getInstance().pushEvent(projectId, projectKey, list);
        }
        handler.postDelayed(this::handleEventLoop, DURATION_MILLISECOND);
    }

    public synchronized void pushEvent(EventType eventType, EventName eventName, String deviceId, HashMap<String, ?> properties) {
        HashMap<String, Object> data = new HashMap<>();
        // Properties are added after public data, so a property with the same key wins; later
        // public-data changes don't affect events already queued.
        data.putAll(commonDataMap);
        data.putAll(properties);
        EventData<HashMap<String, ?>> eventData = new EventData<>(eventName == null ? "" : eventName.getName(), deviceId, data);
        EventItem eventItem = new EventItem(eventType.getType(), eventData);
        eventItems.add(eventItem);
    }

    /**
     * The key-array form used by user_unset carries no public data.
     */
    public synchronized void pushEvent(EventType eventType, EventName eventName, String deviceId, String[] properties) {
        EventData<String[]> eventData = new EventData<>(eventName == null ? "" : eventName.getName(), deviceId, properties);
        EventItem eventItem = new EventItem(eventType.getType(), eventData);
        eventItems.add(eventItem);
    }

    public synchronized void addOrUpdatePublicData(String key, Object value) {
        commonDataMap.put(key, value);
    }

    /**
     * Not synchronized as a whole: each entry is put under the lock separately.
     */
    public void addOrUpdatePublicData(Map<String, Object> map) {
        for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
            addOrUpdatePublicData(stringObjectEntry.getKey(), stringObjectEntry.getValue());
        }
    }

    public synchronized void removePublicData(String key) {
        commonDataMap.remove(key);
    }
}
