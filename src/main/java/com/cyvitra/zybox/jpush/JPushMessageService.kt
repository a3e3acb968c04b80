/*
 * Handles push-service callbacks by turning custom messages into local notifications and routing
 * notification taps either into the running main screen or to a fresh app launch. onMessage picks
 * a title from the message title, then the "title" key in the extras JSON, then the app name. It
 * drops blank bodies and hands the rest to NotificationUtil. Tap handling sits in the companion so
 * it can be called without a service instance. The remaining callbacks log their arguments or
 * defer to the base class.
 */
package com.cyvitra.zybox.jpush

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.CallingManager
import com.cyvitra.zybox.model.CustomNotificationEvent
import com.cyvitra.zybox.ui.activity.MainActivity
import org.json.JSONObject
import real.droid.livebus.LiveBus

class JPushMessageService : cn.jpush.android.service.JPushMessageService() {
    companion object {
        private const val TAG = "JPushMessageService"

        /**
         * Returns true on the first MainActivity found in CallingManager's activity list, and
         * false when that list is null or has none.
         */
        private fun hasMainActivity(): Boolean {
            CallingManager.getActivities()?.forEach {
                if (it is MainActivity) {
                    return true
                }
            }
            return false
        }

        /**
         * 处理通知点击
         */
        fun handlerNotifyClick(context: Context, customString: String?) {
            // 点击通知进行的操作
            var jsonObject: JSONObject? = null
            // A null customString makes the !! throw. The empty catch absorbs that and any parse
            // error, leaving jsonObject null so the relaunch branch runs.
            try {
                jsonObject = JSONObject(customString!!)
            } catch (e: Exception) {
            }
            // All four checks must pass to stay in-app. For example, {"action":"x"} with
            // MainActivity open goes to LiveBus, while {"id":1} relaunches the app even if
            // MainActivity exists.
            if (!TextUtils.isEmpty(customString) && jsonObject != null && jsonObject.has("action") && hasMainActivity()) {
                //主界面已存在, 通过livebus分发
                val event =
                    LiveBus.get<CustomNotificationEvent>(CustomNotificationEvent::class.java)
                // Subscribers receive the raw string, not the parsed JSONObject.
                event.setValue(CustomNotificationEvent(customString!!))
            } else {
                try {
                    // getLaunchIntentForPackage can return null. The !! below then throws, and the
                    // catch prints the stack trace.
                    val launcherIntent = context.packageManager
                        .getLaunchIntentForPackage(context.packageName)
                    if (!TextUtils.isEmpty(customString)) {
                        //由于通知推送不一定会携带额外参数, 故先判断一下
                        launcherIntent!!.putExtra("customPushString", customString)
                    }
                    // An activity started from a non-activity Context needs NEW_TASK, otherwise
                    // startActivity throws.
                    launcherIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(launcherIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 自定义消息
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(TAG, "[onMessage] $customMessage")
        var title: String? = null
        try {
            // The extras are parsed before customMessage.title is read. So if extra is not valid
            // JSON, the catch runs first and the app name is used even when a title was sent.
            val extra = JSONObject(customMessage.extra)
            if (!TextUtils.isEmpty(customMessage.title)) {
                //自定义消息title为空的话就不用处理
                title = customMessage.title
            }
            // optString yields an empty string for a missing key, which the blank check below then
            // replaces.
            if (title == null || title.isBlank()) {
                // customMessage.title 为空的情况
                title = extra.optString("title")
            }
        } catch (e: Exception) {
            //抛出异常的话, 标题后续使用默认标题处理
            Log.e(TAG, "[onMessage] .error $e")
        }
        // Example: title " " with extras {} gives "" from optString, so the app name is used.
        if (title == null || title.isBlank()) {
            //标题为空的情况, 直接使用默认标题处理
            title = context.getString(R.string.app_name)
        }
        // A blank body means no notification, even though a title was already resolved.
        if (customMessage.message == null || customMessage.message.isBlank()) {
            //推送内容为空的处理
            Log.e(TAG, "[onMessage] .推送内容为空")
            return
        }
        // The raw extra string is passed on, not the parsed JSONObject.
        NotificationUtil.createCustomNotification(
            context,
            customMessage.extra,
            title,
            customMessage.message
        )
    }

    /**
     * 通知点击事件
     */
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] ${message}")
        // Null or empty extras still reach handlerNotifyClick, which then relaunches the app
        // without the customPushString extra.
        handlerNotifyClick(context, message.notificationExtras)
    }

    /**
     * 用户点击通知栏按钮触发
     */
    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // The !! throws if the intent carries no extras bundle.
        val nActionExtra =
            intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }
        // Every key, known or not, is only logged. No further action is taken.
        when (nActionExtra) {
            "my_extra1" -> {
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一")
            }
            "my_extra2" -> {
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二")
            }
            "my_extra3" -> {
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三")
            }
            else -> {
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
            }
        }
    }

    /**
     * 通知到达
     */
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] $message")
    }

    /**
     * 通知删除
     */
    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] $message")
    }

    /**
     * 注册成功回调
     */
    override fun onRegister(context: Context?, registrationId: String) {
        Log.e(TAG, "[onRegister] $registrationId")
    }

    /**
     * 连接状态回调
     */
    override fun onConnected(context: Context?, isConnected: Boolean) {
        Log.e(TAG, "[onConnected] $isConnected")
    }

    /**
     * 命令结果回调
     */
    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        Log.e(TAG, "[onCommandResult] $cmdMessage")
    }

    /**
     * 标签目录操作结果
     */
    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        // The base implementation runs before logging, here and in the similar result callbacks
        // below.
        super.onTagOperatorResult(context, jPushMessage)
        Log.e(
            TAG,
            "action - onTagOperatorResult, sequence:" + jPushMessage.sequence + ",tags:" + jPushMessage.tags
        )
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage)
        Log.e(
            TAG,
            "action - onCheckTagOperatorResult, sequence:" + jPushMessage.sequence + ",tags:" + jPushMessage.tags
        )
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
        Log.e(
            TAG,
            "action - onAliasOperatorResult, sequence:" + jPushMessage.sequence + ",alias:" + jPushMessage.alias
        )
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        // Only the base class handles this result, and nothing is logged.
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onNotificationSettingsCheck(
        context: Context?,
        isOn: Boolean,
        source: Int
    ) {
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(
            TAG,
            "[onNotificationSettingsCheck] isOn:$isOn,source:$source"
        )
    }
}
