package com.cyvitra.zybox.welfare

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.WeChatManager
import com.cyvitra.zybox.ui.activity.CashOutActivity
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.activity.GameOrderListActivity
import com.cyvitra.zybox.ui.activity.MyWelfareActivity
import com.cyvitra.zybox.ui.fragment.CouponListFragment
import com.cyvitra.zybox.welfare.WelfareFlows.shown
import com.cyvitra.zybox.welfare.WelfareFlows.tap
import com.cyvitra.zybox.welfare.WelfareFlows.toastShows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A received coupon in 我的福利, cash-out against the server's balance, and the game orders. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val driver = AppDriver()

    @After
    fun close() = AppDriver.closeAll()

    @Test
    fun aCouponReceivedOnTheGamePageShowsInMyCoupons() {
        WelfareFlows.login(driver, "zhangwei", "123456")
        WelfareFlows.open(driver, "zybox://go_my_welfare", MyWelfareActivity::class.java)
        assertTrue(AppDriver.dump(), shown("新人10元代金券"))
        // This is checked without waiting, right after the list has shown, so the game's coupon is
        // not yet held at this point.
        assertNull(AppDriver.findText("星辰传说10元代金券"))

        WelfareFlows.open(driver, "zybox://go_gamedetail?package_id=1", GameDetailActivity::class.java)
        assertTrue(AppDriver.dump(), shown("星辰传说10元代金券"))
        // The receive button is a sibling of the coupon's name, so it is found through the name's
        // parent row.
        val row = AppDriver.findText("星辰传说10元代金券")!!.parent as View
        row.findViewById<View>(R.id.tv_receive).performClick()
        val wallet = { zyserver.WelfareApi.walletOf("zhangwei") }
        // The server's wallet is polled because receiving the coupon is an asynchronous request.
        assertTrue(AppDriver.waitUntil(10_000) { wallet().coupons.any { it.get("name").asString == "星辰传说10元代金券" } })

        // The screen is opened anew so that it loads the coupon list from the server again.
        WelfareFlows.open(driver, "zybox://go_my_welfare", MyWelfareActivity::class.java)
        assertTrue(AppDriver.dump(), shown("星辰传说10元代金券"))
    }

    @Test
    fun aFailedCouponListEndsTheRefreshWithTheServersMessage() {
        WelfareFlows.login(driver, "zhangwei", "123456")
        // the server answers the coupon list with an error
        val router = zyserver.ReplacementServer::class.java.getDeclaredField("router").apply { isAccessible = true }
            .get(zyserver.ReplacementServer.current())
        @Suppress("UNCHECKED_CAST")
        val apis = zyserver.Router::class.java.getDeclaredField("apis").apply { isAccessible = true }
            .get(router) as MutableMap<String, zyserver.Router.Api>
        // put returns the handler it replaced, which must exist. That handler is kept so it can be
        // put back.
        val list = apis.put("BOX api/user/coupon/list", zyserver.Router.Api { throw zyserver.ApiError(zyserver.ApiError.SYSTEM, "服务繁忙，请稍后再试") })!!
        try {
            val screen = WelfareFlows.open(driver, "zybox://go_my_welfare", MyWelfareActivity::class.java)
            assertTrue(WelfareFlows.toast(), toastShows("服务繁忙，请稍后再试"))
            val coupons = screen.supportFragmentManager.fragments.first { it is CouponListFragment } as CouponListFragment
            // waitWithClock moves the looper's clock forward. A state of None means the refresh
            // has ended instead of spinning on.
            assertTrue(AppDriver.waitWithClock(5_000) { coupons.binding.refreshLayout.state == RefreshState.None })
        } finally {
            apis["BOX api/user/coupon/list"] = list
        }
    }

    @Test
    fun aCashOutAboveTheBalanceIsRefusedWithTheServersMessage() {
        WelfareFlows.login(driver, "zhangwei", "123456")
        WeChatManager.init(AppDriver.app())
        val screen = WelfareFlows.open(driver, "zybox://go_cashout", CashOutActivity::class.java)
        // Cash is held in fen, so a value of 8800 shows as ￥88.00.
        assertTrue(AppDriver.dump(), shown("￥88.00"))

        // 100 is above the ￥88.00 available, so the request is refused and the cash stays at 8800.
        screen.findViewById<EditText>(R.id.et_cash).setText("100")
        screen.findViewById<EditText>(R.id.et_account).setText("zhangwei@example.com")
        tap("确定")
        assertTrue(WelfareFlows.toast(), toastShows("提现金额超过可提现余额，当前可提现￥88.00"))
        val wallet = zyserver.WelfareApi.walletOf("zhangwei")
        assertEquals(8800, wallet.cash)

        screen.findViewById<EditText>(R.id.et_cash).setText("50")
        tap("确定")
        // 50 yuan is taken from 8800, leaving 3800, which shows as ￥38.00.
        assertTrue(WelfareFlows.toast(), toastShows("发起提现成功！"))
        assertTrue(AppDriver.dump(), shown("￥38.00"))
        assertEquals(3800, wallet.cash)

        // WeChat cash-out needs a bound WeChat: binding goes to the WeChat app, which is not installed here.
        tap("微信")
        tap("确定")
        assertTrue(AppDriver.dump(), shown("您还未绑定微信，无法提现"))
        // Without the WeChat app, binding fails at once and no cash is withdrawn.
        tap("去绑定")
        assertTrue(WelfareFlows.toast(), toastShows("请安装微信后再重试"))
        assertEquals(3800, wallet.cash)

        // The game orders screen names an order's game from api/game/list; its list loads after the
        // refresh layout's start delay, so the looper's clock is moved on.
        val orders = WelfareFlows.open(driver, "zybox://go_game_order", GameOrderListActivity::class.java)
        assertTrue(AppDriver.dump(), AppDriver.waitWithClock(10_000) {
            // The ?. calls keep the wait going while the order row is not yet laid out.
            orders.findViewById<TextView>(R.id.tv_order_game_name)?.text?.toString() == "星辰传说"
        })
    }
}
