/*
 * Wraps the JPush SDK. It initialises the SDK with debug mode tied to the environment and with the
 * channel read from app metadata, and it tags the device with a user's ucid and mobile number. It
 * also turns a notification's extras JSON into a scheme navigation, and for cloud-phone schemes
 * that navigation waits for a cloud phone login and runs only if the login succeeds.
 */
package com.cyvitra.zybox.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.yunphone.manager.YunPhoneRequestManager
import org.json.JSONException
import org.json.JSONObject

object JPushManager {
    const val PUSH_TAG="PUSH_TAG"
    fun init(context: Context) {
        // Debug logging is on whenever the app is not in the online environment.
        JPushInterface.setDebugMode(!AppUtil.isOnlineEnv())
        JPushInterface.init(context)
        JPushInterface.setChannel(context, MetaDataUtils.getMetaDataInApp("channel_value"));
        //清除通知栏图标
        JPushInterface.setBadgeNumber(BoxApp.getAppContext(), 0);

    }

    fun uerInfoReport(user: UserInfo) {
        // The 0 passed here and on the next line is the SDK sequence number for the operation.
        JPushInterface.setAlias(BoxApp.getAppContext(), 0, user.ucid)
        JPushInterface.setMobileNumber(BoxApp.getAppContext(), 0, user.mobile)

    }

    /**
     * 开启消息跳转页面
     */
    fun startMessageScheme(lifecycleOwner: LifecycleOwner, notificationExtras: String?) {
        //清除通知
        JPushInterface.setBadgeNumber(BoxApp.getAppContext(), 0);
        // The badge is already cleared at this point, so even blank extras reset it before
        // returning.
        if (notificationExtras.isNullOrBlank()){
            return
        }
        try {
            val json = JSONObject(notificationExtras)
            val scheme = json.optString("scheme", "")
            val title = json.optString("title", "")
            // Missing keys fall back to defaults: an empty scheme and title, open method 1, web UI
            // type 1 and the top bar shown, and an empty scheme skips navigation entirely.
            val openMethod = json.optInt("openMethod", 1)
            val webUiType = json.optInt("webUiType", 1)
            val isShowTopBar = json.optBoolean("isShowTopBar", true)
            if (!scheme.isNullOrBlank()) {
                if (scheme.contains("go_cloud")) {
                    //跳转云手机
                    YunPhoneRequestManager.loginYunPhone(lifecycleOwner) { isSuccess, failMsg ->
                        if (isSuccess) {
                            SchemeManager.open(scheme, title, openMethod, webUiType, isShowTopBar)
                        }
                    }
                } else {
                    SchemeManager.open(scheme, title, openMethod, webUiType, isShowTopBar)
                }
            }
        } catch (e: JSONException) {
            LogUtils.eTag(PUSH_TAG, "回调消息Json转换失败")
        }
    }

}
