package com.cyvitra.zybox.games

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.model.HomeTabModel
import com.cyvitra.zybox.model.PlayingTabUpdateEvent
import com.cyvitra.zybox.start.Shell
import com.cyvitra.zybox.welfare.WelfareFlows
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.fragment.TabPlayingFragment
import com.cyvitra.zybox.ui.fragment.TabPlayingWelfareFragment
import com.drake.channel.sendEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zyserver.ReplacementServer

/** The 精选 and 在玩 tabs, trends, game detail, from the app's start; download and install: DownloadTest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GamesJobsTest {
    private val d = AppDriver()

    @Before
    fun setUp() = Shell.freshServer()

    @After
    fun tearDown() = Shell.reset() // closes this test's screens too

    /** Taps the view showing this text, or the nearest clickable parent of it. */
    private fun tap(text: String) {
        AppDriver.settle(600) // taps are throttled app-wide (500 ms, ktx clickNoRepeat)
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
        // as the app's lists do, from the screen on top
        GameDetailActivity.startGameDetailActivityWithId(d.current()!!, packageId)
        return Shell.follow(d, GameDetailActivity::class.java) ?: throw AssertionError("detail not started")
    }

    /** Whether the list shows this text at some scroll position (a list lays out only what fits on the screen). */
    private fun RecyclerView.shows(text: String) = (0 until (adapter?.itemCount ?: 0)).any {
        scrollToPosition(it)
        AppDriver.idle()
        Shell.textIn(this, text) != null
    }

    @Test
    fun featuredListShowsTheServersGames() {
        val main = Shell.home(d)
        // the hot list loads on the login event (a first start opens the login screen)
        Shell.login()
        // plates of api/recommend/index: style 2 "新游预约" (仙灵物语) and style 3 "休闲时光"
        val hot = main.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(15000) { hot.shows("新游预约") })
        assertTrue(hot.shows("仙灵物语") && hot.shows("休闲时光"))
        assertTrue(Shell.called("api/recommend/index"))
        // the rankings tab lists api/game/rank
        tap("排行榜")
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(10000) { Shell.called("api/game/rank") && AppDriver.findText("热门榜") != null })
    }

    @Test
    fun playingTabSwitchesGame() {
        val main = Shell.home(d)
        Shell.login()
        tap(" 在玩")
        // the tabs keep their pages: the game's name is read from the 在玩 page's welfare tab
        val playing = main.supportFragmentManager.fragments.first { it is TabPlayingFragment }
        val welfare = { playing.childFragmentManager.fragments.firstOrNull { it is TabPlayingWelfareFragment && it.view != null } as TabPlayingWelfareFragment? }
        val name = { welfare()?.binding?.tvName?.text?.toString() }
        // api/home/recommend: zhangwei's first played game leads the welfare page
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(15000) { name() == "星辰传说" })
        AppDriver.settle(600)
        welfare()!!.binding.switchLayout.performClick()
        tap("江湖侠影")
        AppDriver.settle(600)
        byId<View>(R.id.tv_chosen)!!.performClick()
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(15000) { name() == "江湖侠影" })
        assertTrue(ReplacementServer.calls().any { it.startsWith("BOX api/user/account/switch_game") && it.contains("\"package_id\":2") })
    }

    @Test
    fun playingTabOpensTheDefaultTabAfterAnItemWithoutPage() {
        val main = Shell.home(d)
        Shell.login()
        tap(" 在玩")
        val playing = main.supportFragmentManager.fragments.first { it is TabPlayingFragment } as TabPlayingFragment
        // the tabs of api/home/recommend are built
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(15000) { playing.childFragmentManager.fragments.any { it is TabPlayingWelfareFragment } })
        AppDriver.settle(600)
        GlobalParameter.playingTabList.clear()
        GlobalParameter.playingTabList.addAll(listOf(
            HomeTabModel(1, "精选", "game", "", false, null, false),
            HomeTabModel(0, "福利", "client_welfare", "", true, null, true),
            HomeTabModel(2, "资讯/抖音", "client_trends", "", false, null, true)))
        sendEvent(PlayingTabUpdateEvent(0))
        AppDriver.settle(600)
        // the default 福利 is the first page
        assertEquals(0, playing.binding.viewPager.currentItem)
    }

    @Test
    fun trendsTabShowsTheGamesNewsAndLives() {
        Shell.home(d)
        Shell.login()
        tap(" 在玩")
        tap("资讯/抖音")
        // 资讯 first: api/article/list of the chosen game (星辰传说), then 抖音: api/video_live/home
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(15000) { AppDriver.findText("星辰传说 6月版本更新公告") != null })
        tap("抖音")
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(15000) { AppDriver.findText("星辰传说 跨服争霸直播中") != null })
    }

    @Test
    fun gameDetailReceivesAGiftOnceAndRefusesASecond() {
        Shell.home(d)
        Shell.login()
        detail(1)
        // 新手礼包 (recommended) is the first row; its 领取 button sits in that row
        assertTrue(AppDriver.waitUntil(10000) { byId<View>(R.id.tv_receive) != null })
        AppDriver.settle(600)
        byId<View>(R.id.gift_list)!!.let { (it as android.view.ViewGroup).getChildAt(0).findViewById<View>(R.id.tv_receive).performClick() }
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(10000) { byId<TextView>(R.id.tv_code)?.text?.startsWith("ZY") == true })
        val code = byId<TextView>(R.id.tv_code)!!.text.toString()
        val codesShown = { AppDriver.windows().count { w -> w.findViewById<TextView>(R.id.tv_code)?.text?.toString() == code } }
        val receives = ReplacementServer.calls().count { it.startsWith("BOX api/user/gift/receive") }
        assertEquals(1, receives)

        // a new detail page shows it received, and tapping it shows the same code without asking again
        val again = detail(1)
        assertTrue(AppDriver.waitUntil(10000) {
            again.findViewById<android.view.ViewGroup>(R.id.gift_list).getChildAt(0)
                ?.findViewById<TextView>(R.id.tv_receive)?.text == "已领取"
        })
        val before = codesShown()
        AppDriver.settle(600)
        again.findViewById<android.view.ViewGroup>(R.id.gift_list).getChildAt(0).findViewById<View>(R.id.tv_receive).performClick()
        assertTrue(AppDriver.waitUntil(5000) { codesShown() > before })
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
        AppDriver.settle(600)
        coupon(fresh)!!.performClick()
        assertTrue(AppDriver.waitUntil(10000) { coupon(fresh)?.text == "已领取" })
        // the older page still offers it; the server refuses and the app says so
        AppDriver.settle(600)
        coupon(stale)!!.performClick()
        assertTrue(WelfareFlows.toast(), WelfareFlows.toastShows("您已经领取过这张代金券了"))
    }
}
