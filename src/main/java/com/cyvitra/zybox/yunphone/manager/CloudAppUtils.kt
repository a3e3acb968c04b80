/*
 * Builds display labels, info text and icon resource ids for cloud phone devices, and runs the
 * launcher shortcut and confirmation-dialog flows around a cloud session. The label and icon
 * helpers map a device's item_type and is_high (or level) to fixed strings and resources, and
 * convertCloudInfo reuses getCloudPhoneName. Shortcut creation scans pinned shortcuts, shows
 * AddDesktopConfirmDialog and then requests a pin whose intent opens SplashActivity with
 * user_phone_id and cloudPhoneType extras; updateCloudShortcut rebuilds that same intent for an
 * existing pin. The dialog helpers read shared CloudAppManager state (startConfig, launchData) and
 * show nothing while it is null.
 */
package com.cyvitra.zybox.yunphone.manager

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.PayResultEvent
import com.cyvitra.zybox.ui.activity.SplashActivity
import com.cyvitra.zybox.ui.dialog.LoadingDialog
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.model.CloudStateEvent
import com.cyvitra.zybox.yunphone.ui.dialog.AddDesktopConfirmDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.sq.sdk.cloudgame.CloudSdk

object CloudAppUtils {
    //拼接 设备名称
    fun getCloudPhoneName(type: Int, isHigh: Int): String {
        // Type 1 has only two labels, so any isHigh other than 0 gives Lv2. Every other type has
        // four, and an isHigh outside 0..2 falls to Lv4: type 2 with isHigh 7 gives "云手机-Lv4".
        return when {
            type == 1 -> {
                when (isHigh) {
                    0 -> "云挂机-Lv1"
                    else -> "云挂机-Lv2"
                }
            }

            else -> {
                when (isHigh) {
                    0 -> "云手机-Lv1"
                    1 -> "云手机-Lv2"
                    2 -> "云手机-Lv3"
                    else -> "云手机-Lv4"
                }
            }
        }
    }

    /**
     * Builds newline-separated "label：value" lines in a fixed order and ends with a trailing
     * newline.
     */
    fun convertCloudInfo(data: CloudPhoneMachine): String {
        return buildString {
            append("设备昵称：").append(data.name)
            append("\n设备号：").append(data.user_phone_id)
            append("\n设备版本：").append(getCloudPhoneName(data.item_type, data.is_high))
            // start_ts and end_ts are in seconds and are scaled to milliseconds for millis2String,
            // so a value of 1 becomes 1000 ms.
            append("\n购买时间：").append(TimeUtils.millis2String(data.start_ts.times(1000)))
            append("\n到期时间：").append(TimeUtils.millis2String(data.end_ts.times(1000)))
            append("\n")
            // The package line is left out when the package is empty or equals "qcom.android";
            // otherwise it ends with its own newline.
            if (!StringUtils.isEmpty(data.`package`) && "qcom.android" != data.`package`) {
                append("当前游戏包名：").append(data.`package`).append("\n")
            }
            // Only "1" and "2" have names; any other value, including one that is not a digit, is
            // shown as 自适应.
            val direction = when (data.direction) {
                "1" -> "横屏"
                "2" -> "竖屏"
                else -> "自适应"
            }
            append("设备方向：").append(direction)
            append("\n设备来源：").append(data.source)
            // A supplier of exactly "huawei" prints "1", and every other supplier prints "2".
            append("\n设备类型：").append(if ("huawei" == data.supplier) "1" else "2")
            append("\n")
        }
    }

    fun createCloudShortcut(context: Context, data: CloudPhoneMachine) {
        // Without launcher pin support, the method only shows a toast and creates nothing.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // The returns below exit createCloudShortcut itself from the inline forEach, so any
            // match stops the flow before the dialog is built.
            ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED).forEach {
                if (it.id == data.user_phone_id) {
                    ToastUtils.showShort("此设备已创建快捷方式")
                    return
                }
                // An item_type 1 device is refused when any pinned shortcut already carries
                // cloudPhoneType 1, which keeps at most one such shortcut. Shortcuts without the
                // extra read as -1 and never match.
                if (data.item_type == 1 && it.intent.getIntExtra("cloudPhoneType", -1) == 1) {
                    ToastUtils.showShort("云挂机设备只能创建一个快捷方式")
                    return
                }
            }
            val pop = AddDesktopConfirmDialog(context, data.item_type) {
                // Every item_type other than 2 uses the mount icon. Type 2 picks an icon by
                // is_high, and any value outside 0..2 gets the xvip icon.
                val icon = if (data.item_type != 2) {
                    R.mipmap.icon_cloud_mount
                } else {
                    when (data.is_high) {
                        0 -> R.mipmap.icon_cloud_vip
                        1 -> R.mipmap.icon_cloud_gvip
                        2 -> R.mipmap.icon_cloud_kvip
                        else -> R.mipmap.icon_cloud_xvip
                    }
                }
                // The shortcut id is the user_phone_id, which is the key that the duplicate check
                // above and updateCloudShortcut match on.
                val shortcut = ShortcutInfoCompat.Builder(context, data.user_phone_id)
                    .setShortLabel(data.name)
                    .setIcon(IconCompat.createWithResource(context, icon))
                // The explicit component makes the launcher open SplashActivity in this package,
                // and the extras tell it which device to open and what type it is.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setComponent(ComponentName(context.packageName, SplashActivity::class.java.name))
                }
                intent.putExtra("user_phone_id", data.user_phone_id)
                intent.putExtra("cloudPhoneType", data.item_type)
                val info = shortcut.setIntent(intent).build()
                // The result intent is wrapped in a broadcast PendingIntent with request code 0.
                // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is set there and 0
                // is used below that level.
                val shortcutCallbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, info)
                ShortcutManagerCompat.requestPinShortcut(
                    context, info,
                    PendingIntent.getBroadcast(
                        context, 0, shortcutCallbackIntent,
                        if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
                    ).intentSender
                )
            }
            // Showing the popup is the only step that runs right away; the pin request happens
            // only inside the block passed to the dialog.
            XPopup.Builder(context).popupAnimation(PopupAnimation.TranslateAlphaFromBottom).asCustom(pop).show()
        } else {
            ToastUtils.showShort("桌面启动器不支持创建快捷方式")
        }
    }

    /**
     * Acts only on a pinned shortcut whose id equals id; when none matches, nothing happens and no
     * message is shown.
     */
    fun updateCloudShortcut(context: Context, id: String, name: String, icon: IconCompat) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val info = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
                .find { it.id == id }
            info?.let {
                val shortcut = ShortcutInfoCompat.Builder(context, id)
                    .setShortLabel(name)
                    .setIcon(icon)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setComponent(ComponentName(context.packageName, SplashActivity::class.java.name))
                }
                intent.putExtra("user_phone_id", id)
                // Copies cloudPhoneType from the existing intent, so the one-shortcut rule in
                // createCloudShortcut still sees it after the update. A missing extra is carried
                // over as -1.
                intent.putExtra("cloudPhoneType", it.intent.getIntExtra("cloudPhoneType", -1))
                // Replaces the label, icon and intent of the pinned shortcut that has the same id.
                ShortcutManagerCompat.updateShortcuts(context, listOf(shortcut.setIntent(intent).build()))
            }
        } else {
            ToastUtils.showShort("桌面启动器不支持更新快捷方式")
        }
    }

    // 监听 支付结果并发送给 cloud sdk
    fun notifyCloudPhonePayResult(lifecycleOwner: LifecycleOwner) {
        // The receiver is bound to the given owner. Each PayResultEvent is logged and then sent to
        // the cloud SDK as Gson JSON.
        lifecycleOwner.receiveEvent<PayResultEvent> { event ->
            LogUtils.iTag("YUN_PHONE", event.toString())
            CloudSdk.getInstance().sendMsgToCloud(GsonUtils.toJson(event))
        }
    }

    //上传 sdk 日志
    fun uploadCloudSdkLog(context: Context?) {
        context?.let {
            // The dialog appears only while startConfig is non-null. The token, key and user id
            // are read again when the user confirms, so they reflect the state at that moment.
            CloudAppManager.startConfig?.let {
                createGeneralDialog(context).asCustom(
                    SureCancelDialog(
                        context,
                        StringUtils.getString(R.string.warm_reminder),
                        message = "如需技术人员排查问题，可上传日志"
                    ) {
                        // Only TYPE_SURE starts the upload; any other result closes the dialog and
                        // does nothing.
                        when (it) {
                            SureCancelDialog.TYPE_SURE -> {
                                // The bundle keys name the SDK's expected fields, and userPhoneId
                                // comes from launchData, which may be null here. The upload result
                                // goes to the shared cloudSdkListener.
                                CloudSdk.getInstance().requestUploadSdkLogs(
                                    bundleOf(
                                        "accessToken" to CloudAppManager.startConfig?.uToken,
                                        "secretKey" to CloudAppManager.startConfig?.uKey,
                                        "userId" to CloudAppManager.startConfig?.userId,
                                        "pkgName" to context.packageName,
                                        "userPhoneId" to CloudAppManager.launchData?.user_phone_id
                                    ), CloudListenerManager.cloudSdkListener
                                )
                            }
                        }
                    }
                ).show()
            }
        }
    }

    //关闭 当前游戏
    fun closeCloudGame(context: Context?) {
        context?.let {
            // The prompt is shown only while a launch is active, that is, while launchData is
            // non-null.
            CloudAppManager.launchData?.let {
                createGeneralDialog(context).asCustom(
                    SureCancelDialog(
                        context,
                        StringUtils.getString(R.string.warm_reminder),
                        message = "确定结束挂机吗？"
                    ) {
                        when (it) {
                            SureCancelDialog.TYPE_SURE -> {
                                // The loading dialog ignores outside taps and the back key, so
                                // only the request callback can close it.
                                val dialog = XPopup.Builder(context).dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false).asCustom(LoadingDialog(context))
                                dialog.show()
                                YunPhoneRequestManager.closeCloudGame(
                                    CloudAppManager.launchData!!.user_phone_id,
                                    CloudAppManager.launchData!!.`package`
                                ) { success ->
                                    dialog.dismiss()
                                    // A failed close only dismisses the loader and leaves the
                                    // session running. A successful one records action 2 for the
                                    // device, broadcasts CloudStateEvent(0) and then stops the SDK
                                    // session.
                                    if (success) {
                                        CloudEventManager.cloudPhoneActionClick(
                                            2,
                                            CloudAppManager.launchData!!.user_phone_id
                                        )
                                        sendEvent(CloudStateEvent(0))
                                        CloudSdk.getInstance().stop(context)
                                    }
                                }
                            }
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * Type 1 has two levels, where 0 is SD and anything else is HD; other types have four levels.
     * A false isChecked picks the "_unselect" variant, so type 2, level 1, unchecked gives
     * icon_cloud_phone_gvip_unselect.
     */
    fun getCloudPhoneIcon(type: Int, level: Int, isChecked: Boolean = true): Int {
        return when (type) {
            // 挂机 SD 高清
            // 挂机s 0sd 1高清
            // vip游戏版 0vip 1gvip 2kvip 3xvip
            1 -> {
                when (level) {
                    0 -> {
                        if (!isChecked) {
                            R.drawable.icon_mount_phone_sd_unselect
                        } else {
                            R.drawable.icon_mount_phone_sd
                        }
                    }

                    else -> {
                        if (!isChecked) {
                            R.drawable.icon_mount_phone_hd_unselect
                        } else {
                            R.drawable.icon_mount_phone_hd
                        }
                    }
                }
            }

            else -> {
                when (level) {
                    0 -> {
                        if (!isChecked) {
                            R.drawable.icon_cloud_phone_vip_unselect
                        } else {
                            R.drawable.icon_cloud_phone_vip
                        }
                    }

                    1 -> {
                        if (!isChecked) {
                            R.drawable.icon_cloud_phone_gvip_unselect
                        } else {
                            R.drawable.icon_cloud_phone_gvip
                        }
                    }

                    2 -> {
                        if (!isChecked) {
                            R.drawable.icon_cloud_phone_kvip_unselect
                        } else {
                            R.drawable.icon_cloud_phone_kvip
                        }
                    }

                    else -> {
                        // A level of 3 or more, or a negative one, ends here, and unlike the other
                        // branches these icons come from mipmap rather than drawable.
                        if (!isChecked) {
                            R.mipmap.icon_cloud_phone_xvip_unselect
                        } else {
                            R.mipmap.icon_cloud_phone_xvip
                        }
                    }
                }
            }
        }
    }
}
