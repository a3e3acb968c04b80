package com.cyvitra.zybox.welfare

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.model.SignInInitModel
import com.cyvitra.zybox.ui.activity.WelfareTaskActivity
import com.cyvitra.zybox.ui.dialog.SignInDialog
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.welfare.WelfareFlows.calls
import com.cyvitra.zybox.welfare.WelfareFlows.shown
import com.cyvitra.zybox.welfare.WelfareFlows.toastShows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Daily sign-in (SignInDialog, as the 在玩 tab's 签到 button opens it) and its reissue rule. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val driver = AppDriver()

    /** The server's sign-in day is pinned to a Thursday, so days 1-3 of its week can be missed. */
    private val date = LocalDate.of(2026, 12, 17)
    private val today = date.dayOfWeek.value

    @Before
    fun pinDay() {
        AppDriver.server().store().pinToday(date)
    }

    @After
    fun close() {
        AppDriver.closeAll()
        AppDriver.server().store().pinToday(null)
    }
    private val beans = listOf(1, 2, 3, 8, 5, 6, 21)

    /** What the 签到 button of the 在玩 tab does: sign/init, then the dialog (which signs in if not yet today). */
    private fun openSignIn(activity: FragmentActivity): SignInInitModel? {
        var model: SignInInitModel? = null
        var answered = false
        PublicRequestManager.requestSignInit(activity) {
            model = it
            answered = true
            activity.createGeneralDialog().asCustom(SignInDialog(activity, it)).show()
        }
        assertTrue(AppDriver.waitUntil(10_000) { answered })
        AppDriver.settle(500)
        return model
    }

    private fun tapDay(day: Int) {
        AppDriver.settle(600)
        val list = AppDriver.windows().firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.sign_in_list) }
            ?: throw AssertionError("no sign-in grid:\n" + AppDriver.dump())
        list.findViewHolderForAdapterPosition(day - 1)!!.itemView.findViewById<android.view.View>(R.id.item_layout).performClick()
        AppDriver.settle(300)
    }

    @Test
    fun signsInOnceAndIsRefusedTheSecondTime() {
        WelfareFlows.login(driver, "zhangwei", "123456")
        val screen = WelfareFlows.open(driver, "zybox://go_reward", WelfareTaskActivity::class.java)
        val before = openSignIn(screen)!!
        assertEquals(0, before.isSignToday)
        assertTrue(AppDriver.dump(), shown("签到成功，获得${beans[today - 1]}游戏豆"))
        val user = AppDriver.server().store().user("zhangwei")
        assertTrue(user.signDates.contains(date))

        // Opened again: the server says today is signed, so no second sign_in; today's cell says so.
        val again = openSignIn(screen)!!
        assertEquals(1, again.isSignToday)
        assertEquals(1, calls("api/services/member/sign/sign_in"))
        tapDay(today)
        assertTrue(toastShows("今日已经签到啦~"))

        // A dialog still holding the state from before (another screen's popup) tries again: refused.
        screen.createGeneralDialog().asCustom(SignInDialog(screen, before)).show()
        assertTrue(AppDriver.dump(), shown("今天已经签到过了，明天再来吧"))
        assertEquals(2, calls("api/services/member/sign/sign_in"))
        assertEquals(1, user.signDates.count { it == date })
    }

    @Test
    fun reissueCostsBeansAndWithoutEnoughShowsTheReissueRule() {
        WelfareFlows.login(driver, "wangfang", "wf888888")
        val screen = WelfareFlows.open(driver, "zybox://go_reward", WelfareTaskActivity::class.java)
        openSignIn(screen)
        assertTrue(shown("签到成功，获得${beans[today - 1]}游戏豆"))
        val user = AppDriver.server().store().user("wangfang")
        user.data.addProperty("peas_balance", 12)

        tapDay(1)
        assertTrue(AppDriver.dump(), shown("补签成功，消耗10游戏豆，获得1游戏豆"))
        assertEquals(3, user.data.get("peas_balance").asInt)
        assertTrue(user.signDates.contains(date.minusDays((today - 1).toLong())))

        tapDay(2)
        // code 10001: ReissueFailDialog with the link to the rule page.
        assertTrue(AppDriver.dump(), shown("补签规则"))
        assertEquals(3, user.data.get("peas_balance").asInt)
    }
}
