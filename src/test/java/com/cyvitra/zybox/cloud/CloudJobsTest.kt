/*
 * Runs the app's cloud phone flows under Robolectric against the replacement server: list,
 * transfer, level change, renewal, buying, and the play session. It also tests player parts (cell
 * info reporting, app messages, retry, blur thumb) in isolation. Before each test, fresh() copies
 * the seed's machine list back into the server's store in place, so edits made through machine()
 * do not reach the next test. The shared helpers wait with a moving clock, and tap waits out the
 * app's 500 ms double-tap guard before each click. Flows run from a real launch: consent, password
 * login, main screen, then the 云手机 tab.
 */
package com.cyvitra.zybox.cloud

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import com.cylara.acsdk.adapter.AcsInputEx
import com.cylara.acsdk.player.StreamPlayer
import com.cylara.acsdk.sensor.LocationControl
import com.cylara.acsdk.widget.PlayerFragment
import com.cylara.acsdk.widget.SimplePlayerActivity
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.start.Shell
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.ui.activity.BuyCloudPhoneActivity
import com.sq.sdk.cloudgame.CloudSdk
import com.sq.sdk.cloudgame.ICloudSdkApi
import com.sq.sdk.cloudgame.pro.CloudPluginSdk
import com.sq.sdk.cloudgame.ui.CloudPlayerActivity
import com.google.gson.JsonArray
import com.cylara.acsdk.adapter.AcsPlayer
import com.zallevan.client.player.RetryHelper
import com.zallevan.client.player.StreamPlayer as ClientStreamPlayer
import com.zallevan.client.widget.CloudAppBlurLoadingView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.player.api.client.PlayerController
import zyserver.ReplacementServer

/** The player a SimplePlayerActivity's daemon service hands out; message passes an app message from the cloud side. */
class DaemonPlayer : StreamPlayer(), PlayerController {
    /**
     * Makes create() a Java static method on DaemonPlayer, in addition to the plain constructor.
     */
    companion object {
        @JvmStatic fun create() = DaemonPlayer()
    }

    /**
     * Passes a JSON object with a single "message" key to the listener registered under
     * "appMessage". The !! fails if the player has no such listener yet.
     */
    fun message(text: String) = messageListeners["appMessage"]!!.onResult(JSONObject().put("message", text))
}

/** Cloud phones: the list and its management, buying, and the play session, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CloudJobsTest {
    /**
     * A single driver follows the screens the app starts during one test.
     */
    private val d = AppDriver()

    companion object {
        // Lives in the companion, so it outlasts each test. The first test to run captures it, and
        // every later test restores from that copy.
        private var seedMachines: JsonArray? = null
    }

    @Before
    fun fresh() {
        // the server outlives one test: each test starts from the seed's machines
        val machines = AppDriver.server().store().seedObj("cloud").getAsJsonArray("machines")
        // Deep-copied, so later edits to the store's machines cannot change the saved seed.
        if (seedMachines == null) seedMachines = machines.deepCopy()
        // Emptied and refilled in place rather than replaced, since the store keeps its own
        // reference to this array.
        while (machines.size() > 0) machines.remove(0)
        // Copied again on each restore, so this test's edits never reach seedMachines.
        machines.addAll(seedMachines!!.deepCopy())
        Shell.freshServer()
    }

    /** Destroys this test's screens: blankj's ActivityUtils would start the next test's screens from a stale one. */
    @After
    fun close() = Shell.reset()

    /** Runs the app until the condition holds, its clock moving with real time (delayed tasks and animations run). */
    private fun waitUntil(ms: Long, condition: () -> Boolean) = AppDriver.waitWithClock(ms) { condition() }

    private fun follow(cls: Class<out Activity>, ms: Long = 15000): Activity {
        // Each poll lets the driver pick up newly started screens before checking the current one.
        val ok = waitUntil(ms) { d.followStarted(); cls.isInstance(d.current()) }
        // On failure, the message names the screen reached and adds the last 15 server calls.
        assertTrue("did not reach ${cls.simpleName}, now ${d.current()}\n${AppDriver.dump()}\n" +
            ReplacementServer.calls().takeLast(15).joinToString("\n"), ok)
        return d.current()!!
    }

    /** Launcher, consent, password login as zhangwei: the main screen. */
    private fun login(): Activity {
        // The empty string launches with no link, as from the launcher.
        d.launch("")
        // The first consent dialog is awaited but not asserted: the null-safe click skips it if it
        // never showed.
        waitUntil(5000) { AppDriver.findText("同意") != null }
        AppDriver.findText("同意")?.performClick()
        val login = follow(LoginActivity::class.java, 30000)
        login.findViewById<EditText>(R.id.tv_name).setText("zhangwei")
        login.findViewById<EditText>(R.id.tv_pwd).setText("123456")
        tap(login.findViewById(R.id.btn_login))
        // After the login tap a second consent must appear, and this one is asserted. Login
        // completes only after it is accepted.
        assertTrue(waitUntil(3000) { AppDriver.findText("同意") != null })
        AppDriver.findText("同意")!!.performClick()
        // Waits for both a logged-in user and the login screen closing before it follows to the
        // main screen.
        assertTrue("no login", waitUntil(10000) { UserManager.isLogin() && login.isFinishing })
        return follow(MainActivity::class.java)
    }

    /** 在玩 tab, then its 云手机 tab: the list of the server's machines. */
    private fun cloudList(): Activity {
        val main = login()
        // The link selects tab index 1 of the main screen.
        SchemeManager.open("zybox://go_tab?tabIndex=1")
        assertTrue("no cloud tab\n${AppDriver.dump()}", waitUntil(10000) { AppDriver.findText("云手机") != null })
        tap(AppDriver.findText("云手机"))
        assertTrue("no machines\n${AppDriver.dump()}\n" +
            ReplacementServer.calls().filter { it.startsWith("CLOUD") }.joinToString("\n") { it.take(120) }, waitUntil(15000) { AppDriver.findText("云手机1号") != null })
        return main
    }

    /** Taps a view after the app's 500 ms double-tap guard has passed. */
    private fun tap(v: View?) {
        Thread.sleep(550) // the guard reads the wall clock
        // Also moves the looper's clock 600 ms on, so guards that read the looper's clock have
        // passed too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // performClick must report a handled click, so a tap on a view with no listener fails
        // here.
        assertTrue("nothing to tap\n${AppDriver.dump()}", v != null && v.performClick())
        AppDriver.idle()
    }

    /**
     * Returns the first shown view with the id in window order, dialogs included.
     */
    private fun view(id: Int): View? = AppDriver.windows().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }

    /** Taps the nearest clickable view around this text. */
    private fun tapText(text: String) {
        assertTrue("no \"$text\"\n${AppDriver.dump()}", waitUntil(8000) { AppDriver.findText(text) != null })
        var v: View? = AppDriver.findText(text)
        // Climbs to the nearest clickable ancestor. If none exists, v ends as null and tap's
        // assertion fails.
        while (v != null && !v.isClickable) v = v.parent as? View
        tap(v)
    }

    /** This test's calls (the server's log outlives one test). */
    private fun calls(path: String) = Shell.calls().filter { it.contains(path) }

    /**
     * The machine's live record in the server's seed store. Changing it changes what the server
     * serves, and first() throws if no machine has the id.
     */
    private fun machine(id: String) = ReplacementServer.current().store().seedObj("cloud").getAsJsonArray("machines")
        .map { it.asJsonObject }.first { it.get("user_phone_id").asString == id }

    @Test
    fun listShowsTheServersMachines() {
        cloudList()
        assertNotNull(AppDriver.findText("挂机2号"))
        // Capping the count at one makes the check mean "at least one login call": three calls
        // give 3.coerceAtMost(1) = 1, zero calls give 0.
        assertEquals(1, calls("CLOUD api/ucuser/login").size.coerceAtMost(1))
        assertTrue(calls("CLOUD api/yun_phone/machine/list").isNotEmpty())
    }

    @Test
    fun listShowsWhenTheOtherSuppliersTokenIsRefused() {
        // the second machine is another supplier's and has run out: its token is refused
        machine("cp-200001-2").addProperty("supplier", "huoshan")
        // An end_ts of 1 lies far in the past, so the machine counts as expired. The test passes
        // only if cloudList still finds the machines.
        machine("cp-200001-2").addProperty("end_ts", 1L)
        cloudList()
    }

    @Test
    fun listShowsWhenTheFirstMachinesTokenIsRefused() {
        machine("cp-200001-1").addProperty("end_ts", 1L)
        cloudList()
    }

    /** The card's remaining-time row opens the machine's more-operations sheet. */
    private fun moreOperations(name: String) {
        // Walks up from the machine's name to the first ancestor holding a shown time_layout,
        // which is that machine's card. first() throws when no card is found.
        val time = generateSequence(AppDriver.findText(name) as View?) { it.parent as? View }
            .mapNotNull { it.findViewById<View>(R.id.time_layout)?.takeIf { v -> v.isShown } }.first()
        tap(time)
    }

    @Test
    fun transferIsRefusedWithAWrongCodeAndDoneWithTheRightOne() {
        cloudList()
        moreOperations("云手机1号")
        tapText("云机转移")
        // The transfer dialog must have made its phone number lookup before an account is typed.
        assertTrue(waitUntil(5000) { calls("api/yun_phone/phone/number").isNotEmpty() })
        (view(R.id.et_account) as EditText).setText("10002")
        tap(view(R.id.tv_confirm))
        // zhangwei has a mobile: the SMS check, which sends its code at once
        assertTrue(waitUntil(8000) { ReplacementServer.lastSmsCode("13800138000") != null && calls("phone/send_sms").isNotEmpty() })
        val right = ReplacementServer.lastSmsCode("13800138000")!!
        (view(R.id.et_account) as EditText).setText(if (right == "000000") "111111" else "000000")
        tap(view(R.id.tv_confirm))
        assertTrue(waitUntil(8000) { AppDriver.findText("验证码错误") != null })
        // After the wrong code the owner must be unchanged.
        assertEquals("zhangwei", machine("cp-200001-1").get("owner").asString)
        // the right code: the machine is lina88's (通行证ID 10002) and leaves this list
        (view(R.id.et_account) as EditText).setText(right)
        tap(view(R.id.tv_confirm))
        assertTrue(waitUntil(8000) { machine("cp-200001-1").get("owner").asString == "lina88" })
        // The success view shows and the machine's card leaves this user's list.
        assertTrue(waitUntil(8000) { view(R.id.tv_ok) != null && AppDriver.findText("云手机1号") == null })
    }

    @Test
    fun buyScreensOrderCarriesTheProductAndCoupon() {
        login()
        SchemeManager.open("zybox://go_cloud_buy")
        val buy = follow(BuyCloudPhoneActivity::class.java)
        assertTrue("no coupons\n${AppDriver.dump()}", waitUntil(10000) { calls("BOX api/pay/order/coupons").isNotEmpty() })
        // The coupon row has to show before paying, so the pay request can carry a coupon.
        assertTrue(waitUntil(5000) { buy.findViewById<View>(R.id.coupon_layout).isShown })
        // pay with Alipay (WeChat isn't installed here)
        tap(buy.findViewById(R.id.alipay_layout))
        tap(buy.findViewById(R.id.tv_pay))
        assertTrue("no pay\n${AppDriver.dump()}\n" + ReplacementServer.calls().takeLast(8).joinToString("\n"),
            waitUntil(10000) { calls("BOX api/pay/alipay/request").isNotEmpty() })
        // The latest order is used: a test may create more than one.
        val order = calls("BOX api/pay/order/create").last()
        // Accepts JSON or form encoding. For example, "goods_id":"p-12" and goods_id=p-12 both
        // give p-12.
        val goods = Regex("goods_id[\":=]+([\\w-]+)").find(order)!!.groupValues[1]
        assertTrue(order, goods.startsWith("p-"))
        assertTrue(order, order.contains("标准版") || order.contains("高配版"))
        val pay = calls("BOX api/pay/alipay/request").last()
        // The pay request must carry a coupon key of the form CK followed by word characters.
        assertTrue(pay, Regex("coupon_key[\":=]+CK\\w+").containsMatchIn(pay))
    }

    @Test
    fun productWithoutPricesOrdersNothing() {
        // a product on the list with no price on sale yet
        val products = AppDriver.server().store().seedObj("cloud").getAsJsonArray("products")
        // An empty prices array gives the product nothing to order.
        val bare = com.google.gson.JsonParser.parseString("""{"id": 3, "name": "尊享版", "descr": "即将开售", "is_default": 0, "prices": []}""")
        // products is not reset by fresh(), so the finally block must remove the addition.
        products.add(bare)
        try {
            login()
            SchemeManager.open("zybox://go_cloud_buy")
            val buy = follow(BuyCloudPhoneActivity::class.java)
            assertTrue(waitUntil(10000) { calls("BOX api/pay/order/coupons").isNotEmpty() })
            // The third tab, which the test takes to be the bare product added above.
            tap(buy.findViewById<android.view.ViewGroup>(R.id.tab_layout).getChildAt(2))
            tap(buy.findViewById(R.id.alipay_layout))
            tap(buy.findViewById(R.id.tv_pay))
            // no order for the product seen before
            assertFalse(waitUntil(3000) { calls("BOX api/pay/order/create").isNotEmpty() })
        } finally {
            products.remove(bare)
        }
    }

    @Test
    fun playSessionStartsReportsChangesQualityAndCloses() {
        cloudList()
        tapText("云手机1号")
        val player = follow(CloudPlayerActivity::class.java) as CloudPlayerActivity
        // The session token must have been fetched before the player opened.
        assertTrue("no token", calls("CLOUD api/yun_phone/config/client_token").isNotEmpty())
        // the stream's first picture: the app reports the started phone
        assertTrue(waitUntil(15000) { calls("CLOUD api/yun_phone/machine/report").isNotEmpty() })
        // Status 3 is the value the server stores after the report, and the report comes with the
        // stream's first picture.
        assertTrue(waitUntil(5000) { machine("cp-200001-1").get("running_status").asInt == 3 })
        assertEquals("cp-200001-1", CloudAppManager.launchData?.user_phone_id)

        // menu: quality
        assertTrue(waitUntil(5000) { player.findViewById<View>(R.id.quality_layout) != null })
        tap(player.findViewById(R.id.quality_layout))
        tapText("高清")
        tap(view(R.id.tv_confirm))
        AppDriver.idle()
        assertEquals("高清", player.findViewById<TextView>(R.id.tv_quality).text.toString())
        // The quality must change in the plugin's session, not only on the label.
        assertEquals(ICloudSdkApi.QualityLevel.HIGH, CloudPluginSdk.getInstance().session.quality)

        // menu: rename sticks on the server and on the next list
        tap(player.findViewById(R.id.name_edit_layout))
        assertTrue(waitUntil(3000) { view(R.id.et_input) != null })
        (view(R.id.et_input) as EditText).setText("我的主力机")
        tap(view(R.id.tv_confirm))
        // The rename is checked on the server first. The label follows later, per the note below.
        assertTrue(waitUntil(8000) { machine("cp-200001-1").get("name").asString == "我的主力机" })
        // the label follows on the state event, which the main dispatcher delivers after the answer
        assertTrue(waitUntil(3000) { player.findViewById<TextView>(R.id.tv_cloud_phone_name).text.toString() == "我的主力机" })

        // close
        CloudSdk.getInstance().stop(player)
        assertTrue(waitUntil(5000) { player.isFinishing || player.isDestroyed })
        assertFalse(CloudAppManager.launchData?.user_phone_id == "cp-200001-1" && !player.isFinishing)
    }

    @Test
    fun startLogLeavesOutTheSessionsKeys() {
        // AliYunLog's private static client is read by reflection. It is nulled in finally, so
        // later tests run without this producer.
        val client = com.cyvitra.zybox.util.AliYunLog::class.java.getDeclaredField("client").apply { isAccessible = true }
        com.cyvitra.zybox.util.AliYunLog.initProducer(RuntimeEnvironment.getApplication())
        try {
            cloudList()
            tapText("云手机1号")
            follow(CloudPlayerActivity::class.java)
            // Reads the client again on every call, because initProducer may set it only after the
            // flow starts.
            val logs = { (client.get(null) as com.aliyun.sls.android.producer.LogProducerClient).logs }
            assertTrue(waitUntil(5000) { logs().any { it.content["_type"] == "start_cloud_phone" } })
            val log = logs().last { it.content["_type"] == "start_cloud_phone" }.content["tokenData"]!!
            // Neither the machine's session_token nor any quoted value starting with sk- may
            // appear in the start log's tokenData.
            assertFalse(log, log.contains(machine("cp-200001-1").get("session_token").asString))
            assertFalse(log, log.contains("\"sk-"))
            val tokenLog = logs().last { it.content["_type"] == "start_cloud_token" }.content["tokenData"]!!
            // The token log is checked for the same session_token. last() throws if no
            // start_cloud_token entry was logged.
            assertFalse(tokenLog, tokenLog.contains(machine("cp-200001-1").get("session_token").asString))
        } finally {
            client.set(null, null)
        }
    }

    @Test
    fun levelChangeSticks() {
        cloudList()
        moreOperations("云手机1号")
        tapText("套餐换挡")
        // The sheet must offer the Lv2 level before confirming. The confirm step opens a second
        // dialog whose tv_sure makes the change.
        assertTrue(waitUntil(5000) { AppDriver.findText("云手机-Lv2") != null })
        tap(view(R.id.tv_confirm))
        assertTrue(waitUntil(3000) { view(R.id.tv_sure) != null })
        tap(view(R.id.tv_sure))
        // is_high of 1 on the server, then the success text on screen.
        assertTrue(waitUntil(8000) { machine("cp-200001-1").get("is_high").asInt == 1 })
        assertTrue(waitUntil(5000) { AppDriver.findText("兑换成功") != null })
    }

    @Test
    fun renewalOrderNamesTheMachineAndEndsUnpaid() {
        cloudList()
        moreOperations("云手机1号")
        tapText("本机续费")
        val buy = follow(BuyCloudPhoneActivity::class.java)
        // The product query must name this machine, so the renewal screen is tied to it.
        assertTrue(waitUntil(10000) { calls("CLOUD api/yun_phone/goods/product").any { it.contains("cp-200001-1") } })
        assertTrue(waitUntil(5000) { buy.findViewById<View>(R.id.coupon_layout).isShown })
        tap(buy.findViewById(R.id.alipay_layout))
        tap(buy.findViewById(R.id.tv_pay))
        assertTrue(waitUntil(10000) { calls("BOX api/pay/alipay/request").isNotEmpty() })
        // The order names the machine being renewed.
        assertTrue(calls("BOX api/pay/order/create").last().contains("cp-200001-1"))
        // The order ends at the pay request and nothing is paid, so the machine's end_ts must
        // still hold this fixed value.
        assertEquals(1893456000L, machine("cp-200001-1").get("end_ts").asLong)
    }

    @Test
    fun addToDesktopPinsTheMachinesShortcut() {
        cloudList()
        tapText("云手机1号")
        val player = follow(CloudPlayerActivity::class.java)
        assertTrue(waitUntil(5000) { player.findViewById<View>(R.id.float_add_desktop) != null })
        tap(player.findViewById(R.id.float_add_desktop))
        assertTrue(waitUntil(3000) { view(R.id.tv_confirm) != null })
        tap(view(R.id.tv_confirm))
        val pinned = ShortcutManagerCompat.getShortcuts(player, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        // Exactly one shortcut is pinned, and its id is the machine's id.
        assertEquals(listOf("cp-200001-1"), pinned.map { it.id })
        // The shortcut's intent carries the machine id, so a tap on it can reopen the same phone.
        assertEquals("cp-200001-1", pinned[0].intent.getStringExtra("user_phone_id"))
    }

    /** A phone on the 46000 network, with fine location granted; the sensor report is cleared. */
    private fun cellPhone(): org.robolectric.shadows.ShadowTelephonyManager {
        // Fine location is granted so reportCellInfo reads cell data. AcsInputEx is made
        // controllable and its six-value sample cleared, so only this report fills it.
        shadowOf(AppDriver.app() as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AcsInputEx.controllable = true
        AcsInputEx.cellSample.values = FloatArray(6)
        // Android's network operator string is the country code followed by the network code.
        return shadowOf(AppDriver.app().getSystemService(TelephonyManager::class.java)).apply { setNetworkOperator("46000") }
    }

    @Test
    fun cellInfoIsReportedWithoutALegacyCellLocation() {
        // With an empty cell list and no cell location, only the operator fills the sample: 46000
        // splits into 460 and 0, stored at indexes 1 and 2.
        cellPhone().apply { setAllCellInfo(emptyList()); setCellLocation(null) }
        LocationControl.reportCellInfo()
        assertEquals(listOf(460f, 0f), AcsInputEx.cellSample.values.slice(1..2))
    }

    @Test
    fun cellInfoFallsBackToTheCellLocationWithoutACellList() {
        // A null cell list makes the report fall back to the GSM location. Its lac 4101 and cid
        // 20481 go to indexes 3 and 4.
        cellPhone().apply { setAllCellInfo(null); setCellLocation(GsmCellLocation().apply { setLacAndCid(4101, 20481) }) }
        LocationControl.reportCellInfo()
        assertEquals(listOf(4101f, 20481f), AcsInputEx.cellSample.values.slice(3..4))
    }

    @Test
    fun simplePlayerDropsAppMessagesItCannotActOn() {
        // The extra names DaemonPlayer's class as the daemon service from which the activity gets
        // its player.
        val intent = Intent(AppDriver.app(), SimplePlayerActivity::class.java).putExtra("daemonService", DaemonPlayer::class.java)
        val screen = Robolectric.buildActivity(SimplePlayerActivity::class.java, intent).setup()
        // The player is taken from the activity's PlayerFragment and cast, so message() can inject
        // app messages.
        val player = (screen.get().supportFragmentManager.findFragmentById(com.sq.sdk.cloudgame.R.id.fragment_player) as PlayerFragment).player as DaemonPlayer
        // Text that is not JSON, an object without an action, and the camera action all must start
        // no activity.
        listOf("not json", "{}", "{\"action\":\"camera\"}").forEach { player.message(it) }
        assertNull(shadowOf(screen.get()).nextStartedActivity)
        player.message("{\"action\":\"dialer\",\"data\":\"tel:10086\"}")
        // The dialer action must start an ACTION_DIAL intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen.get()).nextStartedActivity.action)
        screen.destroy()
    }

    @Test
    fun poorNetworkNoticeRetriesTheStreamSoon() {
        val player = ClientStreamPlayer.getInstance()
        // Cleared so retries from earlier tests cannot change when this retry is scheduled.
        RetryHelper.getInstance().reset()
        // A native notice with code -992 must queue retryRunnable on the main handler.
        player.handleNativeNotify(0, 0, AcsPlayer.AcsArgs().apply { code = -992 })
        assertTrue(player.mainHandler.hasCallbacks(player.retryRunnable))
        // Five seconds of looper time must be enough for the queued retry to run and leave the
        // handler.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse("the retry never ran", player.mainHandler.hasCallbacks(player.retryRunnable))
    }

    @Test
    fun blurLoadingViewShowsTheScreenThumb() {
        val view = CloudAppBlurLoadingView(RuntimeEnvironment.getApplication())
        // A 4×4 bitmap is enough; the check only needs a drawable to be set.
        view.setScreenThumb(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // The thumb is looked for among the view's direct ImageView children, and the first one
        // must hold a drawable.
        val thumbs = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<ImageView>()
        assertNotNull("the picture is not shown", thumbs.firstOrNull()?.drawable)
    }

    @Test
    fun rebootFromTheMenuRestartsTheMachine() {
        cloudList()
        tapText("云手机1号")
        val player = follow(CloudPlayerActivity::class.java) as CloudPlayerActivity
        // The session must be connected and the reboot button present before the test starts an
        // app.
        assertTrue(waitUntil(5000) { player.session.isConnected && player.findViewById<View>(R.id.sq_cloudplay_ctrl_panel_btn_reboot) != null })
        val session = player.session
        // Starting an app gives the session a running app, which the reboot must clear.
        session.startGame("com.example.game", "cloudphone")
        tap(player.findViewById(R.id.sq_cloudplay_ctrl_panel_btn_reboot))
        assertTrue(waitUntil(3000) { view(R.id.tv_confirm) != null })
        tap(view(R.id.tv_confirm))
        assertTrue(waitUntil(5000) { player.isFinishing || player.isDestroyed })
        // After the reboot is confirmed and the player closes, the session has no running app
        // left.
        assertEquals("the machine was not restarted", null, session.runningApp)
    }
}
