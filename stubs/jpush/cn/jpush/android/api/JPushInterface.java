// Stand-in for JPush (cn.jpush.android, cn.jiguang.sdk:jpush; not served): plain stand-in for a push
// service, with no network. State is kept in memory; pushes are delivered by broadcasting an intent
// (see JPushInterface.ACTION_RECEIVE_MESSAGE) to a JPushMessageReceiver or starting a JPushMessageService.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** The SDK's entry points; state lives in memory for the process. */
public final class JPushInterface {
    private static final String TAG = "JPush";

    /** Broadcast/service action of a delivered push (the stand-in's intent contract). */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Extra: which callback to call, one of the CALLBACK_* names below. */
    public static final String EXTRA_CALLBACK = "cn.jpush.android.CALLBACK";
    /** Extras carrying the message fields. */
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_IN_APP_CLICK_ACTION = "cn.jpush.android.IN_APP_CLICK_ACTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_ACTION_EXTRA = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";

    public static final String CALLBACK_MESSAGE = "onMessage";
    public static final String CALLBACK_NOTIFY_ARRIVED = "onNotifyMessageArrived";
    public static final String CALLBACK_NOTIFY_OPENED = "onNotifyMessageOpened";
    public static final String CALLBACK_NOTIFY_DISMISS = "onNotifyMessageDismiss";
    public static final String CALLBACK_IN_APP_SHOW = "onInAppMessageShow";
    public static final String CALLBACK_IN_APP_CLICK = "onInAppMessageClick";
    public static final String CALLBACK_REGISTER = "onRegister";
    public static final String CALLBACK_CONNECTED = "onConnected";
    public static final String CALLBACK_MULTI_ACTION_CLICKED = "onMultiActionClicked";

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static String channel;
    private static String alias;
    private static String mobileNumber;
    private static int badgeNumber;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        log("init (no push server here)");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setChannel(Context context, String value) {
        channel = value;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
        log("alias=" + value);
    }

    public static String getAlias() {
        return alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setMobileNumber(Context context, int sequence, String value) {
        mobileNumber = value;
    }

    public static String getMobileNumber() {
        return mobileNumber;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static int getBadgeNumber() {
        return badgeNumber;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** No registration with a push server here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    private static void log(String message) {
        if (debugMode) Log.d(TAG, message);
    }
}
