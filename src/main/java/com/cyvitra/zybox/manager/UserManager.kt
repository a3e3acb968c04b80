/*
 * Keeps the logged-in user in memory and in a SharedPreferences file named from the package,
 * loading it lazily from stored JSON whenever an accessor finds the field null. setLoginUser saves
 * a user and passes the login on to statistics, push, analytics, the websocket and an account-info
 * request. The success LoginEvent is posted from that request's callback. A null user instead
 * stops the websocket and posts a failed event. logout clears memory, storage and related global
 * state, stops push and the websocket, finishes every activity and broadcasts a logout intent.
 */
package com.cyvitra.zybox.manager

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.WebViewUtil
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.umeng.analytics.MobclickAgent

object UserManager {

    /**
     * Set by init as the package name plus "_user", e.g. "com.cyvitra.zybox_user". init must run
     * first, since reading this lateinit earlier throws.
     */
    private lateinit var SP_NAME:String
    /**
     * The token is stored under its own key so getLoginUserToken can read it without parsing the
     * user JSON stored under last_user.
     */
    private const val SP_KEY_LAST_USER: String = "last_user"
    private const val SP_KEY_TOKEN = "token"

    fun init(context: Context){
        SP_NAME=context.packageName+"_user"
    }
    /**
     * Each read of a null field retries the cached JSON. The JvmName stops this getter from
     * clashing on the JVM with the explicit getLoginUser function.
     */
    var loginUser: UserInfo? = null
        @JvmName("loginUserLoaded") get() { if (field == null) field = getCacheUserInfo(); return field }
        private set

    /** Read as a property by callers: the token of the logged-in user, or the stored one. */
    val loginUserToken: String? @JvmName("loginUserTokenNow") get() = getLoginUserToken()

    fun getLoginUser(): UserInfo? {
        if(loginUser==null){
            loginUser = getCacheUserInfo()
        }
        return loginUser
    }

    /**
     * The true argument makes each write commit synchronously. loginSuccess is recorded at once,
     * while listeners get LoginEvent(true) only from the requestAccountInfo callback.
     */
    fun setLoginUser(user: UserInfo?,msg:String?) {
        loginUser = user
        if (user != null) {
            loginUser?.let {
                SPUtils.getInstance(SP_NAME).put(SP_KEY_TOKEN, it.token, true)
            }
            SPUtils.getInstance(SP_NAME).put(SP_KEY_LAST_USER, GsonUtils.toJson(user), true)
        }
        // A null user counts as a failed login: msg goes to statistics, and nothing stored is
        // removed here.
        if(user!=null){
            StatisticManager.addUcid(user.ucid)
            JPushManager.uerInfoReport(user)
            UMManager.uerInfoReport(user)
            WebSocketManager.getInstance().start()
            PublicRequestManager.requestAccountInfo {
                sendEvent(LoginEvent(true, user))
            }
             StatisticManager.loginSuccess(user.uid)
        }else{
            WebSocketManager.getInstance().stop()
            sendEvent(LoginEvent(false))
            StatisticManager.loginFail(msg)
        }
    }

     /**
      * Saves the same token and JSON as setLoginUser but sends no event, statistic or websocket
      * change.
      */
     fun setLoginUserWithoutNotify(user: UserInfo?) {
        loginUser = user
        if (user != null) {
            loginUser?.let {
                SPUtils.getInstance(SP_NAME).put(SP_KEY_TOKEN, it.token, true)
            }
            SPUtils.getInstance(SP_NAME).put(SP_KEY_LAST_USER, GsonUtils.toJson(user), true)
        }
    }

    /**
     * Reading loginUser goes through the lazy getter, so a cached user's token wins, even if that
     * token is null. The separately stored token is read only when no user is in memory or cached.
     */
    fun getLoginUserToken():String?{
        loginUser?.let { return it.token }
        return SPUtils.getInstance(SP_NAME).getString(SP_KEY_TOKEN, null)
    }

    /**
     * Returns null for a missing or empty entry; otherwise the JSON is parsed with Gson.
     */
    fun getCacheUserInfo(): UserInfo? {
        val tempUser = SPUtils.getInstance(SP_NAME).getString(SP_KEY_LAST_USER, null)
        if (tempUser.isNullOrEmpty()) {
            return null
        }
        val userInfo = GsonUtils.fromJson(tempUser, UserInfo::class.java)
        return userInfo ?: null
    }

    /**
     * True when a user is in memory or can be loaded from the cached JSON.
     */
    fun isLogin(): Boolean {
        if(loginUser==null){
            loginUser = getCacheUserInfo()
        }
        return loginUser != null
    }

    /** Whether a user is logged in; when none is, the login screen opens. */
    fun isLoginThenOpenLogin(context: Context): Boolean {
        if (isLogin()) return true
        LoginManager.openUserLogin(context)
        return false
    }

    /**
     * Gives Java callers a no-argument overload with isOpenMain true.
     */
    @JvmOverloads
    fun logout(isOpenMain:Boolean = true) {
        WebViewUtil.clearWebViewData()
        loginUser = null
        GlobalParameter.mineModel = null
        // Both entries are removed right after the field is cleared, so the lazy getters cannot
        // load the user again.
        SPUtils.getInstance(SP_NAME).remove(SP_KEY_TOKEN)
        SPUtils.getInstance(SP_NAME).remove(SP_KEY_LAST_USER)
        GlobalParameter.mineModel = null
        YunPhoneParameter.yunPhoneUserInfo = null
        //极光推送手动登出
        JPushInterface.stopPush(BoxApp.getAppContext())
        //关闭websocket
        WebSocketManager.getInstance().stop()
        MobclickAgent.onProfileSignOff()
        // Every activity is finished first, so with isOpenMain the main screen starts as the only
        // one.
        ActivityUtils.finishAllActivities()
        if(isOpenMain){
            ActivityUtils.startActivity(MainActivity::class.java)
        }
        // 发出全局广播
        val sendLogoutIntent = Intent(BoxApp.getAppContext().packageName + ".call")
        // The broadcast action is the package name plus ".call", and receivers tell a logout apart
        // by the "type" extra.
        sendLogoutIntent.putExtra("type", "logout")
        // FLAG_RECEIVER_INCLUDE_BACKGROUND
        sendLogoutIntent.addFlags(16777216)
        BoxApp.getAppContext().sendBroadcast(sendLogoutIntent)
    }

}
