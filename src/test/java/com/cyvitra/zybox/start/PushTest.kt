/*
 * Logs in, waits for the app's socket to exchange a hello with the server, then pushes messages
 * from the server side and checks the app's reactions. An open message starts MyBillActivity. A
 * logout message clears the user, closes the socket and sends a logout broadcast. A second test
 * expires the token on the server and expects the app to log out.
 */
package com.cyvitra.zybox.start

import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.activity.MyBillActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zyserver.ReplacementServer

/** Server pushes: the websocket opened on login; `open` routes through SchemeManager, `logout` ends the session. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Before
    fun setUp() = Shell.freshServer()

    @After
    fun tearDown() = Shell.reset()

    @Test
    fun openPushOpensItsScreenAndLogoutPushEndsTheSession() {
        val driver = AppDriver()
        Shell.home(driver)
        val token = Shell.login()
        // Waits until a recorded message for this token contains "hello", so the pushes below go
        // to a socket that is already talking.
        assertTrue("hello answered", AppDriver.waitUntil(5000) {
            ReplacementServer.socketMessages(token).any { it.contains("\"hello\"") }
        })

        // The push has to return 1 before its screen is awaited.
        assertEquals(1, ReplacementServer.push(token, """{"type":"open","data":{"url":"zybox://go_bill"}}"""))
        assertNotNull("open -> MyBillActivity", Shell.follow(driver, MyBillActivity::class.java))

        ReplacementServer.push(token, """{"type":"logout","data":{"message":"您的账号已在其他设备登录"}}""")
        assertTrue(AppDriver.waitUntil(5000) { !UserManager.isLogin() })
        assertTrue("socket closed", AppDriver.waitUntil(5000) { ReplacementServer.socketCount(token) == 0 })
        // The action is written out here as com.cyvitra.zybox.call, where BoxEntryTest builds it
        // from the package name.
        val call = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last { it.action == "com.cyvitra.zybox.call" }
        assertEquals("logout", call.getStringExtra("type"))
    }

    @Test
    fun expiredTokenCloseCodeLogsOut() {
        val driver = AppDriver()
        Shell.home(driver)
        val token = Shell.login()
        ReplacementServer.expireToken(token)
        assertTrue(AppDriver.waitUntil(5000) { !UserManager.isLogin() })
        // The token only has to differ from the expired one, so a null token after logout also
        // passes.
        assertFalse(UserManager.getLoginUserToken() == token)
    }
}
