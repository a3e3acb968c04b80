// Stand-in for JPush (cn.jpush.android, cn.jiguang.sdk:jpush; not served): plain stand-in for a push
// service, with no network. State is kept in memory; pushes are delivered by broadcasting an intent
// (see JPushInterface.ACTION_RECEIVE_MESSAGE) to a JPushMessageReceiver or starting a JPushMessageService.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** Turns a delivered intent into one callback call on a receiver or service. */
final class JPushDispatcher {
    private JPushDispatcher() {
    }

    static boolean dispatch(Context context, Intent intent, JPushCallbacks target) {
        if (intent == null || !JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return false;
        String callback = intent.getStringExtra(JPushInterface.EXTRA_CALLBACK);
        if (callback == null) return false;
        if (JPushInterface.isPushStopped(context) && !JPushInterface.CALLBACK_NOTIFY_OPENED.equals(callback)) {
            Log.d("JPush", "push stopped, dropped " + callback);
            return false;
        }
        // Only these nine callbacks can be reached; this stub never calls onCommandResult,
        // onNotificationSettingsCheck or the tag, alias and mobile number result callbacks,
        // whereas JPush reports the results of setAlias, deleteAlias and setMobileNumber through
        // the matching operator-result callbacks.
        switch (callback) {
            case JPushInterface.CALLBACK_MESSAGE:
                target.onMessage(context, customMessage(intent));
                return true;
            case JPushInterface.CALLBACK_NOTIFY_ARRIVED:
                target.onNotifyMessageArrived(context, notificationMessage(intent));
                return true;
            case JPushInterface.CALLBACK_NOTIFY_OPENED:
                target.onNotifyMessageOpened(context, notificationMessage(intent));
                return true;
            case JPushInterface.CALLBACK_NOTIFY_DISMISS:
                target.onNotifyMessageDismiss(context, notificationMessage(intent));
                return true;
            case JPushInterface.CALLBACK_IN_APP_SHOW:
                target.onInAppMessageShow(context, notificationMessage(intent));
                return true;
            case JPushInterface.CALLBACK_IN_APP_CLICK:
                target.onInAppMessageClick(context, notificationMessage(intent));
                return true;
            case JPushInterface.CALLBACK_REGISTER:
                target.onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                return true;
            case JPushInterface.CALLBACK_CONNECTED:
                target.onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                return true;
            case JPushInterface.CALLBACK_MULTI_ACTION_CLICKED:
                target.onMultiActionClicked(context, intent);
                return true;
            default:
                Log.w("JPush", "unknown callback " + callback);
                return false;
        }
    }

    private static CustomMessage customMessage(Intent intent) {
        CustomMessage message = new CustomMessage();
        message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return message;
    }

    private static NotificationMessage notificationMessage(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        message.inAppClickAction = intent.getStringExtra(JPushInterface.EXTRA_IN_APP_CLICK_ACTION);
        return message;
    }
}
