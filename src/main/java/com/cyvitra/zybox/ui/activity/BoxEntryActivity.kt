/*
 * Works as a bridge screen that another app starts with a "type" extra to check login, log in, pay
 * or log out. Each step writes its outcome into this activity's own launching intent as extras.
 * notifyResult then copies all of those extras into a broadcast and closes the screen. Login and
 * pay may wait for events from receiveEvent before reporting, so the extras must be set before
 * notifyResult runs.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.GsonUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.PayManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.LoginFailEvent
import com.cyvitra.zybox.model.OrderInfo
import com.cyvitra.zybox.model.PayResultEvent

/**
 * description：中转访客插件窗口
 */
class BoxEntryActivity : AppCompatActivity() {
    /*屏蔽返回键*/
    override fun onBackPressed() {
    }


    /**
     * A missing or unknown "type" matches no branch, so nothing is broadcast and, with back
     * blocked, the screen stays open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.getStringExtra("type")) {
            /*检查登录状态*/
            "check_login" -> {
                intent.putExtra("token", UserManager.loginUserToken)
                notifyResult()
            }
            /*开始支付*/
            "pay" -> {
                val order = intent.getStringExtra("order")
                pay(order)
                /*监听pay的结果*/
                receiveEvent<PayResultEvent> {
                    /*传递原始code*/
                    intent.putExtra("code", it.code)
                    notifyResult()
                }
            }
            /*开始登录*/
            "login" -> {
                login()
                /*监听登录结果*/
                receiveEvent<LoginEvent> {
                    // A login event with success false sends nothing, so the screen keeps waiting
                    // for LoginFailEvent.
                    if (it.success) {
                        /*登录成功,把token传递给原始app*/
                        intent.putExtra("token", it.user?.token)
                        /*登录成功时标记*/
                        intent.putExtra("flag", "login")
                        notifyResult()
                    }
                }
                /*登录失败接受取消信号*/
                receiveEvent<LoginFailEvent> {
                    /*登录失败码*/
                    intent.putExtra(
                        "code",
                        it.code
                    )
                    notifyResult()
                }
            }
            "logout" -> {
                UserManager.logout(false)
                finish()
            }
        }
    }

    /* 发起支付*/
    private fun pay(order: String?) {
        // The order JSON is parsed only when payAction runs, after a login is confirmed. Its
        // callback ignores both arguments and reports code 1.
        val payAction = {
            val orderInfo = GsonUtils.fromJson(order, OrderInfo::class.java)
            PayManager.createOrder(this, orderInfo) { _, _ ->
                intent.putExtra("code", 1)
                notifyResult()
            }
        }
        if (UserManager.isLogin()) {
            payAction()
        } else {
            // When token login fails, Int.MIN_VALUE is sent as the code, so no order is created.
            LoginManager.tokenLogin {
                if (it) {
                    payAction()
                } else {
                    intent.putExtra("code", Int.MIN_VALUE)
                    notifyResult()
                }
            }
        }
    }


    private fun login() {
        if (UserManager.isLogin()) {
            intent.putExtra("token", UserManager.loginUserToken)
            notifyResult()
        } else {
            // Only a failed token login opens the user login screen. Its outcome comes back
            // through the LoginEvent or LoginFailEvent listeners set in onCreate.
            LoginManager.tokenLogin {
                if (!it) {
                    LoginManager.openUserLogin(this)
                }
            }
        }
    }

    private fun notifyResult() {
        // notifyResult is reached only from a branch picked by the "type" extra, so extras is
        // non-null for the !! below.
        val intent = Intent("$packageName.call")
        intent.also {
            it.putExtras(this@BoxEntryActivity.intent.extras!!)
            // The result can carry the user's token, so it goes only to the app that started this
            // screen (its referrer); with no known caller it stays inside this app.
            it.setPackage(referrer?.host ?: packageName)
        }
        /*0x01000000: 同时投递给后台接收者*/
        sendBroadcast(intent.addFlags(0x01000000))
        // Finishing right after the broadcast ends the bridge, so each launch reports at most once
        // through this path.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
