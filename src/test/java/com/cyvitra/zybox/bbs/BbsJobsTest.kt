/*
 * Drives the community screens of the running app under Robolectric and checks each result both on
 * screen and in the replacement server's BBS store. Every test starts from setUp, which gives a
 * fresh server, opens the home screen, logs in, and waits until the login user carries a BBS user
 * before the app counts as started. Tests reach their screens in one of several ways: through the
 * bottom bar's community tab, through zybox links passed to SchemeManager, or through direct
 * starts. Some tests edit server records in place and put the old values back in finally blocks,
 * so later tests see the seed again.
 */
package com.cyvitra.zybox.bbs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.start.Shell
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.HotPosterListActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.fragment.BBSContainerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import zyserver.BbsJobsApi
import zyserver.ReplacementServer

/** The community: boards, thread detail, comments, likes, follows, delete, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi") // a tall phone: the lists lay out all their rows
class BbsJobsTest {
    /**
     * One driver for the whole test; open, publishScreen and the recreation test use it to follow
     * the app's newly started screens.
     */
    private val d = AppDriver()
    /**
     * Set in setUp. communityTab clicks its bottom bar, and publishScreen uses it as the context
     * for the start.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // The order matters: the server is reset before the home screen loads, and the login comes
        // before the wait for the BBS token, which the login triggers.
        Shell.freshServer()
        main = Shell.home(d)
        Shell.login()
        // the app fetches the BBS token after the login
        assertTrue("bbs token " + net(), AppDriver.waitUntil(10000) { com.cyvitra.zybox.manager.UserManager.getLoginUser()?.bbsUser != null })
        // Only after this do the tests open screens. Links opened earlier would meet a login user
        // that has no BBS user yet.
        Shell.started()
    }

    @After
    fun tearDown() = Shell.reset()

    private fun bbs() = BbsJobsApi.current()
    /**
     * Counts every recorded call whose text contains the path. Tests compare the count against
     * zero, or against itself before and after an action.
     */
    private fun calls(path: String) = Shell.calls().count { it.contains(path) }

    /** A view with this id in any window (dialogs included). */
    private fun <T : View> view(id: Int): T? {
        // Later entries of the window list are searched first, and a view is returned only if it
        // is shown. When the same id appears in a dialog and on the screen beneath it, the later
        // window decides.
        for (w in AppDriver.windows().reversed()) w.findViewById<T>(id)?.let { if (it.isShown) return it }
        return null
    }

    /**
     * Opens the link in the running app. A start from the launcher would race its token login, which
     * stands in a login user without the BBS user until the BBS token comes again (DeepLinkTest starts
     * from links).
     */
    private fun <T : Activity> open(link: String, cls: Class<T>): T {
        // SchemeManager.open must accept the link. The screen is then awaited through
        // Shell.follow, and a dump of the view tree is attached when it never appears.
        assertTrue(link, SchemeManager.open(link))
        return Shell.follow(d, cls) ?: throw AssertionError("$cls not opened by $link\n" + AppDriver.dump())
    }

    /** For failure messages: the app's HTTP calls under way and the server's last calls. */
    private fun net(): String {
        // Reads HttpX's private static CLIENT field by reflection (get(null), because the field is
        // static) to reach the OkHttp dispatcher and its call counts.
        val c = com.zenvono.libx.HttpX::class.java.getDeclaredField("CLIENT").apply { isAccessible = true }.get(null) as okhttp3.OkHttpClient
        // Only the server's last eight calls are kept, so the message stays short.
        return "http running=${c.dispatcher.runningCallsCount()} queued=${c.dispatcher.queuedCallsCount()} server=" + ReplacementServer.calls().takeLast(8) + "\n"
    }

    /** Lets the app's clock run on (Robolectric's stands still): delayed posts and animations. */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Whether the screen itself shows the text (the home feed behind it may show it too). */
    private fun shows(screen: Activity, text: String) = Shell.textIn(screen.window.decorView, text) != null

    /**
     * Null when no shown view has the id, so a comparison against an expected string simply fails
     * until the view appears.
     */
    private fun text(id: Int) = view<TextView>(id)?.text?.toString()

    private fun publishScreen(): PublishTopicMixActivity {
        // as the board's "+" does: the board's category goes along
        PublishTopicMixActivity.startPublishTopicMixActivity(main, category = GsonUtils.toJson(BBSCategoryModel(categoryId = 11, category_id = 11, name = "星辰传说")))
        // The !! turns a screen that never opened into an immediate NullPointerException.
        return Shell.follow(d, PublishTopicMixActivity::class.java)!!
    }

    /** The 社区 tab once its tab bar has the followed boards: recommend, 星辰传说, 三国群英志, the bind button. */
    private fun communityTab(): View {
        // The community tab is the bottom bar's third child (index 2).
        main.findViewById<ViewGroup>(R.id.bottom_bar).getChildAt(2).performClick()
        var home: View? = null
        // The failure message lists the last twelve server calls that contain "v3", the API family
        // the boards come from.
        assertTrue("followed boards " + ReplacementServer.calls().filter { "v3" in it }.takeLast(12), AppDriver.waitUntil(10000) {
            // Looked up again on every poll: the container fragment and its view may not exist yet
            // right after the tab click.
            home = main.supportFragmentManager.fragments.firstOrNull { it is BBSContainerFragment }?.view
            home?.findViewById<ViewGroup>(R.id.tab_layout)?.childCount == 4
        })
        return home!!
    }

    @Test
    fun communityHomeShowsFollowedBoardsAndTheFeed() {
        // The tab layout already holds its four entries when this returns, so tests may click
        // entries 1 and 2 directly.
        val home = communityTab()
        // the feed starts with the refresh header's animation: the clock has to run
        assertTrue("recommend feed\n" + AppDriver.dump(), AppDriver.waitUntil(10000) { later(100); Shell.textIn(home, "平民阵容推荐") != null })
    }

    @Test
    fun publishedThreadAppearsInItsBoard() {
        // Opens with board 11 preselected, so the created thread has to land in that board.
        val publish = publishScreen()
        publish.findViewById<EditText>(R.id.el_topic_title).setText("今晚开黑")
        publish.findViewById<EditText>(R.id.rich_editor).setText("九州一区，八点集合")
        // With both a title and body text the publish button is enabled. Compare
        // emptyPostIsRefusedBeforeSending, where only a title is set.
        assertTrue(publish.findViewById<View>(R.id.tv_publish).isEnabled)
        publish.findViewById<View>(R.id.tv_publish).performClick()
        // Polls the server's board 11 rather than the screen. The screen check follows later
        // through the community tab.
        assertTrue("thread.create", AppDriver.waitUntil(10000) { bbs().threadsOfBoard(11).any { it["title"].asString == "今晚开黑" } })
        // The publish screen is expected to close only after the create call succeeds.
        assertTrue(AppDriver.waitUntil(5000) { publish.isFinishing })
        val created = bbs().threadsOfBoard(11).first { it["title"].asString == "今晚开黑" }
        // contains, not equals: the stored text may wrap the typed words in markup.
        assertTrue(created["text"].asString.contains("九州一区，八点集合"))

        // the 社区 tab: the followed board 星辰传说 lists it
        val home = communityTab()
        // Tab entry 1 is the first followed board after recommend.
        home.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(1).performClick()
        assertTrue("thread in board\n" + AppDriver.dump(), AppDriver.waitUntil(10000) { Shell.textIn(home, "今晚开黑") != null })
    }

    @Test
    fun aBoardWithoutAnAdvertStillListsItsThreads() {
        // 三国群英志 has no advert: api/v3/advs answers with an error, and the board loads on
        val home = communityTab()
        // Tab entry 2 is the second followed board, the one whose child fragment carries category
        // id 14.
        home.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(2).performClick()
        // Rebuilt on every poll, because the board's child fragment is created only after the tab
        // click. It yields null until a fragment with key_category_id 14 has a view.
        val board = { main.supportFragmentManager.fragments.first { it is BBSContainerFragment }.childFragmentManager.fragments
            .firstOrNull { it.arguments?.getInt("key_category_id") == 14 }?.view }
        // later(100) inside the loop lets the refresh animation run on. Without it, the list may
        // never fill under Robolectric's stopped clock.
        assertTrue("thread in board\n" + AppDriver.dump(), AppDriver.waitUntil(10000) { later(100); board()?.let { Shell.textIn(it, "平民阵容推荐") } != null })
        // Proves the advert call was made and failed, yet the threads above still showed.
        assertTrue(calls("api/v3/advs") > 0)
    }

    @Test
    fun boardListKeepsTheWordsBetweenTwoPictures() {
        // The returned object is the server's live record, so changing it here changes what the
        // app is served. The finally block restores the text.
        val thread = bbs().thread(9002)
        val text = thread["text"].asString
        val img = AppDriver.server().store().img("cloud_cover")
        // Two image tags split the words. The preview should drop both and join the rest:
        // "区服：九州一区" + "来个奶妈" gives the string checked below.
        thread.addProperty("text", "区服：九州一区<img src=\"$img\" alt=\"attachmentId-1\">来个奶妈<img src=\"$img\" alt=\"attachmentId-2\">")
        try {
            val home = communityTab()
            home.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(1).performClick()
            // The title appearing first shows that the row has been bound before its preview is
            // checked.
            assertTrue("thread in board\n" + AppDriver.dump(), AppDriver.waitUntil(10000) { Shell.textIn(home, "求组队，晚上八点副本") != null })
            // the pictures leave the preview, the words stay
            assertNotNull(AppDriver.dump(), Shell.textIn(home, "区服：九州一区来个奶妈"))
        } finally {
            thread.addProperty("text", text)
        }
    }

    @Test
    fun emptyPostIsRefusedBeforeSending() {
        val publish = publishScreen()
        publish.findViewById<EditText>(R.id.el_topic_title).setText("只有标题")
        val button = publish.findViewById<View>(R.id.tv_publish)
        // With only a title filled in the button starts disabled. The click below must also do
        // nothing.
        assertFalse(button.isEnabled)
        button.performClick()
        // Half a second lets any request that a click might start reach the server before the
        // count.
        AppDriver.settle(500)
        // Zero create calls, and the screen stays open for the user to add text.
        assertEquals(0, calls("api/v3/thread.create"))
        assertFalse(publish.isFinishing)
    }

    @Test
    fun editingOnlyTheTitleKeepsTheThreadsText() {
        // The text is saved before anything runs. The finally block restores both title and text,
        // since a passing run changes the title.
        val thread = bbs().thread(9003)
        val text = thread["text"].asString
        try {
            val detail = open("zybox://go_bbs_post?threadId=9003", TopicDetailActivity::class.java)
            assertTrue(AppDriver.waitUntil(10000) { shows(detail, "平民阵容推荐") })
            // iv_more opens the sheet holding 编辑; the wait allows for its animation.
            detail.findViewById<View>(R.id.iv_more).performClick()
            assertTrue("more dialog\n" + AppDriver.dump(), AppDriver.waitUntil(5000) { AppDriver.findText("编辑") != null })
            AppDriver.findText("编辑")!!.performClick()
            val publish = Shell.follow(d, PublishTopicMixActivity::class.java)!!
            publish.findViewById<EditText>(R.id.el_topic_title).setText("平民阵容推荐（更新）")
            // Only the title changed. The server must still hold the old text, so the publish
            // screen has to send back the body it loaded.
            publish.findViewById<View>(R.id.tv_publish).performClick()
            assertTrue("thread.update", AppDriver.waitUntil(10000) { bbs().thread(9003)["title"].asString == "平民阵容推荐（更新）" })
            assertEquals(text, bbs().thread(9003)["text"].asString)
        } finally {
            thread.addProperty("title", "平民阵容推荐")
            thread.addProperty("text", text)
        }
    }

    @Test
    fun commentShowsUnderItsThread() {
        val detail = open("zybox://go_bbs_post?threadId=9002", TopicDetailActivity::class.java)
        assertTrue(AppDriver.waitUntil(10000) { shows(detail, "求组队，晚上八点副本") })
        // Opens the comment dialog, which is found by id across all windows, since it is not part
        // of the screen's own view tree.
        detail.findViewById<View>(R.id.tv_send_comment).performClick()
        assertTrue("comment dialog", AppDriver.waitUntil(5000) { view<EditText>(R.id.et_content) != null })
        view<EditText>(R.id.et_content)!!.setText("我来当奶妈")
        view<View>(R.id.tv_publish_comment)!!.performClick()
        // The server is checked first and the screen second. The comment must be both stored and
        // shown.
        assertTrue("posts.create", AppDriver.waitUntil(10000) { bbs().postsOf(9002).any { it["content"].asString == "我来当奶妈" } })
        assertTrue("comment shown\n" + AppDriver.dump(), AppDriver.waitUntil(10000) { AppDriver.findText("我来当奶妈") != null })

        // editing it updates the comment instead of posting a new one
        assertTrue("dialog closed", AppDriver.waitUntil(5000) { view<EditText>(R.id.et_content) == null })
        // The number of comments before the edit. An edit that posted a new comment instead would
        // raise it by one.
        val comments = bbs().postsOf(9002).size
        val mine = bbs().postsOf(9002).first { it["content"].asString == "我来当奶妈" }
        // the dialog in edit mode, opened with the comment as TopicCommentsFragment opens it
        val comment = com.cyvitra.zybox.model.TopicCommentData(id = mine["id"].asString, threadId = "9002", userId = "501",
            content = "我来当奶妈", location = null, images = arrayListOf())
        com.lxj.xpopup.XPopup.Builder(detail).enableDrag(false)
            .asCustom(com.cyvitra.zybox.ui.dialog.PublishCommentDialog(detail, com.cyvitra.zybox.ui.dialog.PublishCommentDialog.TYPE_EDIT_COMMENT, comment) {}).show()
        // The edit dialog is ready once its field holds the old content.
        assertTrue("edit dialog", AppDriver.waitUntil(5000) { text(R.id.et_content) == "我来当奶妈" })
        view<EditText>(R.id.et_content)!!.setText("我来当奶妈，八点见")
        view<View>(R.id.tv_publish_comment)!!.performClick()
        // Waits for an update call rather than for the text, and adds net() to the failure message
        // in case the request hangs.
        assertTrue("posts.update " + net(), AppDriver.waitUntil(10000) { calls("api/v3/posts.update") > 0 })
        assertTrue("edit dialog closed", AppDriver.waitUntil(5000) { view<EditText>(R.id.et_content) == null })
        // An unchanged count shows the edit updated the comment in place.
        assertEquals(comments, bbs().postsOf(9002).size)
    }

    @Test
    fun replyDialogNamesTheCommentsAuthor() {
        val detail = open("zybox://go_bbs_post?threadId=9001", TopicDetailActivity::class.java)
        // The comment text appearing first shows its row is bound before the reply button is
        // looked for.
        assertTrue(AppDriver.waitUntil(10000) { shows(detail, "感谢分享，很实用！") })
        // the 回复 button of 李娜's comment row
        var row: View = AppDriver.findText("感谢分享，很实用！")!!
        // Climbs from the comment's text view to the first ancestor that holds a reply button,
        // which is that comment's row. If no ancestor holds one, the cast fails once the climb
        // leaves the view tree.
        while (row.findViewById<View>(R.id.tv_reply_comment) == null) row = row.parent as View
        row.findViewById<View>(R.id.tv_reply_comment).performClick()
        // The dialog's header must name the author of the comment replied to.
        assertTrue("reply dialog\n" + AppDriver.dump(), AppDriver.waitUntil(5000) { text(R.id.tv_top) == "回复：李娜" })
    }

    @Test
    fun likeThenUnlike() {
        val detail = open("zybox://go_bbs_post?threadId=9002", TopicDetailActivity::class.java)
        // The label starts at 赞 5. The like should take it to 6 and the unlike back to 5, each
        // matched on the server by user 501 entering and leaving the likes.
        assertTrue(AppDriver.waitUntil(10000) { detail.findViewById<TextView>(R.id.tv_like_bottom).text.toString() == "赞 5" })
        detail.findViewById<View>(R.id.tv_like_bottom).performClick()
        assertTrue("liked", AppDriver.waitUntil(10000) { detail.findViewById<TextView>(R.id.tv_like_bottom).text.toString() == "赞 6" })
        // Searches the JSON text of the likes array for 501; no element-by-element check is made.
        assertTrue(bbs().thread(9002)["likes"].toString().contains("501"))
        detail.findViewById<View>(R.id.tv_like_bottom).performClick()
        assertTrue("unliked", AppDriver.waitUntil(10000) { detail.findViewById<TextView>(R.id.tv_like_bottom).text.toString() == "赞 5" })
        assertFalse(bbs().thread(9002)["likes"].toString().contains("501"))
    }

    @Test
    fun collectAThread() {
        val detail = open("zybox://go_bbs_post?threadId=9003", TopicDetailActivity::class.java)
        assertTrue(AppDriver.waitUntil(10000) { shows(detail, "平民阵容推荐") })
        detail.findViewById<View>(R.id.tv_collection).performClick()
        // favorites may be missing before the first collect, hence the null-safe calls. The test
        // waits for the server, then for the screen's model.
        assertTrue("collected", AppDriver.waitUntil(10000) { bbs().thread(9003)["favorites"]?.toString()?.contains("501") == true })
        // The screen's model must follow the server's state, not only the icon.
        assertTrue(AppDriver.waitUntil(5000) { detail.mTopicDetailModel!!.isFavorite })
    }

    @Test
    fun followThenUnfollowATopic() {
        val topic = open("zybox://go_bbs_topic?topicId=302", TopicHomeActivity::class.java)
        assertTrue("topic head", AppDriver.waitUntil(10000) { AppDriver.findText("找队友、约副本") != null })
        assertTrue("topic threads\n" + AppDriver.dump(), AppDriver.waitUntil(10000) { AppDriver.findText("求组队，晚上八点副本") != null })
        topic.findViewById<View>(R.id.tv_attention_topic_top).performClick()
        // Both the server and the label must agree that the topic is followed.
        assertTrue("followed", AppDriver.waitUntil(10000) { bbs().followsTopic("501", 302) && AppDriver.findText("已关注") != null })
        AppDriver.settle(600) // the button takes no second tap within 500 ms
        topic.findViewById<View>(R.id.tv_attention_topic_top).performClick()
        assertTrue("unfollowed " + net() + AppDriver.dump(), AppDriver.waitUntil(10000) {
            // Once the topic is unfollowed, the button's own view must show 关注. The whole screen
            // would also match 已关注 while the label is stale, so the search is limited to the
            // button.
            !bbs().followsTopic("501", 302) && Shell.textIn(topic.findViewById(R.id.tv_attention_topic_top), "关注") != null
        })
    }

    @Test
    fun followThenUnfollowAUser() {
        val page = open("zybox://go_bbs_my_page?userId=502", BBSPersonalHomepageActivity::class.java)
        // The fan count of 3 is the page's loaded state, the point from which the follow is
        // tested.
        assertTrue("fans " + net(), AppDriver.waitUntil(10000) { page.findViewById<TextView>(R.id.tv_fans_num).text.toString() == "3" })
        page.findViewById<View>(R.id.tv_attention).performClick()
        // Server first, then the label. The unfollow is checked the same way in reverse below.
        assertTrue("followed", AppDriver.waitUntil(10000) { bbs().follows("501", "502") })
        assertTrue(AppDriver.waitUntil(10000) { AppDriver.findText("已关注") != null })
        page.findViewById<View>(R.id.tv_attention).performClick()
        assertTrue("unfollowed " + net() + AppDriver.dump(), AppDriver.waitUntil(10000) { !bbs().follows("501", "502") })
        assertTrue(AppDriver.waitUntil(10000) { AppDriver.findText("已关注") == null })
    }

    @Test
    fun userPageScrollsTheListItShowsAfterARecreation() {
        val page = open("zybox://go_bbs_my_page?userId=502", BBSPersonalHomepageActivity::class.java)
        assertTrue("fans " + net(), AppDriver.waitUntil(10000) { page.findViewById<TextView>(R.id.tv_fans_num).text.toString() == "3" })
        // as after a rotation: the pager gets back the fragments the fragment manager restored
        val again = d.controllerOf(page).recreate().get()
        AppDriver.idle()
        // The scroll helper's private container field holds the fragment that the header's scroll
        // is handed to, and it is read by reflection.
        val helper = again.findViewById<com.cyvitra.zybox.ui.view.scrollable.ScrollableLayout>(R.id.scrollableLayout).helper
        val shown = helper.javaClass.getDeclaredField("container").apply { isAccessible = true }.get(helper) as androidx.fragment.app.Fragment
        // The fragment the helper drives must be attached and have a view. A fragment left over
        // from before the recreation would have neither.
        assertTrue("the header scrolls a page that is not shown", shown.isAdded && shown.view != null)
    }

    @Test
    fun hotPostersShowTheTopThreeInTheHeader() {
        // The list screen is started directly, not by a click.
        ActivityUtils.startActivity(HotPosterListActivity::class.java) // as 热门帖主's 查看更多 does
        val list = Shell.follow(d, HotPosterListActivity::class.java)!!
        // the seed's three users make a first page of three: all go to the header, none to the list
        assertTrue("header\n" + AppDriver.dump(), AppDriver.waitWithClock(10000) {
            listOf("张伟", "李娜", "王芳").all { shows(list, it) }
        })
    }

    @Test
    fun deleteOwnThread() {
        val detail = open("zybox://go_bbs_post?threadId=9001", TopicDetailActivity::class.java)
        // The thread's title appearing shows the detail has loaded, so the menu acts on thread
        // 9001.
        assertTrue(AppDriver.waitUntil(10000) { shows(detail, "新手必看：星辰传说前期开荒攻略") })
        detail.findViewById<View>(R.id.iv_more).performClick()
        assertTrue("more dialog\n" + AppDriver.dump(), AppDriver.waitUntil(5000) { AppDriver.findText("删除") != null })
        AppDriver.findText("删除")!!.performClick()
        // Deleting asks for confirmation first; the server sees nothing until 确定 is tapped.
        assertTrue("confirm", AppDriver.waitUntil(5000) { AppDriver.findText("确定") != null })
        AppDriver.findText("确定")!!.performClick()
        // The thread is gone from the server, and then the screen closes.
        assertTrue("thread.delete", AppDriver.waitUntil(10000) { bbs().thread(9001) == null })
        assertTrue(AppDriver.waitUntil(5000) { detail.isFinishing })
        // The thread is also absent from the board listing, not only from the direct lookup.
        assertNull(bbs().threadsOfBoard(11).firstOrNull { it["threadId"].asInt == 9001 })
        // Thread 9002 surviving shows that only the chosen thread was deleted.
        assertNotNull(bbs().thread(9002))
    }

    @Test
    fun reportAThread() {
        val detail = open("zybox://go_bbs_post?threadId=9002", TopicDetailActivity::class.java)
        assertTrue(AppDriver.waitUntil(10000) { shows(detail, "求组队，晚上八点副本") })
        detail.findViewById<View>(R.id.iv_more).performClick()
        // The same iv_more sheet that offers 编辑 and 删除 also carries 举报.
        assertTrue("share dialog\n" + AppDriver.dump(), AppDriver.waitUntil(5000) { AppDriver.findText("举报") != null })
        AppDriver.findText("举报")!!.performClick()
        // later(50) on each poll runs the report dialog's opening animation until the reason text
        // can be found.
        assertTrue("report dialog", AppDriver.waitUntil(5000) { later(50); AppDriver.findText("违规内容") != null })
        AppDriver.findText("违规内容")!!.performClick()
        // A reason is chosen before tv_sure is pressed, and the stored report must carry both
        // thread id and reason.
        view<View>(R.id.tv_sure)!!.performClick()
        assertTrue("report stored", AppDriver.waitUntil(10000) { bbs().reports.any { it["threadId"].asString == "9002" && it["reason"].asString == "违规内容" } })
    }
}
