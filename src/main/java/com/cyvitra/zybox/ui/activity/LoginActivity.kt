/*
 * Shows a login screen offering a username and password form and a phone and verification code
 * form, which share the same two input fields and login button, plus a one-key login. initActivity
 * wires the listeners, reads the requested mode from the intent and calls initLoginType, which
 * picks normalLogin or mobileLogin. Each of those rewrites the labels, clears the fields and
 * replaces the login button's click listener. The form logins need the privacy box ticked, or
 * confirmation in a dialog, before the execute methods call LoginManager. A successful LoginEvent
 * closes the screen, and finish reports a cancelled login when the user is still not logged in.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityLoginBinding
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.LoginPrivacyCheckDialog

/**
 * 登录
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    companion object {
        //普通登录
        const val NORMAL_LOGIN = 0

        //手机登录
        const val MOBILE_LOGIN = 1

        /**
         * Intent extra read in initActivity and onNewIntent; when it is missing the mode falls
         * back to NORMAL_LOGIN.
         */
        const val KEY_LOGIN_TYPE = "key_login_type"

        //验证码倒计时
        const val COUNTDOWN_MAX = 60

        //是否打开登录界面
        var has_open_login = false
        /**
         * Held in the companion, so it outlives this instance. Only NORMAL_LOGIN is tested for, so
         * a null or any other value selects the mobile form.
         */
        var loginType: Int? = NORMAL_LOGIN
    }

    /**
     * Starts false for each new screen. Tapping tvPrivacy flips it, and both execute methods force
     * it to true.
     */
    private var isAgreePrivacyPolicy = false//标记是否同意隐私策略
    /**
     * Kept in step with loginType by initLoginType and flipped by the switch button, so a switch
     * tap always shows the other form.
     */
    private var isNormalLogin = true//是否是普通登录

    override fun initActivity() {
        has_open_login = true
        //返回按钮，关闭界面
        binding.ivBack.setOnClickListener {
            finish()
        }
        //监听登录状态
        receiveEvent<LoginEvent> {
            // Every LoginEvent hides the loading dialog, but only a successful one closes the
            // screen, so after a failure the user can retry.
            dismissLoadingDialog()
            if (it.success){
                finish()
            }
        }
        loginType = intent.getIntExtra(KEY_LOGIN_TYPE, NORMAL_LOGIN)
        initLoginType()
        binding.tvLoginSwitch.setOnClickListener {
            isNormalLogin = !isNormalLogin
            if (isNormalLogin) {
                normalLogin()
            } else {
                mobileLogin()
            }
        }

        // Builds the agreement sentence with two click spans that open the protocol and privacy
        // URLs supplied by ZenvoNoParameter.
        SpanUtils.with(binding.tvPrivacy).append("登录即同意")
            .append("《用户协议条款》").setClickSpan(ColorUtils.getColor(R.color.main_color), false) {
                SchemeManager.open(ZenvoNoParameter.get().protocolUrl)
            }.append("和")
            .append("《用户隐私条款》").setClickSpan(ColorUtils.getColor(R.color.main_color), false) {
                SchemeManager.open(ZenvoNoParameter.get().privacyUrl)
            }.create()

        binding.tvPrivacy.setOnClickListener {
            updatePrivacyState(!isAgreePrivacyPolicy)
        }

        binding.tvQuickLogin.setOnClickListener {
            //一键登录
            StatisticManager.loginClick(1)
            login()
        }
        // One-key login starts as soon as the screen is set up, without the privacy check that the
        // form buttons apply.
        login()
    }

    private fun updatePrivacyState(isAgree: Boolean) {
        isAgreePrivacyPolicy = isAgree
        ResourceUtils.getDrawable(if (isAgree) R.drawable.ic_check_sel else R.drawable.ic_check_def)
            .apply {
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set to the intrinsic size or the icon would not show at its size.
                this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                binding.tvPrivacy.setCompoundDrawables(this, null, null, null)
            }
    }

    private fun login() {
        showLoadingDialog()
        //执行一键登录
        LoginManager.quickLogin(this@LoginActivity) { code, msg ->
            dismissLoadingDialog()
            // Maps the result. -20301 and -20302 return with no toast. Any other negative code,
            // for example -5, shows msg, or the fallback hint when msg is null or blank. Zero or
            // positive codes show msg as it is.
            val msgAll = when (code.toInt()) {
                -20301, -20302 -> {
                    return@quickLogin
                }
                in Int.MIN_VALUE until 0 -> {
                    msg.ifNullOrBlank("一键登录失败，请检查是否开启移动网络")
                }
                else -> {
                    msg
                }
            }
            msgAll.showToast()
        }
    }

    //验证码倒计时，每秒回调一次剩余秒数
    fun countDown(count: Int, progress: ((Int) -> Unit)) {
        // Recursive countdown: countDown(60) calls progress with 60, 59, … 0 at one-second steps,
        // then the call with -1 stops. That is 61 calls over 60 seconds, scheduled on
        // tvVerifyCode's handler.
        if (count < 0) return
        progress.invoke(count)
        //每隔一秒执行一次
        binding.tvVerifyCode.postDelayed({
            countDown(count - 1, progress)
        }, 1000)
    }

    private fun mobileLogin() {
        binding.tvLoginSwitch.text = "账号密码登录"
        binding.tvLoginType.text = "手机号登录"
        //手机号码登录
        binding.tvName.hint = "请输入手机号"
        binding.tvName.setText("")

        binding.tvPwd.hint = "请输入验证码"
        binding.tvPwd.setText("")

        binding.tvVerifyCode.visibility = View.VISIBLE
        // Prefills the cached phone number, but only when it is non-empty.
        UserManager.getCacheUserInfo()?.apply {
            if (this.mobile.isNotEmpty()) {
                binding.tvName.setText(this.mobile)
            }
        }
        //获取验证码
        binding.tvVerifyCode.setOnClickListener {
            val telNum = binding.tvName.text.toString()
            if (telNum.isEmpty()) {
                Toast.makeText(this@LoginActivity, "请输入手机号", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Disabled before the request so repeated taps send no extra SMS. It is enabled again
            // on error or when the countdown reaches 0.
            binding.tvVerifyCode.isEnabled = false
            //发送验证码
            AFApiCore.coreRequest(
                "api/account/mobile/sms_login",
                ParamsX.on().put("mobile", telNum).map(),
                LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String?) {
                        Toast.makeText(this@LoginActivity, "获取验证码失败", Toast.LENGTH_SHORT).show()
                        binding.tvVerifyCode.isEnabled = true
                    }

                    override fun onResult(result: String?) {
                        countDown(COUNTDOWN_MAX) {
                            // While seconds remain the button shows, for example, "42s"; at 0 the
                            // original label returns.
                            if (it > 0) {
                                binding.tvVerifyCode.text = "${it}s"
                            } else {
                                binding.tvVerifyCode.isEnabled = true
                                binding.tvVerifyCode.text = "获取验证码"
                            }
                        }
                    }
                })
            )
        }

        // Replaces any listener that normalLogin set, so the button always acts for the form
        // currently shown.
        binding.btnLogin.setOnClickListener {
            val telNum = binding.tvName.text.toString()
            val code = binding.tvPwd.text.toString()
            StatisticManager.loginClick(2)
            // Whitespace-only input is rejected, yet the untrimmed text is what gets sent.
            if (telNum.trim().isEmpty() || code.trim().isEmpty()) {
                "手机号或者验证码不能为空".showToast()
                return@setOnClickListener
            }
            // Without agreement, a dialog is shown whose confirm callback runs executeMobileLogin,
            // and that call ticks the box.
            if (!isAgreePrivacyPolicy) {
                createGeneralDialog(this).asCustom(
                    LoginPrivacyCheckDialog(this) {
                        executeMobileLogin(telNum, code)
                    }
                ).show()
                return@setOnClickListener
            }
            executeMobileLogin(telNum, code)
        }
    }

    private fun executeMobileLogin(phoneNum: String, code: String) {
        // Marks agreement so the box shows as ticked after the dialog path. The callback only
        // shows the failure prefix with errorMsg; closing on success is left to the LoginEvent
        // receiver.
        updatePrivacyState(true)
        showLoadingDialog()
        LoginManager.mobileLogin(
            phoneNum, code
        ) { errorCode, errorMsg ->
            dismissLoadingDialog()
            ("登录失败：$errorMsg").showToast()
        }
    }

    private fun normalLogin() {
        binding.tvLoginSwitch.text = "手机号登录"
        binding.tvLoginType.text = "账号登录"
        //普通登录
        binding.tvName.hint = "请输入用户名"
        binding.tvName.setText("")

        binding.tvPwd.hint = "请输入密码"
        binding.tvPwd.setText("")

        binding.tvVerifyCode.visibility = View.GONE

        // Prefills the cached uid without an emptiness check, unlike the mobile form.
        UserManager.getCacheUserInfo()?.apply {
            binding.tvName.setText(this.uid)
        }

        binding.btnLogin.setOnClickListener {
            val userName = binding.tvName.text.toString()
            val userPwd = binding.tvPwd.text.toString()
            StatisticManager.loginClick(3)
            if (userName.trim().isEmpty() || userPwd.trim().isEmpty()) {
                "账号或者密码不能为空".showToast()
                return@setOnClickListener
            }
            // Same agreement gate as the mobile form, routed to executeNormalLogin.
            if (!isAgreePrivacyPolicy) {
                createGeneralDialog(this).asCustom(
                    LoginPrivacyCheckDialog(this) {
                        executeNormalLogin(userName, userPwd)
                    }
                ).show()
                return@setOnClickListener
            }
            executeNormalLogin(userName, userPwd)
        }
    }

    private fun executeNormalLogin(userName: String, userPwd: String) {
        // As in executeMobileLogin, agreement is recorded before the request and the callback only
        // shows the failure text.
        updatePrivacyState(true)
        showLoadingDialog()
        LoginManager.login(userName, userPwd) { errorCode, errorMsg ->
            dismissLoadingDialog()
            ("登录失败：$errorMsg").showToast()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (ObjectUtils.isNotEmpty(intent)) {
            // A new intent re-reads the mode and rebuilds the form, which clears whatever the user
            // had typed.
            loginType = intent.getIntExtra(KEY_LOGIN_TYPE, NORMAL_LOGIN)
            initLoginType()
        }
    }

    private fun initLoginType() {
        isNormalLogin = loginType == NORMAL_LOGIN
        if (loginType == NORMAL_LOGIN) {
            normalLogin()
        } else {
            mobileLogin()
        }
    }

    override fun finish() {
        super.finish()
        // Runs on every finish path, including the back button. It reports code -1 to LoginManager
        // only when UserManager still has no login.
        if (!UserManager.isLogin()) {
            LoginManager.onFailNotify(-1, "取消登录")
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides any loading dialog still shown when the screen returns to the foreground, for
        // example one started by login().
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared flag that initActivity set.
        has_open_login = false
    }
}
