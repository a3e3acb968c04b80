/*
 * Launches the app from the launcher and checks the consent dialog's two buttons. Agreeing leads
 * to the home screen after the start-up requests, with five bottom tabs in a fixed order.
 * Declining finishes the splash and no home screen starts. Shell.called looks only at server calls
 * made since setUp, so an earlier test's requests cannot satisfy these checks.
 */
package com.cyvitra.zybox.start

import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.SplashActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Start-up: launcher -> privacy consent -> requests -> home with its tabs. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    @Before
    fun setUp() = Shell.freshServer()

    @After
    fun tearDown() = Shell.reset()

    @Test
    fun firstStartAsksConsentThenOpensHomeWithTabs() {
        val driver = AppDriver()
        // An empty link is a plain launcher start.
        val splash = driver.launch("")
        assertTrue(splash is SplashActivity)
        assertTrue(AppDriver.waitUntil(5000) { AppDriver.findText("同意") != null })
        assertNotNull(AppDriver.findText("不同意"))

        AppDriver.findText("同意")!!.performClick()
        val main = Shell.follow(driver, MainActivity::class.java)
        assertNotNull("home after consent; started: " + Shell.seen + "\n" + AppDriver.dump(), main)
        // Each of these four paths has to have been called by the time the home screen was
        // started.
        for (path in listOf("api/config/get", "api/real_rid", "api/app/init", "api/advert/get")) {
            assertTrue(path, Shell.called(path))
        }
        assertTrue(splash.isFinishing)
        // mall_url is set in the seed config, so 交易 sits before 我的
        val bar = main!!.findViewById<android.view.ViewGroup>(com.cyvitra.zybox.R.id.bottom_bar)
        // An exact count, so a sixth tab fails as surely as a missing one.
        assertEquals(5, bar.childCount)
        for ((i, tab) in listOf("精选", "在玩", "社区", "交易", "我的").withIndex()) {
            // textIn compares trimmed text, so a label with surrounding spaces still matches.
            assertNotNull(tab, Shell.textIn(bar.getChildAt(i), tab))
        }
        // not logged in: the token login is skipped and the login screen is asked for
        assertTrue(AppDriver.waitUntil(5000) { Shell.called("api/update/apk") })
    }

    @Test
    fun decliningTheConsentClosesTheApp() {
        val driver = AppDriver()
        val splash = driver.launch("")
        assertTrue(AppDriver.waitUntil(5000) { AppDriver.findText("不同意") != null })
        AppDriver.findText("不同意")!!.performClick()
        // Gives the decline 500 ms to finish the splash.
        AppDriver.settle(500)
        assertTrue(splash.isFinishing)
        // Waits 1.5 s for a home screen, and no home screen may be found.
        assertNull(Shell.follow(driver, MainActivity::class.java, 1500))
    }
}
