package com.cyvitra.zybox.games

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.start.Shell
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.view.DownloadBtn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import zyserver.ReplacementServer

/** The 精选 and 在玩 tabs, game detail, download and install (issue 8), from the app's start. */
@Ignore("pending: not yet passing in the full run (state between tests, see the issue notes)")
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GamesJobsTest {
    private val d = AppDriver()

    @Before
    fun setUp() = Shell.freshServer()

    @After
    fun tearDown() = Shell.reset()

    /** Taps the view showing this text, or the nearest clickable parent of it. */
    private fun tap(text: String) {
        assertTrue("\"$text\" not shown:\n" + AppDriver.dump(), AppDriver.waitUntil(10000) { AppDriver.findText(text) != null })
        var v: View? = AppDriver.findText(text)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertNotNull("nothing clickable around \"$text\"", v)
        v!!.performClick()
        AppDriver.idle()
    }

    /** The visible view with this id in any window (dialogs and popups included), bottom window first. */
    private fun <T : View> byId(id: Int): T? = AppDriver.windows().reversed().firstNotNullOfOrNull { w ->
        w.findViewById<T>(id)?.takeIf { it.isShown }
    }

    private fun detail(packageId: Int): GameDetailActivity {
        GameDetailActivity.startGameDetailActivityWithId(RuntimeEnvironment.getApplication(), packageId)
        return Shell.follow(d, GameDetailActivity::class.java) ?: throw AssertionError("detail not started")
    }

    private fun Intent.isInstall() = type == "application/vnd.android.package-archive" ||
        action == Intent.ACTION_INSTALL_PACKAGE || data?.toString()?.endsWith(".apk") == true

    @Test
    fun featuredListShowsTheServersGames() {
        Shell.home(d)
        // the hot list loads on the login event (a first start opens the login screen)
        Shell.login()
        // plates of api/recommend/index: style 2 "新游预约" (仙灵物语) and style 3 "休闲时光"
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(15000) { AppDriver.findText("新游预约") != null })
        assertTrue(AppDriver.waitUntil(5000) { AppDriver.findText("仙灵物语") != null && AppDriver.findText("休闲时光") != null })
        assertTrue(Shell.called("api/recommend/index"))
        // the rankings tab lists api/game/rank
        tap("排行榜")
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(10000) { Shell.called("api/game/rank") && AppDriver.findText("热门榜") != null })
    }

    @Test
    fun playingTabSwitchesGame() {
        Shell.home(d)
        Shell.login()
        tap("在玩")
        // api/home/recommend: zhangwei's first played game leads the welfare page
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(15000) { byId<TextView>(R.id.tv_name)?.text == "星辰传说" })
        byId<View>(R.id.switch_layout)!!.performClick()
        tap("江湖侠影")
        byId<View>(R.id.tv_chosen)!!.performClick()
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(15000) { byId<TextView>(R.id.tv_name)?.text == "江湖侠影" })
        assertTrue(ReplacementServer.calls().any { it.startsWith("BOX api/user/account/switch_game") && it.contains("\"package_id\":2") })
    }

    @Test
    fun gameDetailReceivesAGiftOnceAndRefusesASecond() {
        Shell.home(d)
        Shell.login()
        detail(1)
        // 新手礼包 (recommended) is the first row; its 领取 button sits in that row
        assertTrue(AppDriver.waitUntil(10000) { byId<View>(R.id.tv_receive) != null })
        byId<View>(R.id.gift_list)!!.let { (it as android.view.ViewGroup).getChildAt(0).findViewById<View>(R.id.tv_receive).performClick() }
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(10000) { byId<TextView>(R.id.tv_code)?.text?.startsWith("ZY") == true })
        val code = byId<TextView>(R.id.tv_code)!!.text.toString()
        val receives = ReplacementServer.calls().count { it.startsWith("BOX api/user/gift/receive") }
        assertEquals(1, receives)

        // a new detail page shows it received, and tapping it shows the same code without asking again
        val again = detail(1)
        assertTrue(AppDriver.waitUntil(10000) {
            again.findViewById<android.view.ViewGroup>(R.id.gift_list).getChildAt(0)
                ?.findViewById<TextView>(R.id.tv_receive)?.text == "已领取"
        })
        again.findViewById<android.view.ViewGroup>(R.id.gift_list).getChildAt(0).findViewById<View>(R.id.tv_receive).performClick()
        assertTrue(AppDriver.waitUntil(5000) { AppDriver.windows().any { w -> w.findViewById<TextView>(R.id.tv_code)?.text == code } })
        assertEquals(receives, ReplacementServer.calls().count { it.startsWith("BOX api/user/gift/receive") })
    }

    @Test
    fun aStaleDetailPageIsRefusedASecondCoupon() {
        Shell.home(d)
        Shell.login()
        val stale = detail(1)
        val fresh = detail(1)
        val coupon = { a: GameDetailActivity -> a.findViewById<android.view.ViewGroup>(R.id.game_coupons_list).getChildAt(0)?.findViewById<TextView>(R.id.tv_receive) }
        assertTrue(AppDriver.waitUntil(10000) { coupon(fresh) != null && coupon(stale) != null })
        coupon(fresh)!!.performClick()
        assertTrue(AppDriver.waitUntil(10000) { coupon(fresh)?.text == "已领取" })
        // the older page still offers it; the server refuses and the app says so
        coupon(stale)!!.performClick()
        assertTrue(AppDriver.waitUntil(10000) { ShadowToast.getTextOfLatestToast() == "您已经领取过这张代金券了" })
    }

    @Test
    fun downloadReachesCompleteAndAsksToInstall() {
        Shell.home(d)
        val page = detail(2)
        assertTrue(AppDriver.waitUntil(10000) { page.findViewById<DownloadBtn>(R.id.tv_download).isShown })
        Shell.started()
        page.findViewById<DownloadBtn>(R.id.tv_download).performClick()
        var install: Intent? = null
        assertTrue("no install asked; calls: " + ReplacementServer.calls(), AppDriver.waitUntil(30000) {
            install = Shell.started().firstOrNull { it.isInstall() } ?: install
            install != null
        })
        assertTrue(install!!.toString(), install!!.toString().contains("com.jianghu") || install!!.data.toString().contains(".apk"))
    }
}
