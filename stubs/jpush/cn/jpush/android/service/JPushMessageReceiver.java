// Stand-in for JPush (cn.jpush.android, cn.jiguang.sdk:jpush; not served): plain stand-in for a push
// service, with no network. State is kept in memory; pushes are delivered by broadcasting an intent
// (see JPushInterface.ACTION_RECEIVE_MESSAGE) to a JPushMessageReceiver or starting a JPushMessageService.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives pushes: an intent with action JPushInterface.ACTION_RECEIVE_MESSAGE, the callback name in
 * JPushInterface.EXTRA_CALLBACK and the message fields in the other EXTRA_* extras, is passed to the
 * matching callback.
 */
public class JPushMessageReceiver extends BroadcastReceiver implements JPushCallbacks {
    @Override
    public void onReceive(Context context, Intent intent) {
        JPushDispatcher.dispatch(context, intent, this);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    @Override
    public void onInAppMessageShow(Context context, NotificationMessage message) {
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    @Override
    public void onRegister(Context context, String registrationId) {
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
