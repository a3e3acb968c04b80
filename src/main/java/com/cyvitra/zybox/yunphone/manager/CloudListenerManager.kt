/*
 * Bridges the cloud SDK's callbacks to the app through two listener objects: one handles payment
 * requests, SDK messages and control-panel menu clicks, the other follows the player screen's
 * lifecycle. Payment requests arrive as JSON nested several levels deep and are unwrapped layer by
 * layer before the order reaches PayManager. Messages are routed on their "action" field and menu
 * clicks on the clicked view's id. Nearly every branch reads the shared
 * CloudAppManager.launchData, which the lifecycle listener's onDestroy clears along with
 * startConfig and subToken. Screenshot callbacks are buffered and sent as one event when a
 * countdown ends, and trial launches get an on-screen countdown that stops the SDK at expiry.
 */
package com.cyvitra.zybox.yunphone.manager

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.drake.channel.receiveEventHandler
import com.drake.channel.sendEvent
import com.drake.interval.Interval
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.PayManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.OrderInfo
import com.cyvitra.zybox.model.PayResultEvent
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.cyvitra.zybox.yunphone.model.CloudModifyNameEvent
import com.cyvitra.zybox.yunphone.model.CloudQualityModel
import com.cyvitra.zybox.yunphone.model.CloudScreenshotUpdateData
import com.cyvitra.zybox.yunphone.model.CloudScreenshotUpdateEvent
import com.cyvitra.zybox.yunphone.model.CloudStateEvent
import com.cyvitra.zybox.yunphone.model.CloudTryOverEvent
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.cyvitra.zybox.yunphone.ui.dialog.CloudPhoneModifyNicknameDialog
import com.cyvitra.zybox.yunphone.ui.dialog.CloudQualityAdjustDialog
import com.cyvitra.zybox.yunphone.ui.dialog.CloudUploadApkDialog
import com.google.gson.reflect.TypeToken
import com.sq.sdk.cloudgame.CloudSdk
import com.sq.sdk.cloudgame.ICloudSdkApi
import com.sq.sdk.cloudgame.ICloudSdkListener
import com.sq.sdk.cloudgame.ui.CloudPlayerActivity
import com.sq.sdk.cloudgame.widget.ILifecycleListener
import kotlinx.coroutines.Job
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object CloudListenerManager {

    /**
     * Listener implementation for the SDK; onMessage only delegates to cloudOnMessage, so the same
     * dispatch can also be called directly.
     */
    val cloudSdkListener = object : ICloudSdkListener {
        // Returns true on every missing-field path, on an account mismatch and after handing the
        // order over; it returns false only when the top activity is not a FragmentActivity, a
        // null activity included.
        override fun onPayment(context: Context?, payment: String?): Boolean {
            LogUtils.iTag("YUN_PHONE", "onPayment payment is :$payment")
            if (payment.isNullOrBlank()) {
                "订单信息不存在".showToast()
                return true
            }
            // The "message" field holds a further JSON string, which is parsed for "url"; that
            // value in turn is parsed for "ucid" and "pay_data".
            val paymentServer = JsonUtils.getString(payment, "message")
            if (paymentServer.isNullOrBlank()) {
                "订单信息不存在".showToast()
                return true
            }
            val paymentData = JsonUtils.getString(paymentServer, "url")
            if (paymentData.isNullOrBlank()) {
                "订单信息不存在".showToast()
                return true
            }
            val activity = ActivityUtils.getTopActivity()
            val data = CloudAppManager.launchData
            // The account check applies only to launches with item_type 2. A null login user gives
            // a null ucid, so a non-null ucid in the payment counts as a mismatch.
            if (activity != null && data?.item_type == 2) {
                val userInfo = UserManager.getLoginUser()
                val ucid = JsonUtils.getString(paymentData, "ucid")
                if (userInfo?.ucid != ucid) {
                    activity.createGeneralDialog().asCustom(
                        SureCancelDialog(
                            activity, message = "您的游戏账号与盒子不一致，无法支付，请切换账号重试"
                        ) {
                            // The dialog callback ignores which button was pressed and always
                            // sends a result with code 2 and an empty vorderid back to the cloud
                            // side.
                            CloudSdk.getInstance().sendMsgToCloud(
                                GsonUtils.toJson(
                                    PayResultEvent(2, "支付取消", hashMapOf("vorderid" to ""))
                                )
                            )
                        }).show()
                    return true
                }
            }
            val orderInfo = JsonUtils.getString(paymentData, "pay_data")
            if (orderInfo.isNullOrBlank()) {
                "订单信息为空".showToast()
                return true
            }
            // The "data" field inside pay_data is deserialised by Gson, with the TypeToken
            // supplying OrderInfo as the target type. A null result stops here with a toast.
            val payData = JsonUtils.getString(orderInfo, "data")
            val order = GsonUtils.fromJson<OrderInfo?>(payData, object : TypeToken<OrderInfo>() {}.type)
            if (order == null) {
                "订单信息不存在".showToast()
                return true
            }

            if (activity is FragmentActivity) {
                // The createOrder result is only logged. notifyCloudPhonePayResult is called right
                // after the order is started, not from this callback.
                PayManager.createOrder(activity, order!!) { code, msg ->
                    LogUtils.iTag("YUN_PHONE", "createOrder code :$code msg:$msg")
                }
                CloudAppUtils.notifyCloudPhonePayResult(activity)
                return true
            }
            return false
        }

        override fun onMessage(code: Int, json: String?): Boolean {
            return cloudOnMessage(code, json)
        }

        // Routes on the clicked view's id. A null item or an unhandled id falls through to return
        // false, and every handled id returns true.
        override fun onMenuClick(context: Context, item: View?): Boolean {
            when (item?.id) {
                R.id.quality_layout -> {
                    // The current label text is matched by name against getCloudQualityList to
                    // preselect an entry, and null is passed when nothing matches. A choice
                    // rewrites the label and tunes the SDK to that entry's level.
                    val qualityTv = item.findViewById<TextView>(R.id.tv_quality)
                    val activity = ActivityUtils.getTopActivity()
                    activity.createGeneralDialog().asCustom(

                        CloudQualityAdjustDialog(activity,
                            getCloudQualityList().firstOrNull { it.name == qualityTv.text }) {
                            qualityTv.text = it.name
                            CloudSdk.getInstance().tuneQuality(it.level)
                        }).show()
                    return true
                }
                R.id.tv_user_phone_id_copy -> {
                    val data = CloudAppManager.launchData
                    if (data != null) {
                        ClipboardUtils.copyText(data.user_phone_id)
                        ToastUtils.showShort("已复制到剪贴板")
                    }
                    return true
                }
                R.id.name_edit_layout -> {
                    ToastUtils.showShort("修改昵称")
                    // On confirm, the new name goes into launchData, into the name label found
                    // under the clicked item, and out as CloudModifyNameEvent for other screens.
                    context.createGeneralDialog().asCustom(CloudPhoneModifyNicknameDialog(
                        context, CloudAppManager.launchData?.name,
                        CloudAppManager.launchData?.user_phone_id
                    ) {
                        CloudAppManager.launchData?.name = it
                        item.findViewById<TextView>(R.id.tv_cloud_phone_name).text = it
                        sendEvent(CloudModifyNameEvent(it))
                    }).show()
                    return true
                }
                R.id.sq_cloudplay_ctrl_panel_btn_exit -> {
                    LogUtils.iTag("YUN_PHONE", "自定义弹框")
                    context.createGeneralDialog().asCustom(
                        SureCancelDialog(
                            context, StringUtils.getString(R.string.warm_reminder), message = "确定退出云机吗？"
                        ) {
                            // Only the confirm button stops the SDK; dismissing or cancelling
                            // leaves the session running.
                            if (it == SureCancelDialog.TYPE_SURE) {
                                CloudSdk.getInstance().stop(context)
                            }
                        }).show()
                    return true
                }
                // Unlike the exit button on the control panel, this closes the game without asking
                // for confirmation.
                R.id.float_quit -> {
                    CloudAppUtils.closeCloudGame(context)
                    return true
                }
                R.id.float_upload_log -> {
                    CloudAppUtils.uploadCloudSdkLog(context)
                    return true
                }
                R.id.float_add_desktop -> {
                    // A shortcut needs launchData, and it is created with the top activity rather
                    // than the passed context.
                    val data = CloudAppManager.launchData
                    if (data != null) {
                        val activity = ActivityUtils.getTopActivity()
                        CloudAppUtils.createCloudShortcut(activity, data)
                    }
                    return true
                }
                R.id.float_clear -> {
                    context.createGeneralDialog().asCustom(
                        SureCancelDialog(
                            context, StringUtils.getString(R.string.warm_reminder), message = "确定清除缓存吗？"
                        ) {
                            if (it == SureCancelDialog.TYPE_SURE) {
                                CloudSdk.getInstance().cleanCloudSdkCache()
                            }
                        }).show()
                    return true
                }
                R.id.float_service -> {
                    val uri = YunPhoneParameter.yunPhoneConfig?.customer_url
                    // A null or blank customer_url does nothing, but the click is still reported
                    // as handled.
                    if (!uri.isNullOrBlank()) {
                        SchemeManager.open(uri)
                    }
                    return true
                }
            }
            return false
        }
    }

    // 截图回调先缓存，倒计时结束后统一发送
    private val interval = Interval(0, 1, TimeUnit.SECONDS, 5)
    /**
     * Filled by onScreenshotUpdate and emptied when the countdown finishes. The event receives a
     * copy, so the clear() that follows does not empty the payload already sent.
     */
    private val screenshotData = mutableListOf<CloudScreenshotUpdateData>()

    /**
     * Routes on the "action" string in the JSON, and the numeric code is only logged. An unknown
     * or missing action returns false, and every listed action returns true.
     */
    fun cloudOnMessage(code: Int, json: String?): Boolean {
        LogUtils.iTag("YUN_PHONE", "ICloudSdkListener code is :$code json:$json")
        when (JsonUtils.getString(json, "action")) {
            "onLaunchSuccess" -> {
                // Without launchData nothing is reported and no state event is sent. item_type 1
                // reports an on-hook session using subToken; any other value reports the machine
                // and writes the login token and source as JSON to a file path on the cloud
                // device.
                val data = CloudAppManager.launchData
                if (data != null) {
                    when (data.item_type) {
                        1 -> {
                            YunPhoneRequestManager.cloudOnHook(data, CloudAppManager.subToken)
                            LogUtils.iTag("YUN_PHONE", "云挂机启流成功！")
                        }
                        else -> {
                            YunPhoneRequestManager.cloudMachineReport(data)
                            LogUtils.iTag("YUN_PHONE", "云手机启流成功！")

                            val rtcJsonObj = JSONObject()
                            rtcJsonObj.put("box_public_token", UserManager.getLoginUserToken())
                            rtcJsonObj.put("source", "Android")
                            CloudSdk.getInstance().saveExtMessageToCloud(
                                rtcJsonObj.toString(), "sdcard/zhangyou/params_config.json"
                            )
                        }
                    }
                    // The type-2 CloudStateEvent is what the lifecycle listener waits for to fill
                    // in the name and id labels.
                    sendEvent(CloudStateEvent(2))
                }
                return true
            }
            "onTerminal" -> {
                LogUtils.iTag("YUN_PHONE", "云机串流结束！")
                return true
            }
            "onAppUploading" -> {
                LogUtils.iTag("YUN_PHONE", "应用上传进度：" + JsonUtils.formatJson(json))
                // Progress updates are ignored. Success reports code 1 and error reports code 2,
                // each with the userPhoneId from the nested message object and the pkgName. The id
                // is null when there is no message object and empty when the object lacks the
                // field.
                when (JsonUtils.getString(json, "status")) {
                    "progress" -> {

                    }
                    "success" -> {
                        val message = JsonUtils.getJSONObject(json, "message", null)
                        val id = message?.optString("userPhoneId", "")
                        val pkgName = JsonUtils.getString(json, "pkgName")
                        //上传成功回调
                        CloudEventManager.cloudPhoneUpdateApp(1, id, pkgName, "")
                    }
                    "error" -> {
                        val message = JsonUtils.getJSONObject(json, "message", null)
                        val id = message?.optString("userPhoneId", "")
                        val pkgName = JsonUtils.getString(json, "pkgName")
                        //上传失败回调
                        CloudEventManager.cloudPhoneUpdateApp(2, id, pkgName, "")
                    }
                }
                return true
            }
            "onAppUnInstall" -> {
                LogUtils.iTag("YUN_PHONE", "应用卸载：" + JsonUtils.formatJson(json))
                return true
            }
            "onOrientationChange" -> {
                LogUtils.iTag("YUN_PHONE", JsonUtils.formatJson(json))
                //旋转屏幕回调
                val status = JsonUtils.getInt(json, "status")
                // Status 0 maps to "1" and any other value to "2", so status 1 gives "2". The
                // server is told only when this differs from the direction stored in launchData.
                val direction = when (status) {
                    0 -> "1"
                    else -> "2"
                }
                val data = CloudAppManager.launchData ?: return true
                if (data.direction != direction) YunPhoneRequestManager.cloudSetDirection(
                    data.user_phone_id, direction
                )
                return true
            }
            "onScreenshotUpdate" -> {
                LogUtils.iTag("YUN_PHONE", "截图回调：" + JsonUtils.formatJson(json))
                val dataObj = JsonUtils.getJSONObject(json, "data", null)
                // Only callbacks that carry a "data" object add an entry, but every callback
                // starts the countdown. An empty buffer at finish sends nothing.
                if (dataObj != null) {
                    val deviceId = dataObj.optString("deviceId")
                    val path = dataObj.optString("path")
                    screenshotData.add(
                        CloudScreenshotUpdateData(
                            userPhoneId = deviceId, path = path
                        )
                    )
                }

                interval.finish {
                    if (screenshotData.isNotEmpty()) {
                        sendEvent(CloudScreenshotUpdateEvent(screenshotData.toMutableList()))
                        screenshotData.clear()
                    }
                }.start()
                return true
            }
            "onFailureConnect" -> {
                LogUtils.iTag("YUN_PHONE", "云机错误：" + JsonUtils.formatJson(json))
                val statusCode = JsonUtils.getLong(json, "status")
                // This status is dropped without a report. Every other status goes to
                // reportCloudErrorLog together with the action, which here is always
                // "onFailureConnect", and the message.
                if (statusCode == 5021017L) {
                    return true
                } else {
                    val action = JsonUtils.getString(json, "action")
                    val message = JsonUtils.getString(json, "message")
                    CloudAppManager.reportCloudErrorLog(action, statusCode, message)
                }
                return true
            }
            "onUserIdle" -> {
                LogUtils.iTag("YUN_PHONE", "用户长时间没操作！")
                return true
            }
            "onUploadLocalApps" -> {
                LogUtils.iTag("YUN_PHONE", "上传应用点击")
                val activity = ActivityUtils.getTopActivity()
                // Opens the upload dialog on the top activity, with keyboard repositioning and
                // automatic edit-text focus both turned off.
                createDialog(activity).moveUpToKeyboard(false).autoFocusEditText(false)
                    .asCustom(CloudUploadApkDialog(activity)).show()
                return true
            }
            else -> return false
        }
    }

    /**
     * The order here is the order shown in the quality dialog. The names are also matched against
     * the label text in onMenuClick, so renaming an entry changes which one gets preselected.
     */
    fun getCloudQualityList(): List<CloudQualityModel> {
        return listOf(
            CloudQualityModel("自动", ICloudSdkApi.QualityLevel.AUTO),
            CloudQualityModel("流畅", ICloudSdkApi.QualityLevel.SPEED),
            CloudQualityModel("标清", ICloudSdkApi.QualityLevel.NORMAL),
            CloudQualityModel("高清", ICloudSdkApi.QualityLevel.HIGH)
        )
    }

    val cloudLifecycleListener: ILifecycleListener = object : ILifecycleListener {
        // Holds the event subscription made in onCreate so that onDestroy can cancel it.
        private var receiver: Job? = null
        override fun onCreate(cloudPlayerRootView: View?) {
            LogUtils.iTag("YUN_PHONE", "onCreate")
            // Refreshes the name and phone-id labels from launchData whenever a type-2 state event
            // arrives. Other event types are ignored.
            receiver = receiveEventHandler<CloudStateEvent> {
                if (it.type == 2) {
                    cloudPlayerRootView?.findViewById<TextView>(R.id.tv_cloud_phone_name)?.text =
                        CloudAppManager.launchData?.name
                    cloudPlayerRootView?.findViewById<TextView>(R.id.tv_user_phone_id)?.text =
                        StringUtils.getString(
                            R.string.cloud_phone_format,
                            CloudAppManager.launchData?.user_phone_id
                        )
                }
            }

            val data = CloudAppManager.launchData
            // The trial countdown runs only when launchData exists, source is 3 and end_ts is
            // positive. Otherwise onCreate ends after subscribing to events.
            if (data == null || data.source != 3 || data.end_ts <= 0) return
            val activity = cloudPlayerRootView?.context
            if (activity is CloudPlayerActivity) {
                val contentView = activity.findViewById<FrameLayout>(R.id.cloud_player_root)
                // The banner is added to the window's root view, not to cloud_player_root itself,
                // and is centred horizontally at the top.
                val rootLayout = contentView.rootView as? ViewGroup
                val endTimeLayout =
                    ViewUtils.layoutId2View(R.layout.cloud_end_time_layout).apply {
                        clickListener {
                            CloudAppManager.buyCloudPhone(5, 2, "")
                        }
                    }
                val isOldOrNew = data.item_type == 2
                // end_ts is in seconds and is converted to milliseconds. For example, end_ts
                // 1,000,000 gives 1,000,000,000 ms, and with item_type 2 one hour (3,600,000 ms)
                // is taken off, giving 996,400,000.
                var endTimeStamp = data.end_ts * 1000
                /**
                 * item_type 为 2 时提前一个小时结束
                 */
                if (isOldOrNew) endTimeStamp -= 3600 * 1000 // 基于毫秒
                // The countdown length is the number of seconds from now to the end time. Each
                // tick rewrites the label with the remaining span, shown with at most four units.
                // At finish the banner is hidden, the SDK is stopped and CloudTryOverEvent is
                // sent. life(activity) binds the countdown to the player activity.
                Interval(
                    0,
                    1,
                    TimeUnit.SECONDS,
                    TimeUtils.getTimeSpanByNow(endTimeStamp, TimeConstants.SEC)
                ).life(activity).subscribe {
                    endTimeLayout.findViewById<TextView>(R.id.tv_end_time).text =
                        StringUtils.format(
                            StringUtils.getString(R.string.cloud_try_time),
                            TimeUtils.getFitTimeSpanByNow(endTimeStamp, 4)
                        )
                }.finish {
                    endTimeLayout.gone()
                    CloudSdk.getInstance().stop(activity)
                    sendEvent(CloudTryOverEvent(true))
                }.start()
                
                rootLayout?.addView(endTimeLayout, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                })
            }
        }

        override fun onResume() {
            LogUtils.iTag("YUN_PHONE", "onResume")
        }

        override fun onPause() {
            LogUtils.iTag("YUN_PHONE", "onPause")
        }

        override fun onDestroy() {
            LogUtils.iTag("YUN_PHONE", "onDestroy")
            // Clearing the shared launch state means any later callbacks see null launchData and
            // skip their launch-specific work. The label subscription is cancelled last.
            CloudAppManager.launchData = null
            CloudAppManager.startConfig = null
            CloudAppManager.subToken = ""
            receiver?.cancel()
        }
    }

}
