package com.cyvitra.zybox.welfare

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What the welfare tests share: a logged-in user and the app's own link routing. */
object WelfareFlows {

    /** Logs in through the app's password login (LoginManager) against the replacement server. */
    fun login(driver: AppDriver, username: String, password: String) {
        AppDriver.server()
        // blankj keeps the Application (and its activity list) of an earlier test: point it at this one.
        Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        SPStaticUtils.put("PrivacyState_isAgree", true)
        LoginManager.login(username, password)
        assertTrue("login of $username", AppDriver.waitUntil(15_000) {
            UserManager.isLogin() && UserManager.getLoginUser()?.token == zyserver.ReplacementServer.tokenOf(username)
        })
        AppDriver.settle(300)
    }

    /** Opens a zybox:// link the way the app routes it (SchemeManager) and returns the screen it starts. */
    fun <T : Activity> open(driver: AppDriver, link: String, cls: Class<T>): T {
        assertTrue(SchemeManager.open(link))
        // blankj's ActivityUtils starts it from its own top activity or app.
        val started = driver.followStarted() ?: (ActivityUtils.getActivityList().map { shadowOf(it) } +
                shadowOf(Utils.getApp())).firstNotNullOfOrNull { it.nextStartedActivity }?.let { driver.start(it) }
        assertTrue("$link started ${started?.javaClass?.name}", cls.isInstance(started))
        AppDriver.settle(300)
        @Suppress("UNCHECKED_CAST")
        return started as T
    }

    /** Destroys a test's activities, so none of them is the top activity of the next test. */
    fun shown(text: String, timeoutMs: Long = 10_000): Boolean =
        AppDriver.waitUntil(timeoutMs) { AppDriver.findText(text) != null }

    /** Texts of the latest toast (ToastUtils puts its text in a view of its own). */
    fun toast(): String = texts(ShadowToast.getLatestToast()?.view).joinToString(" ") +
            (ShadowToast.getTextOfLatestToast() ?: "")

    fun toastShows(text: String, timeoutMs: Long = 10_000): Boolean =
        AppDriver.waitUntil(timeoutMs) { toast().contains(text) }

    fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps are throttled app-wide (500 ms, ktx clickNoRepeat), so each tap waits that out first. */
    fun tap(text: String) {
        AppDriver.settle(600)
        val v = AppDriver.findText(text) ?: throw AssertionError("no \"$text\" on screen:\n" + AppDriver.dump())
        clickable(v).performClick()
        AppDriver.idle()
    }

    /** The view itself or the nearest clickable parent. */
    fun clickable(v: View): View {
        var cur: View? = v
        while (cur != null && !cur.isClickable) cur = cur.parent as? View
        return cur ?: v
    }

    fun calls(path: String): Int = zyserver.ReplacementServer.calls().count { it.contains(" $path ") }
}
