/*
 * Launches the app with a link as its data and follows the activities it starts. It checks that
 * the link opens MyBillActivity, or selects a home tab, when a user is logged in. Shell.follow
 * returns null when the target is not started within its timeout, which is how the logged-out case
 * is checked.
 */
package com.cyvitra.zybox.start

import androidx.viewpager2.widget.ViewPager2
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.MyBillActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deep links: a zybox:// link given to the launcher reaches SchemeManager through splash and home. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @Before
    fun setUp() = Shell.freshServer()

    @After
    fun tearDown() = Shell.reset()

    @Test
    fun linkOpensItsScreenWhenLoggedIn() {
        val driver = AppDriver()
        Shell.home(driver)
        Shell.login()
        // Drains the intents started during home and login, so the follows below can only match
        // intents started by this launch.
        Shell.started()
        // the link comes in as the splash's intent data and is handed on as key_page_scheme
        driver.launch("zybox://go_bill")
        val main = Shell.follow(driver, MainActivity::class.java)
        assertEquals("zybox://go_bill", main!!.intent.getStringExtra(MainActivity.KEY_PAGE_SCHEME))
        val bill = Shell.follow(driver, MyBillActivity::class.java)
        assertNotNull("MyBillActivity opened", bill)
        // Compared by identity: the bill screen has to be the activity now in front.
        assertTrue(driver.current() === bill)
    }

    @Test
    fun goTabLinkSelectsTheTab() {
        val driver = AppDriver()
        Shell.home(driver)
        Shell.login()
        // The link is carried inside an https URL. Index 3 is the fourth page of the ViewPager2.
        driver.launch("https://zybox.local/zybox://go_tab?tabIndex=3")
        val main = Shell.follow(driver, MainActivity::class.java)!!
        // Waits, because the tab can be selected after MainActivity has been started and created.
        AppDriver.waitUntil(3000) { main.findViewById<ViewPager2>(R.id.view_pager).currentItem == 3 }
        assertEquals(3, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun linkIsNotOpenedWithoutLogin() {
        val driver = AppDriver()
        Shell.home(driver, "zybox://go_bill")
        // Lets the app run for a second first, then gives follow another second. A null result is
        // required.
        AppDriver.settle(1000)
        assertNull(Shell.follow(driver, MyBillActivity::class.java, 1000))
    }
}
