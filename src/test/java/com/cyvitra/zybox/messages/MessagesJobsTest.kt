/*
 * Drives the app under Robolectric from its start screen to check the 我的 badge and message lists,
 * JPush deliveries, the QQ share intent and the start analytics event, asserting on opened
 * screens, started intents and what the server recorded. Every test begins with a fresh server, a
 * cleared blankj preference cache and zhangwei's read messages emptied in the shared store, and
 * ends with Shell.reset. Most tests call Shell.home and then Shell.login before acting. The
 * helpers read the tab badge by reflection, search every window for a visible view by id and fake
 * a JPush delivery as a broadcast that is then idled through.
 */
package com.cyvitra.zybox.messages

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.SPStaticUtils
import com.angcyo.tablayout.TabBadgeConfig
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.start.Shell
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.MessageActivity
import com.cyvitra.zybox.ui.activity.MyBillActivity
import com.cyvitra.zybox.ui.activity.SplashActivity
import com.cyvitra.zybox.jpush.NotificationTransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zyserver.MessagesApi

/** Messages and notices, push notifications, share and analytics, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MessagesJobsTest {
    private val d = AppDriver()
    /**
     * A getter rather than a stored value, so every use returns the Application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Shell.freshServer()
        // blankj's SPUtils keeps the previous test's preferences in a static cache (privacy agreed, token)
        SPStaticUtils.clear()
        // the server outlives one test: the messages another test showed are read there
        AppDriver.server().store().user("zhangwei").readMessages.clear()
    }

    @After
    fun tearDown() = Shell.reset()

    /** The badge text of the 我的 tab on the main screen (null: no badge). */
    private fun mineBadge(main: MainActivity): String? {
        val bar = main.findViewById<DslTabLayout>(R.id.bottom_bar)
        // The tab is found by its home_tab_name tag, not by position; first throws
        // NoSuchElementException if no tab carries "我的".
        val index = (0 until bar.childCount).first { bar.getChildAt(it).getTag(R.id.home_tab_name) == "我的" }
        // DslTabLayout keeps its badge configs in a private map keyed by tab index, so this
        // reaches it by reflection and breaks if the library renames the field.
        val f = DslTabLayout::class.java.getDeclaredField("badges").apply { isAccessible = true }
        // An empty string means a badge without text, which is what the first test expects after
        // login; null means no config for that index, so no badge.
        @Suppress("UNCHECKED_CAST")
        return (f.get(bar) as Map<Int, TabBadgeConfig>)[index]?.badgeText
    }

    /** The visible view with this id in any window, top window first. */
    private fun <T : View> byId(id: Int): T? = AppDriver.windows().reversed().firstNotNullOfOrNull { w ->
        w.findViewById<T>(id)?.takeIf { it.isShown }
    }

    /** A push as the JPush stand-in delivers it: a broadcast to the manifest's receiver. */
    private fun deliverPush(callback: String, extras: String) {
        // The callback extra picks which JPush callback the receiver handles; the message id,
        // title and text are fixed and only the extras JSON varies between tests.
        app.sendBroadcast(Intent(JPushInterface.ACTION_RECEIVE_MESSAGE)
            .putExtra(JPushInterface.EXTRA_CALLBACK, callback)
            .putExtra(JPushInterface.EXTRA_MSG_ID, "m-1")
            .putExtra(JPushInterface.EXTRA_TITLE, "账单")
            .putExtra(JPushInterface.EXTRA_MESSAGE, "本月账单已生成")
            .putExtra(JPushInterface.EXTRA_EXTRA, extras))
        // Runs the main looper so the receiver and anything it starts have run before the caller
        // asserts.
        AppDriver.idle()
    }

    @Test
    fun readingAMessageClearsTheMainScreenBadge() {
        val main = Shell.home(d)
        Shell.login()
        assertTrue("badge on 我的", AppDriver.waitUntil(10000) { mineBadge(main) == "" })
        // Three unread messages on the server for zhangwei before any is opened.
        assertEquals(3, MessagesApi.unreadMessages("zhangwei"))

        SchemeManager.open("zybox://go_message")
        assertNotNull(Shell.follow(d, MessageActivity::class.java))
        // the linked message opens its game; the one without a link is read once shown
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(10000) { AppDriver.findText("礼包领取提醒") != null })
        var item: View? = AppDriver.findText("礼包领取提醒")
        // Climbs from the text view to its item_layout row, the view that holds the click; if no
        // ancestor matches, item ends null and the !! below throws.
        while (item != null && item.id != R.id.item_layout) item = item.parent as? View
        item!!.performClick()
        assertNotNull(Shell.follow(d, GameDetailActivity::class.java))
        // Three unread become one: one read by the tap, one by being shown.
        assertTrue(AppDriver.waitUntil(10000) { MessagesApi.unreadMessages("zhangwei") == 1 })

        // back on the main screen the badge is gone (the two newest are read)
        d.controllerOf(main).pause().resume()
        assertTrue("badge cleared", AppDriver.waitUntil(10000) { mineBadge(main) == null })
    }

    @Test
    fun bbsNotificationsListTheUsersLikesAndReplies() {
        Shell.home(d)
        Shell.login()
        SchemeManager.open("zybox://go_message")
        val messages = Shell.follow(d, MessageActivity::class.java)!!
        // The second page of the view pager holds the community notices with the likes and
        // replies.
        messages.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 1
        assertTrue(AppDriver.dump(), AppDriver.waitUntil(10000) { AppDriver.findText("社区公约更新") != null })
        assertTrue(AppDriver.waitUntil(5000) { AppDriver.findText("点赞了你的帖子") != null && AppDriver.findText("回复了你的帖子") != null })
    }

    @Test
    fun aPushWithAZyboxSchemeOpensItsScreen() {
        Shell.home(d)
        Shell.login()
        // NOTIFY_OPENED stands for the user tapping the notification; the scheme in the extras
        // names the screen to open.
        deliverPush(JPushInterface.CALLBACK_NOTIFY_OPENED, """{"scheme":"zybox://go_bill","title":"账单"}""")
        assertNotNull("transfer", Shell.follow(d, NotificationTransferActivity::class.java))
        assertNotNull("scheme opened", Shell.follow(d, MyBillActivity::class.java))
        assertEquals("alias set on login", "200001", JPushInterface.getAlias())
        assertEquals("13800138000", JPushInterface.getMobileNumber())
    }

    @Test
    fun aPushWhileTheAppIsClosedOpensAfterTheStartsTokenLogin() {
        Shell.home(d)
        Shell.login()
        AppDriver.closeAll()
        Shell.started()
        // no main screen: the launcher intent carries the payload (customPushString) through splash and home
        deliverPush(JPushInterface.CALLBACK_NOTIFY_OPENED, """{"scheme":"zybox://go_bill"}""")
        assertNotNull("launcher", Shell.follow(d, SplashActivity::class.java))
        val main = Shell.follow(d, MainActivity::class.java)!!
        assertTrue(main.intent.getStringExtra("customPushString")!!.contains("go_bill"))
        // With no main screen running, the bill screen opens only once the start's token login has
        // run.
        assertNotNull("opened after the token login", Shell.follow(d, MyBillActivity::class.java))
    }

    @Test
    fun aPushOpensNothingWhenLoggedOut() {
        Shell.home(d)
        Shell.started()
        deliverPush(JPushInterface.CALLBACK_NOTIFY_OPENED, """{"scheme":"zybox://go_bill"}""")
        AppDriver.settle(300)
        // Logged out, nothing started targets the transfer activity, so the push goes no further.
        assertTrue(Shell.started().none { it.component?.className == NotificationTransferActivity::class.java.name })
    }

    @Test
    fun shareFromGameDetailGoesToTheSystemSendIntent() {
        // QQ is installed and takes ACTION_SEND text
        val qq = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = qq.packageName
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = qq.packageName }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(qq)
        shadowOf(app.packageManager).addIntentFilterForActivity(qq, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/*")
        })
        val main = Shell.home(d)
        Shell.login()
        // Package 4 is 三国群英志, the title waited for below.
        GameDetailActivity.startGameDetailActivityWithId(main, 4)
        val detail = Shell.follow(d, GameDetailActivity::class.java)!!
        assertTrue(AppDriver.waitUntil(10000) { AppDriver.findText("三国群英志") != null })
        detail.findViewById<View>(R.id.tv_share).performClick()
        assertTrue("share dialog", AppDriver.waitUntil(5000) { byId<View>(R.id.tv_qq) != null })
        byId<View>(R.id.tv_qq)!!.performClick()
        var send: Intent? = null
        assertTrue("ACTION_SEND", AppDriver.waitUntil(5000) {
            // The latest ACTION_SEND is kept, so an earlier send cannot satisfy the check.
            send = Shell.started().lastOrNull { it.action == Intent.ACTION_SEND }
            send != null
        })
        // The send intent is explicit, aimed at QQ's activity rather than a chooser.
        assertEquals(qq, send!!.component)
        assertTrue(send!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("点击下载："))
    }

    @Test
    fun anAppStartSendsItsStartEventThatTheServerStores() {
        Shell.home(d)
        assertTrue("app_start stored", AppDriver.waitUntil(10000) {
            // The ?. chain lets an event without data or event count as no match instead of
            // throwing while the wait repeats.
            MessagesApi.statEvents().any { it.getAsJsonObject("data")?.get("event")?.asString == "app_start" }
        })
        val start = MessagesApi.statEvents().first { it.getAsJsonObject("data").get("event").asString == "app_start" }
        assertEquals("track", start.get("type").asString)
        val props = start.getAsJsonObject("data").getAsJsonObject("properties")
        // The $ is escaped because in a Kotlin string it would start a template.
        assertEquals("1001", props.get("\$pid").asString)
        assertTrue(props.has("\$app_uuid") && props.has("is_first"))
    }
}
