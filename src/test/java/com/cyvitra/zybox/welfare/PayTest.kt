/*
 * Drives a game payment end to end. Each test logs in, starts BoxEntryActivity with type "pay" and
 * a JSON order, reads the payment dialog's texts, and then checks that order and the F币 balance on
 * the replacement server. pay builds the order from a fee and a subject. order finds the order
 * again by that subject, so each subject must be unique in the wallet.
 */
package com.cyvitra.zybox.welfare

import android.content.ComponentName
import android.content.Intent
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ui.activity.BoxEntryActivity
import com.cyvitra.zybox.welfare.WelfareFlows.shown
import com.cyvitra.zybox.welfare.WelfareFlows.tap
import com.cyvitra.zybox.welfare.WelfareFlows.toastShows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Payment as a game asks the box for it (BoxEntryActivity type=pay with the order): PayManager.createOrder
 * opens PayCenterDialog; no payment app exists here.
 */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val driver = AppDriver()

    @After
    fun close() = AppDriver.closeAll()

    private fun pay(fee: Int, subject: String) {
        // The subject goes into the JSON unescaped, so it must not contain a quote. trimMargin
        // strips the "|" that starts the second line.
        val order = """{"vorderid":"g-$fee","fee":$fee,"subject":"$subject","zone_id":"s1","zone_name":"一区·龙腾",
            |"role_id":"r1-8801","role_name":"剑无痕","role_level":56,"game_pid":1}""".trimMargin()
        driver.start(Intent().setComponent(ComponentName(AppDriver.app(), BoxEntryActivity::class.java))
            .putExtra("type", "pay").putExtra("order", order))
        assertTrue(AppDriver.dump(), shown(subject))
    }

    /**
     * first throws if no order has this subject, which fails the test.
     */
    private fun order(subject: String) =
        zyserver.WelfareApi.walletOf("zhangwei").orders.first { it.get("subject").asString == subject }

    @Test
    fun anOrderShowsItsCouponDeductedAndEndsUnpaid() {
        WelfareFlows.login(driver, "zhangwei", "123456")
        pay(6480, "648元宝")
        // A fee of 6480 shows as ￥64.8. The F币 cover the whole 64, leaving ￥0.8 to pay.
        assertTrue(AppDriver.dump(), shown("余额1200F币 可减￥64"))
        assertTrue(shown("￥0.8"))

        // the coupon: 10 yuan off, F币 then covers 54 of the 54.8 left
        AppDriver.settle(600)
        // The coupon row is looked up across all open windows, since it sits in the payment dialog
        // rather than in the started activity.
        AppDriver.windows().firstNotNullOf { it.findViewById<android.view.View>(R.id.coupon_layout) }.performClick()
        AppDriver.idle()
        tap("新人10元代金券")
        tap("确定")
        assertTrue(AppDriver.dump(), shown("-￥10.0"))
        assertTrue(shown("余额1200F币 可减￥54"))
        assertTrue(shown("￥0.8"))

        // WeChat (the default) is not installed: the app says so before asking the server.
        tap("支付")
        assertTrue(toastShows("您未安装微信！"))

        tap("支付宝支付")
        tap("支付")
        // Exactly one Alipay request reaching the server shows that the tap got past the app's
        // local checks.
        assertTrue(AppDriver.waitUntil(10_000) { WelfareFlows.calls("api/pay/alipay/request") == 1 })
        // Without an Alipay app, the flow ends in a cancel or a failure toast. Either one is
        // accepted, with a wait of up to a minute.
        assertTrue(WelfareFlows.toast(), AppDriver.waitUntil(60_000) {
            WelfareFlows.toast().contains("支付取消") || WelfareFlows.toast().contains("支付失败")
        })
        println("[PayTest] Alipay ended with: " + WelfareFlows.toast())
        val order = order("648元宝")
        // Status 0 means unpaid, and the balance of 1200 is not charged for a payment that never
        // completed.
        assertEquals(0, order.get("status").asInt)
        assertEquals(1200, AppDriver.server().store().user("zhangwei").data.get("balance").asInt)
    }

    @Test
    fun aChosenCouponIsStillCountedWhenTheListOpensAgain() {
        WelfareFlows.login(driver, "zhangwei", "123456")
        pay(6480, "648元宝")
        // This is a lambda, so the row is looked up again after the coupon list closes rather than
        // reused from before.
        val couponRow = { AppDriver.windows().firstNotNullOf { it.findViewById<android.view.View>(R.id.coupon_layout) } }
        AppDriver.settle(600)
        couponRow().performClick()
        AppDriver.idle()
        tap("新人10元代金券")
        assertTrue(AppDriver.dump(), shown("已优惠￥10.0"))
        tap("确定")
        assertTrue(shown("-￥10.0"))
        // opened again, the chosen coupon is still ticked and its discount still shown
        AppDriver.settle(600)
        couponRow().performClick()
        AppDriver.idle()
        assertTrue(AppDriver.dump(), shown("已优惠￥10.0"))
    }

    @Test
    fun anOrderCoveredByFbNeedsNoPaymentApp() {
        WelfareFlows.login(driver, "zhangwei", "123456")
        val before = AppDriver.server().store().user("zhangwei").data.get("balance").asInt
        pay(3000, "300元宝")
        // A fee of 3000 is ￥30, which the F币 cover in full, so nothing is left to pay.
        assertTrue(AppDriver.dump(), shown("￥0.0"))
        tap("支付宝支付")
        tap("支付")
        assertTrue(WelfareFlows.toast(), toastShows("支付成功"))
        assertEquals(1, order("300元宝").get("status").asInt)
        // Status 1 means paid, and the balance drops by 30 F币 for the ￥30.
        assertEquals(before - 30, AppDriver.server().store().user("zhangwei").data.get("balance").asInt)
    }
}
