/*
 * Keeps one shared WebSocket connection to the configured server, with the logged-in user's token
 * appended to the URL. start opens the socket. Text frames are passed to handleMessage, which
 * dispatches on the JSON "type" field. Close and failure callbacks go through
 * handleCloseCodeReason or reconnect, which schedule start again as a cancelable delayed task. A
 * "hello" frame gets a reply carrying a connection counter and starts a self-rescheduling
 * heartbeat at the interval the server gives. stop turns off reconnection and cancels the socket,
 * while onPause and onResume gate only the "open" message.
 */
package com.cyvitra.zybox.manager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.zenvono.libx.Logger;
import com.zenvono.libx.UiThreadX;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cyvitra.zybox.GlobalConfig;
import com.cyvitra.zybox.ui.activity.BindingPhoneActivity;
import com.cyvitra.zybox.ui.activity.RealNameActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 消息管理器 单例
 * <p>
 * 1. 通过 WebSocket URL 连接到服务器端
 */
public class WebSocketManager {

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static WebSocketManager instance;
    private static final String TAG = "WebSocketCore";
    private static final String SP_NAME = WebSocketManager.class.getName();
    private SharedPreferences preferences;
    private final OkHttpClient mClient;
    private WebSocket webSocket;
    /**
     * Set by start and cleared by stop. reconnect returns early when it is false, so once stop has
     * run, no callback can restart the socket.
     */
    private boolean isReconnectEnabled;
    /**
     * True from start until a close or failure callback, not only once the socket is open. It
     * keeps start from opening a second socket and ends the heartbeat chain.
     */
    private boolean isConnecting;
    private static final int RECONNECT_INTERVAL = 10000;
    /**
     * In seconds, applied to the connect, read and write timeouts built in the constructor.
     */
    private static final int TIMEOUT_INTERVAL = 10;
    private CancelableCall reconnectCall;
    private CancelableCall heartbeatCall;
    /**
     * Incremented on each "hello", sent back as connection_num and reset to 0 by stop.
     */
    private long reconnectCount = 0L;
    private boolean isPaused;
    private SimpleDateFormat noticeFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    private WebSocketManager() {
        mClient = new OkHttpClient.Builder().readTimeout(TIMEOUT_INTERVAL, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_INTERVAL, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_INTERVAL, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static WebSocketManager getInstance() {
        if (null == instance) {
            instance = new WebSocketManager();
        }

        return instance;
    }

    public synchronized void start() {
        if (isConnecting) {
            return;
        }
        isConnecting = true;
        isReconnectEnabled = true;

        String url = GlobalConfig.INSTANCE.getWS_URL();
        url = url.replace("https", "wss")
                .replace("http", "ws")
          + "?_token=" + UserManager.INSTANCE.getLoginUserToken();

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        // OkHttp invokes these callbacks on its own threads. Only text frames are handed on
        // through UiThreadX.run.
        webSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Logger.info(TAG, "onOpen");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Logger.info(TAG, "onMessage:" + text);
                UiThreadX.run(() -> handleMessage(text));
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Logger.info(TAG, "onMessage:" + bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                isConnecting = false;
                Logger.info(TAG, "onClosing:" + reason);
                handleCloseCodeReason(code, reason);
             }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                isConnecting = false;
                Logger.info(TAG, "onClosed:" + reason);
                handleCloseCodeReason(code, reason);
             }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                isConnecting = false;
                Logger.error(TAG, "onFailure:" + t.getMessage());
                reconnect(RECONNECT_INTERVAL);
             }
        });
    }

    /**
     * 4001 does nothing and does not reconnect. 4002 to 4004 show a toast and log out, also
     * without reconnecting. 1006 retries with delay 1000, and any other code retries at once. For
     * example, code 1000 falls to default and calls reconnect(0).
     */
    private void handleCloseCodeReason(int code, String reason) {
        switch (code) {
            case 4001:
                break;
            case 4002:
            case 4003:
            case 4004:
                ToastUtils.showShort("登录状态异常！");
                UserManager.INSTANCE.logout();
                break;
            case 1006:
                reconnect(1000);
                break;
            default:
                reconnect();
                break;
        }
    }

    private void reconnect() {
        reconnect(0);
    }

    /**
     * Cancelling the old reconnectCall leaves at most one restart pending. Cancelling
     * heartbeatCall stops the old heartbeat chain, and the next "hello" starts a new one.
     */
    private void reconnect(int delay) {
        if (!isReconnectEnabled) {
            return;
        }

        if (null != reconnectCall) {
            reconnectCall.cancel();
        }

        if (null != heartbeatCall) {
            heartbeatCall.cancel();
        }

        reconnectCall = new CancelableCall() {
            @Override
            protected void call() {
                // start returns at once if a socket is still marked connecting, so a restart that
                // fires then does nothing.
                start();
            }
        };

        UiThreadX.runDelay(reconnectCall, delay);
    }

    /**
     * Each call schedules one task that sends a heartbeat and then schedules the next, as long as
     * isConnecting holds. heartbeatCall always holds the latest pending task, which is the one
     * reconnect must cancel to end the chain.
     */
    private void heartbeat(final long heartbeatInterval) {
        if (heartbeatInterval <= 0) {
            return;
        }

        if (!isConnecting) {
            return;
        }

        heartbeatCall = new CancelableCall() {
            @Override
            protected void call() {
                // Serialized as {"type":"heartbeat","data":{}}.
                MessageBuilder builder = MessageBuilder.create("heartbeat");
                sendMsg(builder.toMsg());
                if (isConnecting) {
                    heartbeat(heartbeatInterval);
                }
            }
        };

        UiThreadX.runDelay(heartbeatCall, heartbeatInterval);
    }

    /**
     * Expects {"type":...,"data":...}, where data is an object or an array. optJSONObject yields
     * null when data is an array, and the reverse holds for optJSONArray. Parse errors and
     * getString errors are caught and printed, so one bad frame does not propagate out of
     * handleMessage.
     */
    public void handleMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        try {
            JSONObject msg = new JSONObject(text);
            String type = msg.optString("type");
            JSONObject data = msg.optJSONObject("data");
            JSONArray dataArray = msg.optJSONArray("data");

            switch (type) {
                // Each array element is a string holding a full nested message, which is
                // dispatched recursively. For example,
                // ["{\"type\":\"toast\",\"data\":{\"text\":\"hi\"}}"] shows one toast.
                case "multi":
                    if (dataArray != null) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            String str = dataArray.getString(i);
                            handleMessage(str);
                        }
                    }
                    break;
                case "hello":
                    // The first "hello" after a stop sends connection_num 1, and each later
                    // "hello" adds one.
                    reconnectCount++;
                    MessageBuilder builder = MessageBuilder.create("hello");
                    builder.put("connection_num", reconnectCount);
                    sendMsg(builder.toMsg());

                    // optLong returns 0 when the key is absent, and then no heartbeat starts.
                    long heartbeatInterval = data.optLong("heartbeat_interval");
                    if (heartbeatInterval > 0) {
                        heartbeat(heartbeatInterval);
                    }
                    break;
                case "toast":
                    ToastUtils.showShort(data.optString("text"));
                    break;
                case "message":
                    Html.fromHtml(data.optString("content"));
                    break;
                case "bind_mobile":
                    // The closable flag is forwarded as an extra for the opened screen.
                    boolean bindMobileClosable = data.optBoolean("closable");
                    Bundle bindMobileBundle = new Bundle();
                    bindMobileBundle.putBoolean("closable", bindMobileClosable);
                    ActivityUtils.startActivity(bindMobileBundle, BindingPhoneActivity.class);
                    break;
                case "attest":
                    boolean attestClosable = data.optBoolean("closable");
                    Bundle attestBundle = new Bundle();
                    attestBundle.putBoolean("closable", attestClosable);
                    ActivityUtils.startActivity(attestBundle, RealNameActivity.class);
                    break;
                case "indulge":
                    break;
                case "media_report":
                    String shareType = data.getString("type");
                    String actionId = data.optString("action_id", "");
                    JSONObject jsonObject = data.optJSONObject("data");
                    break;
                case "open":
                    boolean fullScreen = data.optBoolean("full_screen", true);
                    String schemeUrl = data.optString("url");
                    // While paused, the URL is dropped, not queued for later.
                    if (!isPaused) {
                        SchemeManager.INSTANCE.open(schemeUrl, "", 1, 1, true);
                    }
                    break;
                case "logout":
                    ToastUtils.showShort(data.getString("message"));
                    UserManager.INSTANCE.logout();
                    break;

                case "notice":
                    break;

                case "new_message":
                case "new_gamegift":
                case "new_activity":
                case "ucuser_badge": {
                    int messageNum = data.optInt("message_num");
                    int gamegiftNum = data.optInt("gamegift_num");
                    int activityNum = data.optInt("activity_num");
                    break;
                }

                case "broadcast": {
                    String content = data.optString("content");
                    String clickValue = data.optString("click_value");
                    int duration = data.optInt("duration");
                    int clickType = data.optInt("click_type");
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if no socket has been created yet. OkHttp's send returns false once the socket
     * is closing or closed, and that result is ignored here, so such messages are silently lost.
     */
    public void sendMsg(String msg) {
        if (null != webSocket) {
            Logger.info(TAG, "sendMessage:" + msg);
            webSocket.send(msg);
        }
    }

    /**
     * webSocket.cancel makes OkHttp report onFailure, which clears isConnecting. reconnect then
     * returns early because reconnection is already disabled.
     */
    public synchronized void stop() {
        reconnectCount = 0;
        isReconnectEnabled = false;
        if (null != reconnectCall) {
            reconnectCall.cancel();
        }
        if (isConnecting && null != webSocket) {
            webSocket.cancel();
        }
    }

    /**
     * Reflects a started socket that has not yet closed or failed, not a confirmed open
     * connection.
     */
    public synchronized boolean isConnecting() {
        return isConnecting;
    }

    /**
     * Only the "open" message consults this flag.
     */
    public void onPause() {
        this.isPaused = true;
    }

    public void onResume() {
        this.isPaused = false;
    }

    /**
     * The data map is stored inside map by reference, so values put after construction still
     * appear in the output. For example, create("hello") followed by put("connection_num", 1)
     * gives {"type":"hello","data":{"connection_num":1}}.
     */
    private static class MessageBuilder {
        private HashMap<String, Object> map = new HashMap<>();
        private HashMap<String, Object> data = new HashMap<>();

        private MessageBuilder(String type) {
            this.map.put("type", type);
            this.map.put("data", this.data);
        }

        public static MessageBuilder create(String type) {
            return new MessageBuilder(type);
        }

        public void put(String key, Object value) {
            data.put(key, value);
        }

        public String toMsg() {
            return GsonUtils.toJson(map);
        }
    }

    /**
     * cancel sets a flag that run checks, so a queued task becomes a no-op. A call that is already
     * running is not interrupted.
     */
    private static abstract class CancelableCall implements Runnable {
        private boolean isCancel;

        public void cancel() {
            this.isCancel = true;
        }

        @Override
        public final void run() {
            if (!isCancel) {
                call();
            }
        }

        protected abstract void call();
    }
}
