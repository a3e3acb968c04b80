package com.cyvitra.zybox.cloud

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.start.Shell
import com.cyvitra.zybox.ui.activity.LoginActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.cyvitra.zybox.yunphone.ui.activity.BuyCloudPhoneActivity
import com.sq.sdk.cloudgame.CloudSdk
import com.sq.sdk.cloudgame.ICloudSdkApi
import com.sq.sdk.cloudgame.pro.CloudPluginSdk
import com.sq.sdk.cloudgame.ui.CloudPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import zyserver.ReplacementServer

/** Cloud phones: the list and its management, buying, and the play session, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CloudJobsTest {
    private val d = AppDriver()

    @Before
    fun fresh() {
        AppDriver.server()
        Shell.freshServer()
    }

    /** Destroys this test's screens: blankj's ActivityUtils would start the next test's screens from a stale one. */
    @After
    fun close() {
        val f = AppDriver::class.java.getDeclaredField("controllers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        for (c in (f.get(d) as List<ActivityController<out Activity>>).reversed()) {
            runCatching { if (!c.get().isDestroyed) c.pause().stop().destroy() }
        }
        AppDriver.idle()
        Shell.reset()
    }

    private fun follow(cls: Class<out Activity>, ms: Long = 15000): Activity {
        val ok = AppDriver.waitUntil(ms) { d.followStarted(); cls.isInstance(d.current()) }
        assertTrue("did not reach ${cls.simpleName}, now ${d.current()}\n${AppDriver.dump()}\n" +
            ReplacementServer.calls().takeLast(15).joinToString("\n"), ok)
        return d.current()!!
    }

    /** Launcher, consent, password login as zhangwei: the main screen. */
    private fun login(): Activity {
        d.launch("")
        AppDriver.waitUntil(5000) { AppDriver.findText("同意") != null }
        AppDriver.findText("同意")?.performClick()
        val login = follow(LoginActivity::class.java, 30000)
        login.findViewById<EditText>(R.id.tv_name).setText("zhangwei")
        login.findViewById<EditText>(R.id.tv_pwd).setText("123456")
        login.findViewById<View>(R.id.btn_login).performClick()
        assertTrue(AppDriver.waitUntil(3000) { AppDriver.findText("同意") != null })
        AppDriver.findText("同意")!!.performClick()
        assertTrue("no login", AppDriver.waitUntil(10000) { UserManager.isLogin() && login.isFinishing })
        return follow(MainActivity::class.java)
    }

    /** 在玩 tab, then its 云手机 tab: the list of the server's machines. */
    private fun cloudList(): Activity {
        val main = login()
        SchemeManager.open("zybox://go_tab?tabIndex=1")
        assertTrue("no cloud tab\n${AppDriver.dump()}", AppDriver.waitUntil(10000) { AppDriver.findText("云手机") != null })
        AppDriver.findText("云手机")!!.performClick()
        assertTrue("no machines\n${AppDriver.dump()}", AppDriver.waitUntil(15000) { AppDriver.findText("云手机1号") != null })
        return main
    }

    private fun view(id: Int): View? = AppDriver.windows().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }

    /** Taps the nearest clickable view around this text. */
    private fun tapText(text: String) {
        assertTrue("no \"$text\"\n${AppDriver.dump()}", AppDriver.waitUntil(8000) { AppDriver.findText(text) != null })
        var v: View? = AppDriver.findText(text)
        while (v != null && !v.isClickable) v = v.parent as? View
        assertTrue("\"$text\" not clickable", v!!.performClick())
        AppDriver.idle()
    }

    private fun calls(path: String) = ReplacementServer.calls().filter { it.contains(path) }

    private fun machine(id: String) = ReplacementServer.current().store().seedObj("cloud").getAsJsonArray("machines")
        .map { it.asJsonObject }.first { it.get("user_phone_id").asString == id }

    @Test
    fun listShowsTheServersMachines() {
        cloudList()
        assertNotNull(AppDriver.findText("挂机2号"))
        assertEquals(1, calls("CLOUD api/ucuser/login").size.coerceAtMost(1))
        assertTrue(calls("CLOUD api/yun_phone/machine/list").isNotEmpty())
    }

    @Test
    fun transferWithAWrongCodeIsRefused() {
        cloudList()
        // the card's remaining-time row opens the more-operations sheet
        val time = generateSequence(AppDriver.findText("云手机1号") as View?) { it.parent as? View }
            .mapNotNull { it.findViewById<View>(R.id.time_layout)?.takeIf { v -> v.isShown } }.first()
        time.performClick()
        tapText("云机转移")
        assertTrue(AppDriver.waitUntil(5000) { calls("api/yun_phone/phone/number").isNotEmpty() })
        (view(R.id.et_account) as EditText).setText("10002")
        view(R.id.tv_confirm)!!.performClick()
        // zhangwei has a mobile: the SMS check, which sends its code at once
        assertTrue(AppDriver.waitUntil(8000) { ReplacementServer.lastSmsCode("13800138000") != null && calls("phone/send_sms").isNotEmpty() })
        val right = ReplacementServer.lastSmsCode("13800138000")!!
        (view(R.id.et_account) as EditText).setText(if (right == "000000") "111111" else "000000")
        view(R.id.tv_confirm)!!.performClick()
        assertTrue(AppDriver.waitUntil(8000) { AppDriver.findText("验证码错误") != null })
        assertEquals("zhangwei", machine("cp-200001-1").get("owner").asString)
    }

    @Test
    fun buyScreensOrderCarriesTheProductAndCoupon() {
        login()
        SchemeManager.open("zybox://go_cloud_buy")
        val buy = follow(BuyCloudPhoneActivity::class.java)
        assertTrue("no coupons\n${AppDriver.dump()}", AppDriver.waitUntil(10000) { calls("BOX api/pay/order/coupons").isNotEmpty() })
        assertTrue(AppDriver.waitUntil(5000) { buy.findViewById<View>(R.id.coupon_layout).isShown })
        // pay with Alipay (WeChat isn't installed here)
        buy.findViewById<View>(R.id.alipay_layout).performClick()
        buy.findViewById<View>(R.id.tv_pay).performClick()
        assertTrue(AppDriver.waitUntil(10000) { calls("BOX api/pay/alipay/request").isNotEmpty() })
        val order = calls("BOX api/pay/order/create").last()
        val goods = Regex("goods_id[\":=]+([\\w-]+)").find(order)!!.groupValues[1]
        assertTrue(order, goods.startsWith("p-"))
        assertTrue(order, order.contains("标准版") || order.contains("高配版"))
        val pay = calls("BOX api/pay/alipay/request").last()
        assertTrue(pay, Regex("coupon_key[\":=]+CK\\w+").containsMatchIn(pay))
    }

    @Test
    fun playSessionStartsReportsChangesQualityAndCloses() {
        cloudList()
        tapText("云手机1号")
        val player = follow(CloudPlayerActivity::class.java) as CloudPlayerActivity
        assertTrue("no token", calls("CLOUD api/yun_phone/config/client_token").isNotEmpty())
        // the stream's first picture: the app reports the started phone
        assertTrue(AppDriver.waitUntil(15000) { calls("CLOUD api/yun_phone/machine/report").isNotEmpty() })
        assertTrue(AppDriver.waitUntil(5000) { machine("cp-200001-1").get("running_status").asInt == 3 })
        assertEquals("cp-200001-1", CloudAppManager.launchData?.user_phone_id)

        // menu: quality
        assertTrue(AppDriver.waitUntil(5000) { player.findViewById<View>(R.id.quality_layout) != null })
        player.findViewById<View>(R.id.quality_layout).performClick()
        tapText("高清")
        view(R.id.tv_confirm)!!.performClick()
        AppDriver.idle()
        assertEquals("高清", player.findViewById<TextView>(R.id.tv_quality).text.toString())
        assertEquals(ICloudSdkApi.QualityLevel.HIGH, CloudPluginSdk.getInstance().session.quality)

        // menu: rename sticks on the server and on the next list
        player.findViewById<View>(R.id.name_edit_layout).performClick()
        assertTrue(AppDriver.waitUntil(3000) { view(R.id.et_input) != null })
        (view(R.id.et_input) as EditText).setText("我的主力机")
        view(R.id.tv_confirm)!!.performClick()
        assertTrue(AppDriver.waitUntil(8000) { machine("cp-200001-1").get("name").asString == "我的主力机" })
        assertEquals("我的主力机", player.findViewById<TextView>(R.id.tv_cloud_phone_name).text.toString())

        // close
        CloudSdk.getInstance().stop(player)
        assertTrue(AppDriver.waitUntil(5000) { player.isFinishing || player.isDestroyed })
        assertFalse(CloudAppManager.launchData?.user_phone_id == "cp-200001-1" && !player.isFinishing)
    }
}
