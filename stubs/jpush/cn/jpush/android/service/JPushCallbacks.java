// Stand-in for JPush (cn.jpush.android, cn.jiguang.sdk:jpush; not served): plain stand-in for a push
// service, with no network. State is kept in memory; pushes are delivered by broadcasting an intent
// (see JPushInterface.ACTION_RECEIVE_MESSAGE) to a JPushMessageReceiver or starting a JPushMessageService.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/** The push callbacks a JPushMessageReceiver or JPushMessageService gets. */
public interface JPushCallbacks {
    void onMessage(Context context, CustomMessage customMessage);
    void onNotifyMessageArrived(Context context, NotificationMessage message);
    void onNotifyMessageOpened(Context context, NotificationMessage message);
    void onNotifyMessageDismiss(Context context, NotificationMessage message);
    void onInAppMessageShow(Context context, NotificationMessage message);
    void onInAppMessageClick(Context context, NotificationMessage message);
    void onRegister(Context context, String registrationId);
    void onConnected(Context context, boolean isConnected);
    void onCommandResult(Context context, CmdMessage cmdMessage);
    void onTagOperatorResult(Context context, JPushMessage jPushMessage);
    void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage);
    void onAliasOperatorResult(Context context, JPushMessage jPushMessage);
    void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage);
    void onNotificationSettingsCheck(Context context, boolean isOn, int source);
    void onMultiActionClicked(Context context, Intent intent);
}
