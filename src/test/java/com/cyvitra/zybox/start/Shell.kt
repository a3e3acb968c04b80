package com.cyvitra.zybox.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.WebSocketManager
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.sq.sdk.cloudgame.CloudSdk
import com.sq.sdk.cloudgame.pro.CloudPluginSdk
import com.sq.sdk.cloudgame.ui.CloudPlayerActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zyserver.ReplacementServer

/** Steps the start-up tests share: the first start up to the home screen, a login, following started screens. */
object Shell {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Every activity intent the app started since the last call (oldest first). */
    fun started(): List<Intent> {
        val out = ArrayList<Intent>()
        while (true) out.add((shadowOf(app).nextStartedActivity ?: return out).also { seen.add(it.toString()) })
    }

    /** Every started intent seen so far, for failure messages. */
    val seen = ArrayList<String>()

    /** Runs the app until it starts an activity of [cls], starts that one (others are left alone) and returns it. */
    fun <T : Activity> follow(driver: AppDriver, cls: Class<T>, timeoutMs: Long = 15000): T? {
        var found: Intent? = null
        AppDriver.waitUntil(timeoutMs) {
            found = started().lastOrNull { it.component?.className == cls.name }
            found != null
        }
        @Suppress("UNCHECKED_CAST")
        return found?.let { driver.start(it) as T }
    }

    /** A first start from the launcher: the privacy dialog is agreed to and the home screen opens. */
    fun home(driver: AppDriver, link: String = ""): MainActivity {
        driver.launch(link)
        assertTrue("privacy dialog", AppDriver.waitUntil(5000) { AppDriver.findText("同意") != null })
        AppDriver.findText("同意")!!.performClick()
        return follow(driver, MainActivity::class.java) ?: throw AssertionError("MainActivity not started:\n" + AppDriver.dump())
    }

    /** Logs in through the app's own account login and waits for the server push socket. */
    fun login(username: String = "zhangwei", password: String = "123456"): String {
        LoginManager.login(username, password)
        assertTrue("logged in", AppDriver.waitUntil(10000) { UserManager.isLogin() })
        val token = UserManager.getLoginUserToken()
        assertNotNull(token)
        assertTrue("websocket", AppDriver.waitUntil(10000) { ReplacementServer.socketCount(token) > 0 })
        return token!!
    }

    private var before: Set<String> = emptySet()

    /** Starts a test: the server keeps running (other test JVMs wait for its port); its calls so far are set aside. */
    fun freshServer() {
        before = if (ReplacementServer.current() == null) emptySet() else ReplacementServer.calls().toSet()
        com.blankj.utilcode.util.Utils.init(app)
        seen.clear()
        // the app's own objects outlive one test here (utilcode's caches are emptied by FreshAppState)
        GlobalParameter.boxConfig = null
        LoginActivity.has_open_login = false
        // the app's no-repeat click guard (ktx/ClickKtx) keeps the last click time of an earlier test's clock
        com.cyvitra.zybox.ktx.lastClickTime = 0L
        // the home tabs' and the 在玩 page's data of the last test
        GlobalParameter.playingWelfareMode = null
        GlobalParameter.rankListDataModel = null
        GlobalParameter.featuredTabList.clear()
        GlobalParameter.playingTabList.clear()
        GlobalParameter.homeTabList = null
        // the download tasks (one per package, with the last test's buttons listening to them)
        (com.cyvitra.zybox.net.download.XDownloadTask::class.java.getDeclaredField("tasks")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // the cloud phone's login, config and last session, and the cloud SDK's session (yunphone, com.sq.sdk.cloudgame)
        YunPhoneParameter.yunPhoneUserInfo = null
        YunPhoneParameter.yunPhoneConfig = null
        YunPhoneParameter.quickLaunchCloudModel = null
        CloudAppManager.launchData = null
        CloudAppManager.startConfig = null
        CloudAppManager.subToken = ""
        CloudAppManager.isPreInit = false
        CloudAppManager::class.java.getDeclaredField("lastLaunchInfo").apply { isAccessible = true }.set(CloudAppManager, null)
        CloudPluginSdk.getInstance().stop()
        CloudSdk.getInstance().fini()
        CloudPlayerActivity.launching = false
        // the double-tap guard's last tap (wall-clock time of an earlier test)
        com.cyvitra.zybox.ktx.lastClickTime = 0L
    }

    /** Clears what the app keeps in memory between tests (the process outlives one test here). */
    fun reset() {
        AppDriver.closeAll()
        WebSocketManager.getInstance().stop()
        UserManager.setLoginUserWithoutNotify(null)
    }

    fun textIn(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString().trim() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textIn(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The server's calls since the test began (each call carries its own _session_uuid). */
    fun calls() = ReplacementServer.calls().filter { it !in before }

    /** Whether the app called this API path since the test began. */
    fun called(path: String) = calls().any { it.split(" ").getOrNull(1) == path }
}
