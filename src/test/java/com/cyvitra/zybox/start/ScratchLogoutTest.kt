package com.cyvitra.zybox.start

import android.app.Activity
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// TEMPORARY scratch reproduction (helper start); to be deleted.
@RunWith(RobolectricTestRunner::class)
class ScratchLogoutTest {
    @Before
    fun setUp() = Shell.freshServer()

    @After
    fun tearDown() = Shell.reset()

    @Test
    fun logoutThenFollow() {
        val d = AppDriver()
        Shell.home(d)
        Shell.login("lina88", "lina2024")
        AppDriver.settle(2000)
        while (d.followStarted() != null) { System.err.println("SCRATCH followed " + d.current()) }
        System.err.println("SCRATCH before logout current=" + d.current())
        UserManager.logout()
        AppDriver.settle(3000)
        System.err.println("SCRATCH after settle calls=" + shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.count { it.action == "com.cyvitra.zybox.call" })
        for (i in 0 until 40) {
            val a: Activity? = d.followStarted()
            System.err.println("SCRATCH step $i started=$a open=${LoginActivity.has_open_login} current=${d.current()} calls=" + shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.count { it.action == "com.cyvitra.zybox.call" })
            AppDriver.settle(100)
            if (d.current() is LoginActivity) break
        }
        assertTrue(d.current() is LoginActivity)
    }

    @Test
    fun startRequestsOnce() {
        val before = zyserver.ReplacementServer.calls().size
        Shell.home(AppDriver())
        AppDriver.settle(3000)
        val mine = zyserver.ReplacementServer.calls().drop(before)
        System.err.println("SCRATCH calls: " + mine.map { it.split(" ").getOrNull(1) }.groupingBy { it }.eachCount())
    }
}
