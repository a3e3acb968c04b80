/*
 * Drives the whole app under Robolectric against the replacement server to check password and SMS
 * login and the account settings reached from the last bottom tab. Each test starts from the
 * launcher, answers the privacy dialog and follows started activities with AppDriver until the
 * wanted screen is current. Actions are taps and texts set on views by id. Results are read both
 * from the UI (toasts, texts, switches) and from the server's stored users and its call log. fresh
 * runs before each test and close after it, so no login or consent carries from one test into the
 * next.
 */
package com.cyvitra.zybox.account

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.ui.activity.AboutUsActivity
import com.cyvitra.zybox.ui.activity.BindingPhoneActivity
import com.cyvitra.zybox.ui.activity.ChangeSignatureActivity
import com.cyvitra.zybox.ui.activity.RealNameActivity
import com.cyvitra.zybox.ui.activity.SettingPasswordActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.start.Shell
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.ui.activity.ModifyNickNameActivity
import com.cyvitra.zybox.ui.activity.NotifySettingActivity
import com.cyvitra.zybox.ui.activity.SettingActivity
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.cyvitra.zybox.ui.view.ImageFileCropEngine
import com.cyvitra.zybox.ui.view.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import zyserver.ReplacementServer

/** Login, account settings and the 我的 tab, from the app's start against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountJobsTest {
    /**
     * JUnit makes a new instance for each test, so this driver's controller list holds only the
     * current test's activities.
     */
    private val d = AppDriver()

    /**
     * Utils.init comes first so the blankj calls below work against this test's Application. The
     * server is then started or reused before Shell.freshServer is called.
     */
    @Before
    fun fresh() {
        // Kotlin objects and blankj's SPUtils cache outlive one test: each test is a first start.
        Utils.init(RuntimeEnvironment.getApplication()) // blankj's ActivityUtils starts screens from its own app and activity list
        // Empties the default blankj preferences and the file named after the package plus
        // "_user", so values an earlier test saved there are gone before the launch.
        SPStaticUtils.clear()
        SPUtils.getInstance(AppDriver.app().packageName + "_user").clear()
        AppDriver.server()
        Shell.freshServer()
    }

    /**
     * Destroys this test's activities: blankj's ActivityUtils keeps its own static list of live
     * activities, and a stale top activity from an earlier test would take the next startActivity.
     */
    @After
    fun close() = Shell.reset()

    /** Launcher, privacy consent, then follows the app until it shows an activity of [cls]. */
    private fun startApp(cls: Class<out Activity>): Activity {
        // An empty link makes launch use the plain launcher intent, with no data.
        d.launch("")
        // The wait's result is ignored here; if the dialog never shows, the ?. below skips the tap
        // and follow's own check fails instead.
        AppDriver.waitUntil(5000) { AppDriver.findText("同意") != null }
        AppDriver.findText("同意")?.performClick()
        // This allows more than follow's default of 15 s, because it covers the whole way from the
        // launcher to the wanted screen.
        return follow(cls, 30000)
    }

    private fun follow(cls: Class<out Activity>, ms: Long = 15000): Activity {
        // Each poll first starts whatever activity the app asked for last, then tests the newest
        // unfinished one. A chain of screens is therefore followed one step per poll until an
        // instance of cls is current.
        val ok = AppDriver.waitUntil(ms) { d.followStarted(); cls.isInstance(d.current()) }
        // controllers is private in AppDriver, so it is read by reflection, only to list every
        // started activity with its finishing/destroyed flags in the failure message.
        val f = AppDriver::class.java.getDeclaredField("controllers").apply { isAccessible = true }
        val acts = (f.get(d) as List<*>).map { (it as ActivityController<*>).get().let { a -> "${a.javaClass.simpleName}:${a.isFinishing}/${a.isDestroyed}" } }
        assertTrue("did not reach ${cls.simpleName}, now ${d.current()} $acts user=${UserManager.getLoginUser()?.uid} gate=${LoginActivity.has_open_login}\n${AppDriver.dump()}\n" +
            ReplacementServer.calls().takeLast(15).joinToString("\n"), ok)
        // Not null here: ok means cls.isInstance(d.current()) held, and that is false for null.
        return d.current()!!
    }

    private fun Activity.text(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    /**
     * performClick returns false when the view has no click listener, so a tap on a dead view
     * fails the test at once.
     */
    private fun Activity.tap(id: Int) = assertTrue(findViewById<View>(id).performClick())

    /** Answers the privacy check dialog that the login screen shows before the first login. */
    private fun agreePrivacy() {
        // The dialog comes up only after the login tap, so this waits up to 3 s for it and fails
        // if it never appears.
        assertTrue(AppDriver.waitUntil(3000) { AppDriver.findText("同意") != null })
        AppDriver.findText("同意")!!.performClick()
    }

    /** The text of the newest toast (ToastUtils puts it in its own view). */
    private fun lastToast(): String {
        // Returns an empty string while no toast was shown, so contains checks inside a wait just
        // keep polling.
        val toast = ShadowToast.getLatestToast() ?: return ""
        // The shadow's text can be empty for a toast with its own view, so the texts of every
        // TextView inside toast.view are joined to it; a message found either way passes a
        // contains check.
        val texts = mutableListOf(ShadowToast.getTextOfLatestToast().orEmpty())
        fun walk(v: View?) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        @Suppress("DEPRECATION") walk(toast.view)
        return texts.joinToString(" ")
    }

    /**
     * Depth-first search of one view tree for a TextView with exactly this text. Unlike
     * AppDriver.findText, it ignores visibility and looks only under v.
     */
    private fun findIn(v: View, text: String): TextView? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findIn(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A view with this id in the topmost window that has one (dialogs are windows of their own). */
    private fun <T : View> view(id: Int): T? {
        fun find(v: View): View? {
            // Only shown views match, so a hidden view with the same id in a lower window is
            // passed over.
            if (v.id == id && v.isShown) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // windows() puts the largest window first, so the list is reversed to search dialogs and
        // popups before the activity beneath them.
        @Suppress("UNCHECKED_CAST")
        for (w in AppDriver.windows().reversed()) find(w)?.let { return it as T }
        return null
    }

    /** Waits for the condition; on failure says what is on the screen and the server's last calls. */
    private fun waitFor(what: String, ms: Long = 10000, cond: () -> Boolean) = assertTrue(
        "$what\n${AppDriver.dump()}\n" + ReplacementServer.calls().takeLast(8).joinToString("\n"), AppDriver.waitUntil(ms) { cond() })

    /**
     * Waits until the view is shown in some window, then clicks it. The view is looked up again
     * after the wait, because the first lookup happens inside the lambda.
     */
    private fun tapIn(id: Int) = assertTrue(AppDriver.waitUntil(5000) { view<View>(id) != null } && view<View>(id)!!.performClick())

    /** Account + password login on the login gate (the first screen of a fresh install). */
    private fun passwordLogin(user: String, password: String): Activity {
        val login = startApp(LoginActivity::class.java)
        login.text(R.id.tv_name, user)
        login.text(R.id.tv_pwd, password)
        login.tap(R.id.btn_login)
        // The privacy dialog appears only after the login tap, so it is answered between the tap
        // and the wait for the login.
        agreePrivacy()
        // The gate finishing itself with a logged-in user marks a completed login; the main
        // activity is followed after that.
        waitFor("no login") { UserManager.isLogin() && login.isFinishing }
        return follow(MainActivity::class.java)
    }

    private fun smsLoginScreen(mobile: String): Activity {
        val login = startApp(LoginActivity::class.java)
        // The switch turns the form to SMS mode. The assertion pins that the title changed before
        // the name field is used for the mobile number.
        login.tap(R.id.tv_login_switch)
        assertEquals("手机号登录", login.findViewById<TextView>(R.id.tv_login_type).text.toString())
        login.text(R.id.tv_name, mobile)
        login.tap(R.id.tv_verify_code)
        // The code is read from the server, not from the UI; the wait ends once the server holds a
        // code for this number.
        assertTrue("no code sent", AppDriver.waitUntil(10000) { ReplacementServer.lastSmsCode(mobile) != null })
        return login
    }

    /** SMS login of a number the server does not know: it registers the number (an account without a password). */
    private fun registerBySms(mobile: String): Activity {
        val login = smsLoginScreen(mobile)
        // In SMS mode the field with id tv_pwd takes the code.
        login.text(R.id.tv_pwd, ReplacementServer.lastSmsCode(mobile)!!)
        login.tap(R.id.btn_login)
        agreePrivacy()
        assertTrue("not logged in", AppDriver.waitUntil(10000) { UserManager.isLogin() && login.isFinishing })
        return follow(MainActivity::class.java)
    }

    /**
     * The server's stored record for an account, used to check what the app's requests changed
     * there.
     */
    private fun user(name: String) = ReplacementServer.current().store().user(name)

    /** The 我的 tab (last bottom tab) shows the user; its gear opens the settings (with the BBS profile). */
    private fun openSettingFromMine(main: Activity, nickname: String): Activity {
        val bar = main.findViewById<ViewGroup>(R.id.bottom_bar)
        // The last child of bottom_bar is the tab that shows the user.
        bar.getChildAt(bar.childCount - 1).performClick()
        // The nickname appearing on the tab shows that the user was loaded into it.
        assertTrue(AppDriver.waitUntil(10000) { main.findViewById<TextView>(R.id.tv_user_name).text.toString() == nickname })
        // Settings is opened only once the BBS user is on the login user, because the settings
        // screen is checked for BBS profile fields.
        assertTrue("bbs token", AppDriver.waitUntil(10000) { UserManager.getLoginUser()?.bbsUser != null })
        main.tap(R.id.setting_layout)
        return follow(SettingActivity::class.java)
    }

    @Test
    fun smsLoginWithTheServersCode() {
        val login = smsLoginScreen("13900139000")
        login.text(R.id.tv_pwd, ReplacementServer.lastSmsCode("13900139000")!!)
        login.tap(R.id.btn_login)
        agreePrivacy()
        assertTrue("not logged in", AppDriver.waitUntil(10000) { UserManager.isLogin() && login.isFinishing })
        assertEquals("13900139000", UserManager.getLoginUser()!!.mobile)
        // The stored token must be the server's token for the account that owns this number, which
        // ties the SMS login to that existing user.
        assertEquals(ReplacementServer.tokenOf("lina88"), UserManager.getLoginUserToken())
        // after login the BBS token is fetched for the 我的 tab
        assertTrue(AppDriver.waitUntil(10000) { UserManager.getLoginUser()?.bbsUser != null })
    }

    @Test
    fun smsLoginWithAWrongCodeStaysOnTheLoginScreen() {
        val login = smsLoginScreen("13700137000")
        val right = ReplacementServer.lastSmsCode("13700137000")!!
        // Chooses a code that differs from the real one: "000000", unless that is the real code,
        // in which case "111111".
        login.text(R.id.tv_pwd, if (right == "000000") "111111" else "000000")
        login.tap(R.id.btn_login)
        agreePrivacy()
        // Waits for the login request to reach the server first, so the toast checked next comes
        // from its answer.
        assertTrue(AppDriver.waitUntil(10000) { Shell.called("api/account/mobile/login") })
        assertTrue(AppDriver.waitUntil(5000) { lastToast().contains("验证码错误或已过期") })
        assertFalse(UserManager.isLogin())
        assertFalse(login.isFinishing)
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyRequest() {
        val login = startApp(LoginActivity::class.java)
        login.text(R.id.tv_name, "zhangwei")
        // A password of blank spaces counts as empty: the login must be refused before the privacy
        // dialog or any request.
        login.text(R.id.tv_pwd, "  ")
        login.tap(R.id.btn_login)
        // A short settle gives a wrongly sent request or dialog time to show before the negative
        // checks run.
        AppDriver.settle(300)
        assertNull("privacy dialog shown for an empty field", AppDriver.findText("同意"))
        assertTrue(lastToast().contains("账号或者密码不能为空"))
        assertFalse(Shell.called("api/account/user/login"))
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndTheRightOneLogsIn() {
        val login = startApp(LoginActivity::class.java)
        login.text(R.id.tv_name, "zhangwei")
        login.text(R.id.tv_pwd, "654321")
        login.tap(R.id.btn_login)
        agreePrivacy()
        assertTrue(AppDriver.waitUntil(10000) { lastToast().contains("账号或密码错误") })
        assertFalse(UserManager.isLogin())
        assertFalse(login.isFinishing)
        login.text(R.id.tv_pwd, "123456")
        login.tap(R.id.btn_login) // the privacy box is ticked now
        assertTrue("not logged in", AppDriver.waitUntil(10000) { UserManager.isLogin() && login.isFinishing })
        // The token after the second try must be the server's token for this account.
        assertEquals(ReplacementServer.tokenOf("zhangwei"), UserManager.getLoginUserToken())
    }

    @Test
    fun nicknameChangeShowsOnMine() {
        val main = passwordLogin("zhangwei", "123456")
        // The expected nickname is read from the server record, so it is not written into the
        // test.
        val setting = openSettingFromMine(main, user("zhangwei").nickname())
        setting.tap(R.id.nickname_layout)
        val modify = follow(ModifyNickNameActivity::class.java)
        modify.text(R.id.et_name, "星河漫步")
        modify.tap(R.id.tv_save)

        // Saving closes the edit screen. Then the server record and both screens must show the new
        // name; the tab is given time to update, while settings is read at once.
        assertTrue(AppDriver.waitUntil(10000) { modify.isFinishing })
        assertEquals("星河漫步", ReplacementServer.current().store().user("zhangwei").nickname())
        assertTrue(AppDriver.waitUntil(5000) {
            main.findViewById<TextView>(R.id.tv_user_name).text.toString() == "星河漫步"
        })
        assertEquals("星河漫步", setting.findViewById<TextView>(R.id.tv_nickname).text.toString())
    }

    @Test
    fun logoutReturnsToTheLoginGate() {
        val setting = openSettingFromMine(passwordLogin("lina88", "lina2024"), "李娜")
        setting.tap(R.id.tv_logout)
        // Logout asks for confirmation in a dialog, whose button is found by its text in any
        // window.
        assertTrue(AppDriver.waitUntil(3000) { AppDriver.findText("确定") != null })
        AppDriver.findText("确定")!!.performClick()
        follow(LoginActivity::class.java)
        // Back on the login gate, both the user and its token must be cleared.
        assertFalse(UserManager.isLogin())
        assertNull(UserManager.getLoginUserToken())
    }

    @Test
    fun pushSettingIsWhatTheNextOpenShows() {
        val setting = openSettingFromMine(passwordLogin("wangfang", "wf888888"), "王芳")
        // Counts the server log entries whose field [1], after a split on spaces, is the push
        // config list path.
        val lists = { ReplacementServer.calls().count { it.split(" ")[1] == "api/user/push_config/list" } }
        // The count before the page opens, so the check below is relative: exactly two more list
        // calls are expected.
        val listed = lists()
        setting.tap(R.id.notify_switch)
        val notify = follow(NotifySettingActivity::class.java)
        // A row is the parent of the TextView that shows "活动与福利"; it stays null until the list has
        // been drawn.
        val row = { a: Activity -> findIn(a.window.decorView, "活动与福利")?.parent as ViewGroup? }
        // the page loads its list, sets the master switch from it (a set) and loads the list again
        assertTrue(AppDriver.waitUntil(10000) { lists() == listed + 2 && row(notify) != null })
        // Lets the answer to the second list call be applied before the switch state is read.
        AppDriver.settle(300)
        val switch = row(notify)!!.findViewById<SwitchButton>(R.id.iv_notify_switch)
        assertFalse(switch.isChecked)
        switch.performClick()
        val user = ReplacementServer.current().store().user("wangfang")
        // Waits until the server's push_config for this user holds 1 under key "4".
        assertTrue(AppDriver.waitUntil(10000) { user.data.getAsJsonObject("push_config")?.get("4")?.asInt == 1 })

        // Closing the page and opening a new one shows that the switch state is loaded again, not
        // kept in the old page.
        notify.finish()
        setting.tap(R.id.notify_switch)
        val again = follow(NotifySettingActivity::class.java)
        // again !== notify makes sure follow returned the new page, not the one being finished.
        assertTrue(AppDriver.waitUntil(10000) { again !== notify && row(again) != null })
        assertTrue(row(again)!!.findViewById<SwitchButton>(R.id.iv_notify_switch).isChecked)
    }

    @Test
    fun avatarPickedInTheGalleryIsUploaded() {
        val setting = openSettingFromMine(passwordLogin("lina88", "lina2024"), "李娜")
        setting.tap(R.id.avatar_view)
        // the app opens PictureSelector's gallery; the photo picked there comes back to the app's listener
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(setting).nextStartedActivity?.component?.className)
        val photo = File(setting.cacheDir, "photo.png")
        // A blank 64x64 PNG in the cache dir stands for the picked photo.
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        // The upload counts as done once the user's avatar path contains the server's avatar
        // folder; the path must then equal the server record.
        waitFor("avatar") { UserManager.getLoginUser()?.avatar.orEmpty().contains("/box/static/avatar/") }
        assertEquals(UserManager.getLoginUser()!!.avatar, user("lina88").data.get("avatar").asString)
    }

    @Test
    fun aCameraPhotoStoredTurnedIsCroppedAndCompressedUpright() {
        // the avatar's cropper and compressor, as the settings screen gives them to PictureSelector
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // pixels stored 40x20, left half red, right half blue, tagged to be shown turned 90° clockwise:
        // upright it is 20x40, red above blue
        val photo = File(activity.cacheDir, "camera.jpg")
        val stored = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        Canvas(stored).apply { drawColor(Color.BLUE); clipRect(0, 0, 20, 20); drawColor(Color.RED) }
        photo.outputStream().use { stored.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The orientation tag is written after compress, on the saved file.
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        var compressed: String? = null
        // compressed is read right after this call, so the test relies on the listener running
        // before onStartCompress returns. A 40x20 image tagged ROTATE_90 must come out 20x40.
        ImageFileCompressEngine().onStartCompress(activity, arrayListOf(Uri.fromFile(photo)), OnKeyValueResultCallbackListener { _, path -> compressed = path })
        val small = BitmapFactory.decodeFile(compressed)
        assertEquals(20 to 40, small.width to small.height)
        val fragment = Fragment()
        // The crop engine takes a Fragment, so an empty one is attached to the activity now.
        activity.supportFragmentManager.beginTransaction().add(fragment, "crop").commitNow()
        val avatar = File(activity.cacheDir, "avatar.jpg")
        ImageFileCropEngine().onStartCrop(fragment, Uri.fromFile(photo), Uri.fromFile(avatar), null, 1)
        val square = BitmapFactory.decodeFile(avatar.path)
        // A pixel counts as red when red is above 200 and blue below 60, which leaves room for
        // JPEG error.
        fun red(x: Int, y: Int) = square.getPixel(x, y).let { Color.red(it) > 200 && Color.blue(it) < 60 }
        assertTrue("top right is red", red(17, 2))
        assertFalse("bottom left is blue", red(2, 17))
    }

    @Test
    fun signatureAndGenderGoToTheBbsProfile() {
        val setting = openSettingFromMine(passwordLogin("wangfang", "wf888888"), "王芳")
        // Waits for the signature from the BBS profile to show before it is edited.
        assertTrue(AppDriver.waitUntil(10000) { setting.findViewById<TextView>(R.id.tv_signature).text.toString() == "新人报到" })
        setting.tap(R.id.signature_layout)
        val edit = follow(ChangeSignatureActivity::class.java)
        edit.text(R.id.et_signature, "周末一起开黑")
        edit.tap(R.id.tv_sure)
        assertTrue(AppDriver.waitUntil(10000) { edit.isFinishing })
        assertEquals("周末一起开黑", setting.findViewById<TextView>(R.id.tv_signature).text.toString())
        setting.tap(R.id.gender_layout)
        // tapIn finds tv_secret in the gender dialog's window, which lies above the settings
        // window.
        tapIn(R.id.tv_secret)
        assertTrue(AppDriver.waitUntil(10000) { setting.findViewById<TextView>(R.id.tv_gender).text.toString() == "保密" })
        assertEquals("周末一起开黑", user("wangfang").bbs().get("signature").asString)
        // The gender choice must reach the server's BBS record as 3.
        assertEquals(3, user("wangfang").bbs().get("gender").asInt)
    }

    @Test
    fun unbindThePhoneAndBindItAgain() {
        val setting = openSettingFromMine(passwordLogin("lina88", "lina2024"), "李娜")
        setting.tap(R.id.phone_layout)
        val bound = follow(BindingPhoneActivity::class.java)
        // An account that has a phone sees the already-bound layout; its disconnect button starts
        // the unbind.
        assertTrue(bound.findViewById<View>(R.id.already_bind_phone_layout).findViewById<View>(R.id.tv_disconnect_phone).performClick())
        assertTrue(AppDriver.waitUntil(10000) { view<View>(R.id.tv_phone_tip) != null }) // UnBindPhoneDialog, code sent
        // view() searches the top window first, so it finds the code field of the unbind dialog.
        view<EditText>(R.id.et_code)!!.setText(ReplacementServer.lastSmsCode("13900139000"))
        tapIn(R.id.tv_confirm)
        waitFor("unbound") { bound.isFinishing }
        // An unbound phone shows as an empty mobile on the server and as "去绑定" in settings.
        assertEquals("", user("lina88").mobile())
        assertEquals("去绑定", setting.findViewById<TextView>(R.id.tv_phone).text.toString())

        setting.tap(R.id.phone_layout)
        // On reopening, the unbound layout holds the bind form.
        val form = follow(BindingPhoneActivity::class.java).findViewById<View>(R.id.unbounded_phone_layout)
        form.findViewById<EditText>(R.id.et_phone).setText("13900139000")
        assertTrue(form.findViewById<View>(R.id.tv_send_code).performClick())
        assertTrue(AppDriver.waitUntil(10000) { ReplacementServer.lastSmsCode("13900139000") != null })
        form.findViewById<EditText>(R.id.et_code).setText(ReplacementServer.lastSmsCode("13900139000"))
        assertTrue(form.findViewById<View>(R.id.tv_confirm_bind).performClick())
        waitFor("bound") { UserManager.getLoginUser()?.mobile == "13900139000" }
        assertEquals("13900139000", user("lina88").mobile())
    }

    @Test
    fun anAccountWithoutPasswordSetsOneBeforeUnbinding() {
        val setting = openSettingFromMine(registerBySms("13600136000"), "玩家6000")
        setting.tap(R.id.phone_layout)
        val bound = follow(BindingPhoneActivity::class.java)
        assertTrue(bound.findViewById<View>(R.id.already_bind_phone_layout).findViewById<View>(R.id.tv_disconnect_phone).performClick())
        // the server answers 154: the app asks for a login password first
        assertTrue(AppDriver.waitUntil(10000) { view<View>(R.id.tv_tips) != null })
        // Confirming the dialog leads to the password screen.
        tapIn(R.id.tv_confirm)
        val form = follow(SettingPasswordActivity::class.java)
        form.text(R.id.et_password, "abc12345")
        AppDriver.settle(600) // the app ignores a tap within 500 ms of the last one
        form.tap(R.id.tv_confirm)
        // The server record is compared with the lowercase hex MD5 of the plain password.
        val md5 = EncryptUtils.encryptMD5ToString("abc12345").lowercase()
        // The account is looked up by mobile, since it was registered by SMS.
        waitFor("password set") { ReplacementServer.current().store().userByMobile("13600136000").data.get("password").asString == md5 }
    }

    @Test
    fun realNameMakesTheAccountReal() {
        val setting = openSettingFromMine(passwordLogin("wangfang", "wf888888"), "王芳")
        // The form is filled from the unverified state that settings shows first.
        assertEquals("未认证", setting.findViewById<TextView>(R.id.tv_real_name).text.toString())
        setting.tap(R.id.real_name_layout)
        val form = follow(RealNameActivity::class.java).findViewById<View>(R.id.un_real_name_layout)
        form.findViewById<EditText>(R.id.et_name).setText("王芳")
        form.findViewById<EditText>(R.id.et_code).setText("110101199505060024")
        assertTrue(form.findViewById<View>(R.id.tv_real_name).performClick())
        // The server flag is checked first, then settings must show the verified text.
        assertTrue(AppDriver.waitUntil(10000) { user("wangfang").data.get("is_real").asBoolean })
        assertTrue(AppDriver.waitUntil(5000) { setting.findViewById<TextView>(R.id.tv_real_name).text.toString() == "已认证" })
    }

    @Test
    fun accountDeletionEndsTheAccount() {
        val setting = openSettingFromMine(registerBySms("13500135000"), "玩家5000")
        setting.tap(R.id.logout_account)
        tapIn(R.id.tv_submit) // not real-named: deleted at once
        // Deletion shows as the server no longer finding the number; after that the app must
        // return to the login gate.
        assertTrue(AppDriver.waitUntil(10000) { ReplacementServer.current().store().userByMobile("13500135000") == null })
        follow(LoginActivity::class.java)
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPage() {
        val setting = openSettingFromMine(passwordLogin("zhangwei", "123456"), user("zhangwei").nickname())
        setting.tap(R.id.about_us_layout)
        val about = follow(AboutUsActivity::class.java)
        // The about page's version text must contain the app's version name.
        assertTrue(about.findViewById<TextView>(R.id.tv_version).text.contains(AppUtils.getAppVersionName()))
        about.tap(R.id.tv_privacy)
        val web = follow(WebActivity::class.java)
        // The privacy link opens WebActivity with ZenvoNoParameter's privacy URL in the extra
        // keyUrl.
        assertEquals(ZenvoNoParameter.get().privacyUrl, web.intent.getStringExtra("keyUrl"))
    }
}
