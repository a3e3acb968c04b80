/*
 * Receives JPush SDK callbacks, and most of them only call super and log under "PUSH_TAG". A
 * notification tap is routed only for a logged-in user. If MainActivity is already in the back
 * stack, the extras go to NotificationTransferActivity under "notification". Otherwise the app's
 * launch intent is started in a new task with the extras under "customPushString". An in-app
 * message click is passed to SchemeManager.open, and a command result with cmd 10000 logs a vendor
 * push token whose platform code is turned into a name.
 */
package com.cyvitra.zybox.jpush

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.activity.MainActivity

class BoxJPushMessageReceiver : JPushMessageReceiver() {

    /**
     * 收到通知后回调
     */
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        LogUtils.eTag("PUSH_TAG","收到通知消息回调：${message?.toString()}")
    }

    /**
     * 点击通知后回调
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        LogUtils.eTag("PUSH_TAG","点击通知消息回调：${message?.toString()}")
        // When UserManager.isLogin() is false the tap is only logged and no activity is started.
        if(UserManager.isLogin()) {
            // Chooses the route by whether MainActivity is already in the activity stack.
            if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                val intent = Intent(
                    context,
                    NotificationTransferActivity::class.java
                )
                // The extras are null when message is null. NotificationTransferActivity then
                // finishes without navigating.
                intent.putExtra("notification", message?.notificationExtras)
                // Assigning flags replaces any flags set earlier. CLEAR_TOP closes activities
                // above an existing instance of the target in its task.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                ActivityUtils.startActivity(intent)
            } else {
                val packageName = context?.getPackageName()
                val packageManager = context?.getPackageManager()
                // Returns silently when context is null, because packageManager is then null. The
                // packageName!! below relies on context being non-null at this point.
                packageManager?:return
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName!!)
                // getLaunchIntentForPackage returns null when the package has no launcher entry,
                // and the tap is then dropped.
                launchIntent?:return
                // This branch uses a different key from the "notification" key above, so the
                // launched activity must read "customPushString".
                launchIntent.putExtra("customPushString", message?.notificationExtras)
                // NEW_TASK is needed because the receiver's Context is not an Activity.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context!!.startActivity(launchIntent)
            }
        }
    }

    /**
     * 自定义消息回调
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        // Unlike most callbacks here, super is not called. The custom message is only logged.
        LogUtils.eTag("PUSH_TAG","自定义消息回调：${customMessage?.toString()}")

    }

    /**
     * 应用内消息展示
     */
    override fun onInAppMessageShow(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageShow(context, message)
        LogUtils.eTag("PUSH_TAG","应用内消息展示：${message?.toString()}")
    }

    /**
     * 应用内消息点击事件回调
     */
    override fun onInAppMessageClick(context: Context?, message: NotificationMessage?) {
        LogUtils.eTag("PUSH_TAG","应用内消息点击：${message?.toString()}")
        // super is not called here. The action is opened only when it is non-null and not blank.
        val inAppClickAction = message?.inAppClickAction
        if (!inAppClickAction.isNullOrBlank()) {
            SchemeManager.open(inAppClickAction)
        }
    }


    /**
     * 通知消息删除回调
     */
    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
    }

    /**
     * registrationId 获取回调
     */
    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        LogUtils.eTag("PUSH_TAG","注册成功！registrationId为: $registrationId")
    }

    /**
     * 长连接状态改变回调
     * @param connected true：连接，false：未连接
     */
    override fun onConnected(context: Context?, connected: Boolean) {
        super.onConnected(context, connected)
        LogUtils.eTag("PUSH_TAG",if (connected)"长连接成功" else "长连接断开")
    }

    /**
     * 别名设置和删除回调
     */
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
        LogUtils.eTag("PUSH_TAG"," 别名操作回调: ${jPushMessage?.toString()}")
    }

    /**
     * 手机号码设置和删除回调
     */
    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
        LogUtils.eTag("PUSH_TAG"," 设置手机号码回调: ${jPushMessage?.toString()}")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        LogUtils.eTag("PUSH_TAG", "[onCommandResult] $cmdMessage")
        // Every command is logged, but only cmd 10000 with a non-null extra Bundle is examined
        // further.
        if (cmdMessage != null) {
            if (cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
                // Bundle.getString returns null for a missing key and getInt returns 0, so a
                // missing platform falls to the default name.
                val token = cmdMessage.extra.getString("token")
                val platform = cmdMessage.extra.getInt("platform")
                var platformStr = "unkown"
                // For example, platform 2 gives "华为". A value of 0, or any value outside 1..8,
                // keeps "unkown".
                when (platform) {
                    1 -> platformStr = "小米"
                    2 -> platformStr = "华为"
                    3 -> platformStr = "魅族"
                    4 -> platformStr = "OPPO"
                    5 -> platformStr = "VIVO"
                    6 -> platformStr = "ASUS"
                    7 -> platformStr = "荣耀"
                    8 -> platformStr = "FCM"
                }
                LogUtils.eTag("PUSH_TAG", "获取到 $platformStr 的token:$token")
            }
        }
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
        LogUtils.eTag("PUSH_TAG", "[onMultiActionClicked] 用户点击了通知栏按钮")
    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        LogUtils.eTag("PUSH_TAG", "[通知栏开关状态] isOn:" + isOn + ",source:" + source )
    }
}
