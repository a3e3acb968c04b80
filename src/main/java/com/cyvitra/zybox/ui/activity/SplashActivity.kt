/*
 * Runs the app's launch screen. It routes relaunches and brought-to-front intents straight to
 * MainActivity. Otherwise it waits for privacy consent, initialises the SDKs and then fetches the
 * OAID. After the OAID callback it requests rid, init data and box config. When the config call
 * succeeds it shows the last start-page advert with a countdown. Every path that gets past the
 * privacy step ends in skip(), which passes the incoming extras and a chosen page scheme to
 * MainActivity and finishes this activity.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.zenvono.lib.utils.NetworkUtil
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.drake.channel.receiveEvent
import com.drake.interval.Interval
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivitySplashBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickNoRepeat
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.manager.AdvertReportManager
import com.cyvitra.zybox.manager.CallingManager
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.JPushManager
import com.cyvitra.zybox.manager.UMManager
import com.cyvitra.zybox.manager.WeChatManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BoxConfig
import com.cyvitra.zybox.model.InitData
import com.cyvitra.zybox.model.PrivacyState
import com.cyvitra.zybox.model.RidModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.PrivacyDialogFragment
import com.cyvitra.zybox.util.AliYunLog
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.PhoneUtil
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.yunphone.model.QuickLaunchCloudModel
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.google.gson.reflect.TypeToken
import com.sq.sdk.cloudgame.CloudSdkSuper
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The back key is swallowed in both onKeyDown and onKeyUp, so the splash can only leave through
 * skip(), finish() or MainActivity starting.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    companion object {
        /**
         * Length of the advert countdown, in seconds of the Interval's TimeUnit.SECONDS ticks.
         */
        const val SKIP_COUNTDOWN = 3L
    }

    /**
     * Steps run in a fixed order. The click id is reported before any early exit, so it is sent
     * even when the activity finishes at once. The referrer is stored before the brought-to-front
     * check, so both paths keep it.
     */
    override fun initActivity() {
        intent.getStringExtra("sdk_click_id")?.let { clickId ->
            if (clickId.isNotBlank()) {
                // Blank click ids are ignored; only a non-blank value triggers the rid request.
                PublicRequestManager.requestBoxRid(clickId)
            }
        }
        // When the task already exists and the launcher resends its MAIN intent, this extra splash
        // is closed so the running task is shown instead of restarting the startup flow.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action.equals(Intent.ACTION_MAIN)) {
            finish()
            return
        }
        // The from_pkg extra wins; when it is absent or blank, the referrer falls back to the activity's
        // private mReferrer field, read by reflection.
        CallingManager.referrer =
            (intent.getStringExtra("from_pkg")?.takeIf { it.isNotBlank() } ?: ReflectUtils.reflect(this@SplashActivity).field("mReferrer").get<String>()).ifNullOrBlank()
        // When the task is brought to front, consent, SDK init and the advert are skipped. A cloud
        // phone id or a data URI is forwarded to MainActivity and the splash closes. When both are
        // present, MainActivity is started twice.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT > 0) {
            intent.getStringExtra("user_phone_id")?.let { id ->
                if (id.isNotBlank()) {
                    YunPhoneParameter.quickLaunchCloudModel = QuickLaunchCloudModel(id, intent.getIntExtra("cloudPhoneType", 2))
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("key_page_scheme", "zybox://go_tab?tabIndex=2")
                    ActivityUtils.startActivity(intent)
                }
            }
            if (intent.data != null) {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("key_page_scheme", this.intent.data.toString())
                ActivityUtils.startActivity(intent)
            }
            finish()
            return
        }
        BarUtils.setNavBarVisibility(this, false)
        StatisticManager.appStart(CallingManager.referrer)
        privacyIntercept()
    }

    /**
     * Consent is checked first because the SDK setup in tryGetPrivacyData runs only after
     * agreement, whether stored or given now.
     */
    private fun privacyIntercept() {
        if (SPStaticUtils.getBoolean("PrivacyState_isAgree", false)) {
            tryGetPrivacyData()
            return
        }
        val dialog = PrivacyDialogFragment()
        dialog.show(supportFragmentManager, "PrivacyDialogFragment")
        // The dialog's answer arrives as a PrivacyState event. Agreement is persisted so later
        // launches skip the dialog, and declining closes the app's splash without starting
        // anything.
        receiveEvent<PrivacyState> { privacyState ->
            UMConfigure.submitPolicyGrantResult(this@SplashActivity, privacyState.isAgree)
            if (privacyState.isAgree) {
                SPStaticUtils.put("PrivacyState_isAgree", true)
                tryGetPrivacyData()
            } else {
                finish()
            }
        }
    }

    /**
     * The OAID callback drives the rest of startup. JPush, WeChat and every request wait for it,
     * so a non-blank oaid is already set on ZenvoNoParameter before the requests go out. The
     * callback work is posted to the UI thread.
     */
    private fun tryGetPrivacyData() {
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        PhoneUtil.init(this)
        // The second argument is true whenever AppUtil reports a non-online environment.
        CloudSdkSuper.onAppCreate(application, !AppUtil.isOnlineEnv())
        UMManager.init(this)
        UMConfigure.getOaid(this) { oaid ->
            if (!oaid.isNullOrBlank()) {
                ZenvoNoParameter.get().oaid = oaid
            }
            ThreadUtils.runOnUiThread {
                JPushManager.init(this)
                WeChatManager.init(this)
                requestData()
            }
        }
    }

    /**
     * requestRid and the config request both start here. The advert is fetched only after a config
     * with code 0 has been stored in GlobalParameter.
     */
    private fun requestData() {
        requestRid()
        boxRequest("api/config/get") { json ->
            val result: ApiResult<BoxConfig>? = GsonUtils.getGson().fromJson(json, object : TypeToken<ApiResult<BoxConfig>>() {}.type)
            if (result != null && result.code == 0) {
                GlobalParameter.boxConfig = result.data
                getBoxAdvert()
            } else {
                // On failure a message is shown and the app moves on without the advert.
                showCenterMessage(result?.message)
                // A null result, for example from an empty body, shows a null message and still
                // moves on.
                skip()
            }

        }
    }

    /**
     * 倒计时
     */
    private fun splashCountdown() {
        binding.skip.visibility = View.VISIBLE
        // Ticks once per second between SKIP_COUNTDOWN and 0, updating the skip label each time.
        // The finish block then opens MainActivity. life(this) ties the timer to this activity's
        // lifecycle.
        val interval = Interval(0L, 1L, TimeUnit.SECONDS, SKIP_COUNTDOWN).life(this).subscribe { progress ->
            binding.skip.text = getString(R.string.splash_skip_format, progress.toString())
        }.finish {
            skip()
        }.start()
        // A tap stops the timer; clickNoRepeat guards against repeated taps.
        binding.skip.clickNoRepeat {
            interval.stop()
        }
    }

    /**
     * A stored rid is reused without a network call. Otherwise one is fetched and cached under
     * "__rid" only when the response has code 0 and a non-blank rid. requestInit is called right
     * away in both cases and does not wait for that response.
     */
    private fun requestRid() {
        val rRid = SPUtils.getInstance().getString("__rid")
        if (!rRid.isNullOrBlank()) {
            ZenvoNoParameter.get().rrid = rRid
        } else {
            AFApiCore.opsRequest("api/real_rid", null, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onResult(text: String?) {
                    val result: ApiResult<RidModel>? = GsonUtils.getGson().fromJson(text, object : TypeToken<ApiResult<RidModel>>() {}.type)
                    if (result != null && result.code == 0) {
                        if (result.data?.rid.isNullOrBlank().not()) {
                            ZenvoNoParameter.get().rrid = result.data?.rid
                            SPUtils.getInstance().put("__rid", result.data?.rid)
                        }
                    }
                }

                // Errors are ignored, so rrid stays unset here and requestInit's fallback may fill
                // it.
                override fun onError(error: Int, errorMsg: String?) {
                }
            }))
        }
        requestInit()
    }

    private fun requestInit() {
        // The payload always has deviceMac; wifiName and wifiMac are added only when non-blank.
        // For example, with an SSID but a blank BSSID it becomes {"deviceMac":…,"wifiName":…},
        // which is sent as a string.
        val mac = JSONObject()
        mac.put("deviceMac", DeviceUtils.getMacAddress())
        NetworkUtil.getWifiInfo(this)?.let { wifiInfo ->
            if (wifiInfo.ssid.isNullOrBlank().not()) {
                mac.put("wifiName", wifiInfo.ssid)
            }
            if (wifiInfo.bssid.isNullOrBlank().not()) {
                mac.put("wifiMac", wifiInfo.bssid)
            }
        }
        coreRequest(
            "api/app/init",
            hashMapOf(
                "wifi_mac" to mac.toString(),
                "device_info" to com.zenvono.lib.utils.DeviceUtils.getDeviceInfo(this)
            )
        ) { json ->
            val result: ApiResult<InitData>? = GsonUtils.getGson().fromJson(json, object : TypeToken<ApiResult<InitData>>() {}.type)
            if (result != null && result.code == 0) {
                ZenvoNoParameter.get().ticket = result.data?.ticket
                // If the init reply arrives before the rid reply, rrid takes the retailer value
                // and is overwritten when the rid arrives. A failed init does nothing, and the
                // startup flow goes on.
                if (ZenvoNoParameter.get().rrid.isNullOrBlank()) {
                    ZenvoNoParameter.get().rrid = ZenvoNoParameter.get().retailer
                }
                GlobalParameter.initData = result.data
                StatisticManager.init()
                if (AppUtil.isOnlineEnv()) {
                    AliYunLog.initProducer(this)
                }
                // The flag defaults to true, so requestBoxRid runs once after the first successful
                // init and never again.
                if (SPStaticUtils.getBoolean("is_first_installed", true)) {
                    PublicRequestManager.requestBoxRid()
                    SPStaticUtils.put("is_first_installed", false)
                }
            }
        }
    }

    private fun getBoxAdvert() {
        // Only the last item of the returned list is shown. An empty or null list goes straight to
        // MainActivity with no countdown.
        PublicRequestManager.requestAdvertData(this, 1) { datas ->
            if (!datas.isNullOrEmpty()) {
                datas.last().let { bannerModel ->
                    binding.image.load(bannerModel.image, result = { success, _ ->
                        if (success == true) {
                            // The image starts one screen height above its place and slides down
                            // over 500 ms, only once loading succeeds. The exposure event is
                            // logged whether or not the image loads.
                            binding.image.y = -ScreenUtils.getAppScreenHeight().toFloat()
                            binding.image.animate()
                                .translationY(0f)
                                .setDuration(500L)
                                .start()
                        }
                    })
                    binding.image.setOnClickListener {
                        skip(bannerModel.url)
                        AdvertReportManager.report(bannerModel.package_id)
                        StatisticManager.startPageClick(bannerModel.id.toString(), bannerModel.image, bannerModel.url)
                    }
                    StatisticManager.pageEventStatisticWithPosition("start_page_exposure", bannerModel, 0)
                }
                splashCountdown()
            } else skip()
        }
    }

    /**
     * All incoming extras are copied. The page scheme is chosen in order: a cloud phone id, then
     * the data URI, then the tab scheme when isShowDownload is false. With none of these, no
     * scheme is added.
     */
    private fun skip(url: String = "") {
        val intent = Intent(this, MainActivity::class.java)
        this.intent.extras?.let { bundle -> intent.putExtras(bundle) }
        if (url.isBlank().not()) {
            // A blank url, as from the countdown or a failed request, adds no keyUrl; only an
            // advert tap passes one.
            intent.putExtra("keyUrl", url)
        }
        val id = this.intent.getStringExtra("user_phone_id")
        if (!id.isNullOrBlank()) {
            YunPhoneParameter.quickLaunchCloudModel = QuickLaunchCloudModel(id, this.intent.getIntExtra("cloudPhoneType", 2))
            intent.putExtra("key_page_scheme", "zybox://go_tab?tabIndex=2")
        } else if (this.intent.data != null) {
            intent.putExtra("key_page_scheme", this.intent.data.toString())
        } else if (AppUtil.isShowDownload().not()){
            intent.putExtra("key_page_scheme", "zybox://go_tab?tabIndex=2")
        }
        ActivityUtils.startActivity(intent)
        ActivityUtils.finishActivity(this, true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyUp(keyCode, event)
    }
}
