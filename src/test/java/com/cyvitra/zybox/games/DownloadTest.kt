package com.cyvitra.zybox.games

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.start.Shell
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.cyvitra.zybox.welfare.WelfareFlows
import com.zenvono.libx.CheckPermissionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import zyserver.ReplacementServer

/**
 * Download and install, in a JVM of its own: the Aria downloader is a process-wide singleton that keeps
 * the first Application it was given, and Robolectric gives every test method a new one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DownloadTest {
    private val d = AppDriver()

    @Before
    fun setUp() = Shell.freshServer()

    @After
    fun tearDown() = Shell.reset()

    private fun Intent.isInstall() = type == "application/vnd.android.package-archive" ||
        action == Intent.ACTION_INSTALL_PACKAGE || data?.toString()?.endsWith(".apk") == true

    @Test
    fun downloadReachesCompleteAndAsksToInstall() {
        Shell.home(d)
        Shell.login() // the button asks for a login first
        // as the app's lists do, from the screen on top
        GameDetailActivity.startGameDetailActivityWithId(d.current()!!, 2)
        val page = Shell.follow(d, GameDetailActivity::class.java) ?: throw AssertionError("detail not started")
        assertTrue(AppDriver.waitUntil(10000) { page.findViewById<DownloadBtn>(R.id.tv_download).isShown })
        // the device has room for the APK (Robolectric's file systems report none free, and Aria checks)
        ShadowStatFs.registerStats(AppDriver.app().dataDir, 100_000, 100_000, 100_000)
        Shell.started()
        AppDriver.settle(600)
        page.findViewById<DownloadBtn>(R.id.tv_download).performClick()
        var install: Intent? = null
        assertTrue("no install asked; calls: " + ReplacementServer.calls(), AppDriver.waitUntil(30000) {
            install = Shell.started().firstOrNull { it.isInstall() } ?: install
            install != null
        })
        assertTrue(install!!.toString(), install!!.toString().contains("com.jianghu") || install!!.data.toString().contains(".apk"))
    }

    @Test
    fun storagePermissionAnswerArrivesAfterTheAskingScreenTurns() {
        val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE
        var answer: Boolean? = null
        val asker = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        CheckPermissionActivity.request(asker, object : CheckPermissionActivity.RequestResult(storage) {
            override fun onResult(ok: Boolean, permissions: Array<String>) { answer = ok }
        })
        val intent = shadowOf(asker).nextStartedActivity
        val screen = Robolectric.buildActivity(CheckPermissionActivity::class.java, intent).setup()
        screen.recreate() // turned while the system asks
        screen.get().onRequestPermissionsResult(CheckPermissionActivity.CODE_REQUEST_PERMISSION, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(true, answer)
    }
}
