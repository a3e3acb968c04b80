/*
 * Signs the user in through a carrier one-tap page from the OneLogin SDK, a saved token, an SMS
 * code or a username and password, and also fetches a forum token for a user who is already logged
 * in. Each login path sends its fields through AFApiCore.coreRequest, parses the text reply with
 * Gson into ApiResult<UserInfo>, and treats code 0 as success by handing the user to
 * UserManager.setLoginUser; the failure paths shown pass null together with the message.
 * quickLogin first styles the SDK page and adds two custom views, then requests a token, and its
 * onResult callback sends the process id and token to the server. Links on that page close it and
 * open LoginActivity through openUserLogin.
 */
package com.cyvitra.zybox.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenvono.libx.HttpX
import com.zenvono.libx.encrypt.EncryptX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.AuthRegisterViewConfig
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.geetest.onelogin.view.GTContainerWithLifecycle
import com.geetest.onelogin.view.GTGifView
import com.geetest.onelogin.view.GTVideoView
import com.geetest.onelogin.view.LoadingImageView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemOneLoginBottomBinding
import com.cyvitra.zybox.databinding.ItemOneLoginTopBinding
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.toDip
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUser
import com.cyvitra.zybox.model.LoginFailEvent
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.dialog.LoginPrivacyCheckDialog
import com.cyvitra.zybox.util.AppUtil
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * A singleton with no fields of its own; the state that quickLogin needs lives in local variables
 * captured by its callbacks, so each call gets its own copy.
 */
object LoginManager {
    fun quickLogin(context: Activity, _error: (Int, String?) -> Unit = { _, _ -> }) {
        // The init and register chain runs only while isInitSuccess is false, so later calls reuse
        // the SDK set up by the first call; logging is turned on only when AppUtil.isOnlineEnv()
        // is false.
        if (!OneLoginHelper.with().isInitSuccess) {
            OneLoginHelper.with().setLogEnable(!AppUtil.isOnlineEnv())
                .setRequestTimeout(8000, 8000)
                .init(context, "YOUR_ONELOGIN_APP_ID")
                .register("")
        }
        // Every failure in quickLogin goes through this wrapper, so the caller's callback always
        // runs first and UserManager is then reset to a null user with the same message.
        val error: (Int, String?) -> Unit = { code, message ->
            _error(code, message)
            UserManager.setLoginUser(null, message)
        }
        // Closes the auth page and reports code -20301 with an empty message through error, so
        // leaving the page also clears the stored user.
        val back: () -> Unit = {
            OneLoginHelper.with().dismissAuthActivity()
            error(-20301, "")
        }

        val themeConfig = OneLoginThemeConfig.Builder().apply {
            setLogoImgView("", 0, 0, true, 0, 0, 0)
            //设置授权页导航栏以及视图样式
            setAuthNavLayout(0, 0, true, true)
            setSwitchView("", 0, 0, true, 0, 0, 0)
            //设置号码栏
            setNumberView(ColorUtils.getColor(R.color.text_black), 33, 203, 0, 0)

            // The privacy layout and the login button below both get the screen width from toDip
            // minus 30 as their width; for example, if toDip returns 360 they are 330 wide.
            setSloganView(ColorUtils.getColor(R.color.text_gray), 12, 253, 0, 0)
            //设置隐私布局以及视图样式，隐私布局若以父view的底部为参照物，需要自行计算出offset
            setPrivacyLayout(
                context.resources.displayMetrics.widthPixels.toDip(context) - 30,
                373, 0, 0, false
            )

            // The checkbox gets false as its checked state, and the unchecked toast is turned off
            // further down, so the dialog in onLoginButtonClick is the only prompt when the terms
            // have not been accepted.
            setPrivacyCheckBox(
                "ic_check_def", "ic_check_sel", false, 14, 14, 4, 10
            )

            //设置隐私条款文字颜色及字号
            setPrivacyClauseView(
                ColorUtils.getColor(R.color.text_black),
                ColorUtils.getColor(R.color.main_color),
                12
            )

            //设置隐私栏多条协议使用
            setPrivacyClauseText(
                "用户协议条款",//条款1名称
                ZenvoNoParameter.get().protocolUrl,//条款1链接
                "用户隐私条款",//条款2名称
                ZenvoNoParameter.get().privacyUrl,//条款2链接
                null, null//条款3名称、链接
            )

            //设置协议条款是否添加书名号
            setPrivacyAddFrenchQuotes(true)

            //隐私栏checkBox未勾选时点击登录按钮不展示Toast
            setPrivacyUnCheckedToastText(false, "")

            //设置登录按钮样式
            setLogBtnLayout(
                "shape_btn_yellow",
                "shape_btn_yellow",
                context.resources.displayMetrics.widthPixels.toDip(context) - 30,
                50, 415, 0, 0
            )
            setLogBtnTextView("立即登录", ColorUtils.getColor(R.color.default_button_color), 16)
        }

        //标题栏自定义
        var binding = ItemOneLoginTopBinding.inflate(context.layoutInflater)
        binding.ivBack.setOnClickListener {
            back()
        }

        //底部栏自定义
        var bottomBinding = ItemOneLoginBottomBinding.inflate(context.layoutInflater)
        // back runs first so the auth page closes and the cancel is reported before LoginActivity
        // opens with login type 1; tvNormalLogin below uses the default type 0.
        bottomBinding.tvMobileLogin.setOnClickListener {
            back()
            openUserLogin(it.context as Activity, 1)
        }
        bottomBinding.tvNormalLogin.setOnClickListener {
            back()
            openUserLogin(it.context as Activity)
        }

        //底部栏通过上边距向下偏移
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The same params object is mutated by setMargins on the next line before the view is laid
        // out, so the margin still applies even though it is set after assignment.
        bottomBinding.root.layoutParams = layoutParams
        // A top margin of 490, converted by toPx, pushes the bottom bar down below the parts of
        // the page that the SDK places.
        layoutParams.setMargins(0, 490.toPx(context), 0, 0);

        // The top and bottom views are registered with the SDK below under the keys "top" and
        // "bottom".
        val topViewConfig = AuthRegisterViewConfig.Builder()
            .setView(binding.root)
            .build()
        val bottomViewConfig = AuthRegisterViewConfig.Builder()
            .setView(bottomBinding.root)
            .build()

        // Filled in by onAuthActivityViewInit with the SDK's login button layout, so the privacy
        // dialog can click it again later; while it is still null, the ?. call in the agree action
        // does nothing.
        var mRvLogin: RelativeLayout? = null;

        // The SDK delivers the token outcome to onResult below, and it reports page events (view
        // setup, button taps, privacy links) to the other overrides.
        OneLoginHelper.with().setLogEnable(!AppUtil.isOnlineEnv(), "OneLogin")
            .addOneLoginRegisterViewConfig("top", topViewConfig)
            .addOneLoginRegisterViewConfig("bottom", bottomViewConfig)
            .requestToken(themeConfig.build(), object : AbstractOneLoginListener() {
                override fun onAuthActivityViewInit(
                    titleView: TextView?, numberView: TextView?, sloganView: TextView?,
                    switchView: TextView?, logBtnView: TextView?,
                    privacyTextView: TextView?, privacyCheckBox: CheckBox?,
                    eyeLayout: RelativeLayout?, titleLayout: RelativeLayout?,
                    rootLayout: RelativeLayout?, bgLayout: RelativeLayout?,
                    privacyLayout: LinearLayout?,
                    loginBtnLayout: RelativeLayout?, switchBtnLayout: RelativeLayout?,
                    backView: ImageView?, logoView: ImageView?,
                    progressBar: LoadingImageView?,
                    bgGifView: GTGifView?, backgroundContainer: GTContainerWithLifecycle?,
                    backgroundVideoView: GTVideoView?, backgroundImageView: ImageView?,
                    eyeContainerLayout: FrameLayout?
                ) {
                    mRvLogin = loginBtnLayout;
                }

                // When the terms are already checked this returns at once and lets the SDK carry
                // on with login; otherwise it shows a custom dialog instead of a toast.
                override fun onLoginButtonClick() {
                    // The dialog is built on whatever activity is on top at that moment, not on
                    // the context passed to quickLogin; if there is no top activity, nothing is
                    // shown.
                    val act = ActivityUtils.getTopActivity()
                    if (OneLoginHelper.with().isPrivacyChecked) {
                        return;
                    }
                    if (act != null) {
                        //authActivity拉起时点击登录未勾选协议时可自定义一个弹窗来代替默认的吐司提示
                        var operatorType =
                            OneLoginHelper.with().getCurrentNetworkInfo(context).optString("operatorType");
                        // The operatorType string from the current network info is passed to the
                        // dialog. Agreeing sets the protocol check to true and clicks mRvLogin
                        // again, and that second click passes the check at the start of this
                        // method.
                        val xpopup =
                            act.createGeneralDialog()
                                .hasNavigationBar(false)
                                .asCustom(LoginPrivacyCheckDialog(act, operatorType, agreeAction = {
                                    //选中所有相关勾选框
                                    OneLoginHelper.with().setProtocolCheckState(true)
                                    //再次触发login按钮的点击事件
                                    mRvLogin?.callOnClick()
                                }))
                        xpopup.show()
                    }
                }

                override fun onPrivacyClick(name: String?, url: String) {
                    // Clicks on privacy clauses are handed to SchemeManager with the clause URL.
                    SchemeManager.open(url);
                }

                // A status of 200 means the SDK got a token, and only then is the server asked to
                // log in; any other status becomes an error carrying errorCode.
                override fun onResult(json: JSONObject) {
                    try {
                        // getInt and getString throw when the key is missing, and the catch at the
                        // end turns that into error(-1, message); optInt returns 0 when errorCode
                        // is absent.
                        val status = json.getInt("status")
                        val errorCode = json.optInt("errorCode")

                        if (status != 200) {
                            // The message comes from metadata.error_data when metadata exists, and
                            // is empty otherwise; for example, metadata {"error_data":"m"} gives
                            // error(errorCode, "m").
                            val metaData = JsonUtils.getJSONObject(json, "metadata", null)
                            //处理一键登录发生异常时的情况
                            error(
                                errorCode,
                                if (metaData != null) JsonUtils.getString(
                                    metaData,
                                    "error_data",
                                    ""
                                ) else ""
                            )
                            // This path reports and returns without making a server call, and it
                            // does not call dismissAuthActivity.
                            return
                        }

                        //发起后台网络请求，关闭授权页
                        val idString = json.getString("process_id");
                        val token = json.getString("token");
                        // authcode is read with optString, so a missing value is sent as an empty
                        // string rather than throwing.
                        val authCode = json.optString("authcode");

                        AFApiCore.coreRequest("api/account/onekey/login",
                            ParamsX.on()
                                .put("process_id", idString)
                                .put("token", token)
                                .put("authcode", authCode).map(), object :
                                HttpX.IPlainTextResult {
                                // The auth page is closed before the failure is reported and the
                                // user is cleared.
                                override fun onError(code: Int, message: String?) {
                                    OneLoginHelper.with().dismissAuthActivity()
                                    error(code, message)
                                }

                                override fun onResult(result: String?) {
                                    val data = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(
                                        result,
                                        object : TypeToken<ApiResult<UserInfo>>() {}.type
                                    )
                                    // On code 0, LoginActivity is finished if it was the caller,
                                    // so the fallback screen does not stay behind the new session,
                                    // and then the user is stored.
                                    if (data.code == 0) {
                                        if (context is LoginActivity)
                                            ActivityUtils.finishActivity(context)
                                        UserManager.setLoginUser(data.data, data.message)
                                    } else {
                                        error(data.code, data.message)
                                    }
                                    // Runs after both branches, so the auth page closes whether
                                    // the server accepted the token or not.
                                    OneLoginHelper.with().dismissAuthActivity()
                                }
                            })
                    } catch (e: Exception) {
                        error(-1, e.message)
                    }
                }
            })
    }

    /**
     * 通过token登录
     */
    fun tokenLogin(result: ((Boolean) -> Unit)? = null) {
        // Only a stored, non-empty token starts a request; a null or empty token falls through to
        // result(false) without changing the stored user.
        UserManager.getLoginUserToken()?.takeIf { it.isNotEmpty() }?.let { token ->
            AFApiCore.coreRequest("api/account/token/login",
                ParamsX.on()
                    .put("token", token).map(), object :
                    HttpX.IPlainTextResult {
                    override fun onError(code: Int, message: String?) {
                        // The caller's callback runs before the stored user is cleared, matching
                        // the order used in the success branch.
                        result?.invoke(false)
                        UserManager.setLoginUser(null, message)
                    }

                    override fun onResult(response: String?) {
                        val data = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(
                            response,
                            object : TypeToken<ApiResult<UserInfo>>() {}.type
                        )
                        // The null check covers an empty reply, since Gson returns null when asked
                        // to parse a null string.
                        if (data != null && data.code == 0) {
                            UserManager.setLoginUser(data.data, data!!.message)
                            result?.invoke(true)
                        } else {
                            result?.invoke(false)
                            UserManager.setLoginUser(null, data?.message)
                        }
                    }
                })
            // Returning here keeps the result(false) at the end from firing after a request has
            // already been sent.
            return
        }
        result?.invoke(false)
    }

    /**
     * 获取论坛的TOKEN
     * */
    fun getBBSToken(userInfo: UserInfo?, result: (Boolean) -> Unit) {
        // Sends the logged-in user's token under "_token"; if userInfo is null, the value sent is
        // null.
        AFApiCore.bbsPostTogetBBSTokenRequest(
            "api/v3/users/token.login", hashMapOf(
                "_token" to userInfo?.token
            ), object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String?) {
                    LogUtils.e("getBBSToken error code=$code,message=$message")
                    // Transport errors are logged and shown as a toast, and the caller gets false.
                    ToastUtils.showShort(message)
                    result.invoke(false)
                }

                override fun onResult(response: String?) {
                    val data = GsonUtils.getGson().fromJson<BBSApiResult<BBSUser>>(
                        response,
                        object : TypeToken<BBSApiResult<BBSUser>>() {}.type
                    )
                    if (data.code == 0) {
                        LogUtils.e("getBBSToken success: response=$response")
                        // The forum user is attached to the given UserInfo object, which is then
                        // saved through setLoginUserWithoutNotify rather than setLoginUser.
                        userInfo?.bbsUser = data.data
                        UserManager.setLoginUserWithoutNotify(userInfo)
                        result.invoke(true)
                    } else {
                        LogUtils.e("getBBSToken error respinse=$response")
                        // A non-zero server code is handled like a transport error: it is logged,
                        // shown as a toast, and reported as false.
                        ToastUtils.showShort(data.message)
                        result.invoke(false)
                    }
                }
            }
        )
    }

    /**
     * 手机号验证码登录
     */
    fun mobileLogin(phone: String, code: String, error: (Int, String?) -> Unit = { _, _ -> }) {
        AFApiCore.coreRequest("api/account/mobile/login", ParamsX.on()
            .put("mobile", phone)
            .put("code", code).map(), object : HttpX.IPlainTextResult {
            // Any failure runs three steps in order: the caller's callback, a LoginFailEvent
            // broadcast, and clearing the user with the message.
            override fun onError(code: Int, msg: String?) {
                error(code, msg)
                onFailNotify(code, msg)
                UserManager.setLoginUser(null, msg)
            }

            override fun onResult(data: String?) {
                val user = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(
                    data,
                    object : TypeToken<ApiResult<UserInfo>>() {}.type
                )
                if (user.code == 0) {
                    UserManager.setLoginUser(user.data, user.message)
                } else {
                    // A rejection from the server is sent through the same onError, so server
                    // errors and transport errors trigger the same three steps.
                    onError(user.code, user.message)
                }
            }
        })
    }

    /**
     * 登录接口
     */
    fun login(userName: String, password: String, error: (Int, String?) -> Unit = { _, _ -> }) {
        AFApiCore.coreRequest("api/account/user/login", ParamsX.on()
            .put("username", userName)
            .put("password", EncryptX.md5().encode(password)).map(), object : HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String?) {
                error(code, msg)
                onFailNotify(code, msg)
                UserManager.setLoginUser(null, msg)
            }

            override fun onResult(data: String?) {
                val user = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(
                    data,
                    object : TypeToken<ApiResult<UserInfo>>() {}.type
                )
                if (user.code == 0) {
                    UserManager.setLoginUser(user.data, user.message)
                } else {
                    // A non-zero code reuses onError, so the caller callback, the fail event and
                    // the user reset all run for rejected credentials as well.
                    onError(user.code, user.message)
                }
            }
        })
    }

    /**
     * 登录失败时广播通知
     */
    fun onFailNotify(code: Int, msg: String?) {
        // Posts LoginFailEvent through the channel library's sendEvent, where any subscriber to
        // that event type can react.
        sendEvent(LoginFailEvent(code, msg))
    }

    /**
     * 打开登录界面
     */
    fun openUserLogin(context: Context, loginType: Int = 0) {
        // When LoginActivity.has_open_login is true the call does nothing, so a second login
        // screen is not stacked on top of the first.
        if (!LoginActivity.has_open_login) {
            val intent = Intent(context, LoginActivity::class.java)
            // LoginActivity reads the login type under "key_login_type"; it defaults to 0, and
            // tvMobileLogin passes 1.
            intent.putExtra("key_login_type", loginType)
            context.startActivity(intent)
        }
    }
}
