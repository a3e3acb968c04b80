/*
 * Turns one batch of queued events into a newline-separated JSON body, signs it and posts it
 * through one shared NetHelper; the outcome of the request is discarded.
 */
package com.zy.statistic.handler;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.zy.statistic.helper.NetHelper;
import com.zy.statistic.model.EventItem;
import com.zy.statistic.utils.MD5Util;

import java.util.List;

public class ApiHandler {

    private static ApiHandler sHandler = new ApiHandler();
    private NetHelper mNetHelper;

    public static ApiHandler getInstance() {
        return sHandler;
    }

    private ApiHandler() {
        mNetHelper = new NetHelper();
    }

    public void pushEvent(String projectId, String projectKey, List<EventItem> eventItems) {
        StringBuilder builder = new StringBuilder();
        // The batch must be non-empty, since get(size - 1) throws otherwise; EventHandler only
        // calls this with a non-empty copy.
        EventItem end = eventItems.get(eventItems.size() - 1);
        for (EventItem eventItem : eventItems) {
            try {
                builder.append(GsonUtils.toJson(eventItem));
                // Reference comparison, so no newline follows the last item.
                if (end != eventItem) {
                    builder.append("\n");
                }
            } catch (Exception e) {
                LogUtils.eTag("EVENT", "gson解析异常");
            }
        }
        // If the last item failed to serialize, the item before it left a trailing newline, which
        // is cut here.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.setLength(builder.length() - 1);
        }
        String json = builder.toString();
        long time = System.currentTimeMillis() / 1000;
        // The signature covers project id, seconds, body and key joined by spaces, e.g. "p1 1000
        // {...} k1".
        String sign = MD5Util.getMD5(projectId + " " + time + " " + json + " " + projectKey);
        String url = MetaDataUtils.getMetaDataInApp("ZY_EVENT_URL") + "?project_id=" + projectId + "&lib=android_sdk&time=" + time + "&sign=" + sign;

        mNetHelper.post(url, json, NetHelper.RequestDataType.Json, new NetHelper.PlainTextCallback() {

            @Override
            public void onFailed(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(String msg) {

            }
        });
    }
}
