/*
 * Opens web pages in WebActivity and the mall page in the trade tab, then plays the page's side of
 * the JS bridge. It does this by calling the registered interface objects directly and reading the
 * last script the WebView was asked to evaluate. setUp makes each test a first start by clearing
 * stored preferences and the config the process keeps. The helpers run in order: openPage through
 * SchemeManager, then js for a call, then answer for the reply. Two bridge objects are used.
 * andSdk takes a method, a callback name and JSON, and answers by calling that callback. sdk takes
 * a request id, a method and JSON, and answers through window.sdk.callback.
 */
package com.cyvitra.zybox.web

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ChangeTabEvent
import com.cyvitra.zybox.start.Shell
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.view.BoxWebView
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.drake.channel.sendEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import zyserver.ReplacementServer

/**
 * Web pages with the app's JS bridge and the 交易 tab, from the app's start. Robolectric's WebView
 * runs no script: a page's call is made on the registered @JavascriptInterface object (from another thread,
 * as the WebView does), and the page's answer is the script the bridge then evaluates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WebJobsTest {
    /**
     * One driver per test, since JUnit creates a fresh instance of the class for each test method.
     */
    private val d = AppDriver()

    @Before
    fun setUp() {
        Shell.freshServer()
        LoginActivity.has_open_login = false
        // blankj keeps its SharedPreferences between tests, the process its objects: each test is a first start
        SPStaticUtils.clear()
        // The user preferences live in their own file, named after the package with a _user
        // suffix, separate from the default file SPStaticUtils clears.
        SPUtils.getInstance(AppDriver.app().packageName + "_user").clear()
        GlobalParameter.boxConfig = null
    }

    @After
    fun tearDown() = Shell.reset()

    /**
     * Built from the server's base URL, so the page is served by the test server wherever it
     * listens.
     */
    private fun pageUrl() = ReplacementServer.baseUrl() + "box/static/activity.html"

    /** From the home screen, a web link through SchemeManager (as banners and menus open them) → WebActivity. */
    private fun openPage(url: String = pageUrl()): BoxWebView {
        // Drains the started intents, so the follow below can only match the WebActivity this open
        // starts.
        Shell.started()
        assertTrue(SchemeManager.open(url))
        val web = Shell.follow(d, WebActivity::class.java) ?: throw AssertionError("WebActivity not started")
        // Takes the first BoxWebView found in depth-first order in the window.
        val view = find(web.window.decorView) ?: throw AssertionError("no BoxWebView\n" + AppDriver.dump())
        // The URL can be loaded after the activity is created, so this waits up to 3 s for exactly
        // this URL.
        assertTrue(AppDriver.waitUntil(3000) { shadowOf(view).lastLoadedUrl == url })
        return view
    }

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unlike find, returns every BoxWebView, so the mall page can be picked out among several web
     * views by its URL.
     */
    private fun all(v: View): List<BoxWebView> = when (v) {
        is BoxWebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(v: View): BoxWebView? = when (v) {
        is BoxWebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    /** The page calls window.<name>.call(args…): returns what the call returns, then lets the app run. */
    private fun js(view: BoxWebView, name: String, vararg args: String): Any? {
        val bridge = shadowOf(view).getJavascriptInterface(name) ?: throw AssertionError("no JS object $name")
        // Matched by name, annotation and parameter count only. The parameter types are not
        // checked, and every argument is passed as a String.
        val call = bridge.javaClass.methods.first {
            it.name == "call" && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        }
        // Lets invoke reach the method even when the bridge's class itself is not public.
        call.isAccessible = true
        var out: Any? = null
        // Runs the call on a new thread, as the WebView does, and join waits for it, so the return
        // value is ready afterwards. If the call throws, the exception ends that thread, out stays
        // null, and the test sees only later assertions fail.
        Thread { out = call.invoke(bridge, *args) }.apply { start(); join() }
        // Gives the app 300 ms so work the call posted, such as evaluating the reply script, is
        // done before the answer is read.
        AppDriver.settle(300)
        return out
    }

    /**
     * Only the most recent script: each reply overwrites the one before, and null means none has
     * been evaluated yet.
     */
    private fun answer(view: BoxWebView): String? = shadowOf(view).lastEvaluatedJavascript

    @Test
    fun loginFromAPageWhileLoggedInAnswersWithTheUsersToken() {
        Shell.home(d)
        Shell.login()
        val view = openPage()
        js(view, "andSdk", "login", "onBoxLogin", "{}")
        val reply = answer(view)!!
        // The reply calls the page's onBoxLogin callback with code 0 as the first field.
        assertTrue(reply, reply.startsWith("javascript:onBoxLogin({\"code\":0"))
        assertEquals(ReplacementServer.tokenOf("zhangwei"), UserManager.getLoginUserToken())
        assertTrue(reply, reply.contains("\"token\":\"${UserManager.getLoginUserToken()}\""))
    }

    @Test
    fun loginFromAPageWhileLoggedOutOpensLoginAndThenAnswersThePage() {
        Shell.home(d)
        val view = openPage()
        js(view, "andSdk", "login", "onBoxLogin", "{}")
        // Instead of answering, the login call started LoginActivity.
        assertTrue("login screen", Shell.started().any { it.component?.className == LoginActivity::class.java.name })
        assertNull(answer(view))
        // once the user logs in, the waiting page gets its answer
        Shell.login()
        // The pending call is answered only after the login, with the new user's token in the
        // reply.
        assertTrue(AppDriver.waitUntil(5000) { answer(view)?.contains("\"token\":\"${UserManager.getLoginUserToken()}\"") == true })
    }

    @Test
    fun storageKeepsWhatAPageSetsAndGivesItBack() {
        Shell.home(d)
        val view = openPage()
        // A type 0 call stores "42" under coins in the web file; the type 1 call after it sends an
        // empty value and has to get that 42 back.
        js(view, "sdk", "7", "storage", """{"type":0,"file":"web","name":"coins","value":"42"}""")
        assertEquals("javascript:window.sdk.callback(\"7\",\"storage\",{\"code\":0,\"message\":\"OK\"})", answer(view))
        js(view, "sdk", "8", "storage", """{"type":1,"file":"web","name":"coins","value":""}""")
        assertEquals("javascript:window.sdk.callback(\"8\",\"storage\",{\"result\":\"42\"})", answer(view))
    }

    @Test
    fun toastShowsThePagesText() {
        Shell.home(d)
        val view = openPage()
        js(view, "andSdk", "toast", "", """{"msg":"领取成功"}""")
        // The toast's first text view holds the page's message.
        assertEquals("领取成功", texts(ShadowToast.getLatestToast().view).firstOrNull())
    }

    @Test
    fun unknownCallsAnswerNothingOrAnError() {
        Shell.home(d)
        val view = openPage()
        // andSdk: a method no handler is registered for returns "" and calls nothing back
        assertEquals("", js(view, "andSdk", "noSuchMethod", "cb", "{}"))
        assertNull(answer(view))
        // sdk: the api proxy to a path the server lacks answers the page with the server's error
        val data = """{"url":"${ReplacementServer.baseUrl()}box/api/no/such","data":"{}"}"""
        js(view, "sdk", "9", "api", data)
        assertTrue(AppDriver.waitUntil(10000) { answer(view) != null })
        // The reply goes to request 9's callback with a code field, and the next line requires
        // that code not to be 0.
        assertTrue(answer(view), answer(view)!!.startsWith("javascript:window.sdk.callback(\"9\",\"api\",{\"code\":"))
        assertFalse(answer(view), answer(view)!!.contains("\"code\":0"))
        // user info while logged out: code -1
        js(view, "sdk", "10", "user", """{"name":"info"}""")
        assertTrue(answer(view)!!, answer(view)!!.contains("\"code\":-1"))
    }

    @Test
    fun apiProxyAnswersThePageWithTheServersReply() {
        Shell.home(d)
        Shell.login()
        val view = openPage()
        val data = """{"url":"${ReplacementServer.baseUrl()}box/api/config/get","data":"{}"}"""
        js(view, "sdk", "3", "api", data)
        assertTrue(AppDriver.waitUntil(5000) { answer(view) != null })
        // The server's config reply, which includes the mall page path, is passed through to the
        // page.
        assertTrue(answer(view)!!, answer(view)!!.contains("mall/index.html"))
    }

    /** Shell.home, but the home screen is made only once this start has the config (an earlier test's splash may start one sooner). */
    private fun home(): MainActivity {
        d.launch("")
        assertTrue("privacy dialog", AppDriver.waitUntil(5000) { AppDriver.findText("同意") != null })
        AppDriver.findText("同意")!!.performClick()
        assertTrue("config", AppDriver.waitUntil(10000) { GlobalParameter.boxConfig != null })
        return Shell.follow(d, MainActivity::class.java) ?: throw AssertionError("MainActivity not started")
    }

    private fun tabNames(main: Activity): List<String> {
        val bar = main.findViewById<ViewGroup>(R.id.bottom_bar)
        // Tab names come from each tab view's tag under home_tab_name, not from its visible text.
        return (0 until bar.childCount).map { bar.getChildAt(it).getTag(R.id.home_tab_name).toString() }
    }

    @Test
    fun tradeTabOpensTheMallPageAfterLoginAndReloadsItForAProject() {
        val main = home()
        val names = tabNames(main)
        assertTrue(names.toString(), names.contains("交易"))
        val mall = ReplacementServer.baseUrl() + "mall/index.html"
        val bar = main.findViewById<ViewGroup>(R.id.bottom_bar)
        Shell.started()
        bar.getChildAt(names.indexOf("交易")).performClick()
        AppDriver.settle(300)
        // Tapping the trade tab while logged out starts LoginActivity.
        assertTrue("login first", Shell.started().any { it.component?.className == LoginActivity::class.java.name })
        // the trade page is not loaded before login
        fun mallView() = all(main.window.decorView).firstOrNull { shadowOf(it).lastLoadedUrl?.startsWith(mall) == true }
        assertNull(mallView())
        Shell.login()
        // After login the mall page is loaded into a web view under the home screen, with no
        // further tap.
        assertTrue(AppDriver.waitUntil(5000) { mallView() != null })
        val view = mallView()!!
        assertEquals(mall, shadowOf(view).lastLoadedUrl)
        // A ChangeTabEvent for the trade tab's index with project 101 has to reload the mall with
        // ?project_id=101 appended and make that tab current.
        sendEvent(ChangeTabEvent(names.indexOf("交易"), 101))
        assertTrue(AppDriver.waitUntil(5000) { shadowOf(view).lastLoadedUrl == "$mall?project_id=101" })
        assertEquals(names.indexOf("交易"), main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun noTradeTabWithoutMallUrl() {
        // Edits the server's seed config in place, so the config request in this test answers
        // without a mall_url.
        val config = AppDriver.server().store().seedObj("config")
        val mall = config.get("mall_url")
        config.addProperty("mall_url", "")
        try {
            val names = tabNames(home())
            assertTrue("this start asked for the config", Shell.called("api/config/get"))
            assertFalse(names.toString(), names.contains("交易"))
            // The expected tag for the second tab starts with a space, unlike the trimmed label
            // that StartUpTest's text check matches.
            assertEquals(listOf("精选", " 在玩", "社区", "我的"), names)
        } finally {
            // In finally, so the original value is restored even when an assertion above fails.
            config.add("mall_url", mall) // the server outlives the test
        }
    }
}
