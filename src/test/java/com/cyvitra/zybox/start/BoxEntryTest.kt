/*
 * Drives BoxEntryActivity the way another app would, with a "type" extra, and reads the reply from
 * the broadcasts Robolectric recorded. Every test starts with Shell.freshServer and ends with
 * Shell.reset. The cases are check_login with a user logged in, who the reply is addressed to, and
 * check_login with nobody logged in.
 */
package com.cyvitra.zybox.start

import android.content.Intent
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.ui.activity.BoxEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zyserver.ReplacementServer

/** External caller entry: another app asks BoxEntryActivity and gets the <applicationId>.call broadcast. */
@RunWith(RobolectricTestRunner::class)
class BoxEntryTest {
    @Before
    fun setUp() = Shell.freshServer()

    @After
    fun tearDown() = Shell.reset()

    /**
     * Starts the entry activity and waits up to 3 s for it to finish. It then returns the last
     * recorded broadcast whose action is the package name plus ".call"; last throws if no such
     * broadcast was sent.
     */
    private fun ask(driver: AppDriver, type: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val entry = driver.start(Intent().setClassName(app.packageName, BoxEntryActivity::class.java.name).putExtra("type", type))
        AppDriver.waitUntil(3000) { entry.isFinishing }
        assertTrue(entry.isFinishing)
        return shadowOf(app).broadcastIntents.last { it.action == app.packageName + ".call" }
    }

    @Test
    fun checkLoginAnswersWithTheLoggedInToken() {
        val driver = AppDriver()
        Shell.home(driver)
        val token = Shell.login()
        // The token from the app's login has to be the server's token for that user before the
        // entry's reply is compared with it.
        assertEquals(ReplacementServer.tokenOf("zhangwei"), token)
        val answer = ask(driver, "check_login")
        assertEquals("check_login", answer.getStringExtra("type"))
        assertEquals(token, answer.getStringExtra("token"))
    }

    @Test
    fun theAnswerGoesOnlyToTheCaller() {
        val driver = AppDriver()
        Shell.home(driver)
        Shell.login()
        val app = RuntimeEnvironment.getApplication()
        val entry = driver.start(Intent().setClassName(app.packageName, BoxEntryActivity::class.java.name)
            .putExtra("type", "check_login").putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.example.game"))
        AppDriver.waitUntil(3000) { entry.isFinishing }
        assertEquals("com.example.game", shadowOf(app).broadcastIntents.last { it.action == app.packageName + ".call" }.`package`)
    }

    @Test
    fun checkLoginWithoutLoginAnswersNoToken() {
        // No home screen and no login, so the entry is asked on a bare start with no user.
        AppDriver.server()
        val answer = ask(AppDriver(), "check_login")
        assertNull(answer.getStringExtra("token"))
    }
}
