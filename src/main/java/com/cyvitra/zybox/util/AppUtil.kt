/*
 * Collects app-wide helpers for the box client: build and channel flags, installed-APK timestamps,
 * download path mapping, game downloads, home tab assembly, the Wi-Fi prompt and app exit. The
 * three environment flags are read once, when the object is first touched, and are cached.
 * downloadGame fetches package details from the server and hands them to a DownloadBtn that is
 * never placed in a layout, then clicks it in code so the button's own download flow runs.
 * createHomeFragments adds fragments and tab views in lockstep, so list index and tab position
 * always match.
 */
package com.cyvitra.zybox.util

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.zenvono.libx.HttpX
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ViewUtils
import com.drake.channel.sendEvent
import com.dylanc.viewbinding.getBinding
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeTabLayoutBinding
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.RunDownloadEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.fragment.BBSContainerFragment
import com.cyvitra.zybox.ui.fragment.TabFeaturedFragment
import com.cyvitra.zybox.ui.fragment.TabNewMineFragment
import com.cyvitra.zybox.ui.fragment.TabPlayingFragment
import com.cyvitra.zybox.ui.fragment.WebDecorateFragment
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import java.io.File
import com.blankj.utilcode.util.GsonUtils

object AppUtil {

    /**
     * Any channel meta-data value other than "origin", including a missing one, counts as a
     * channel package.
     */
    private val isChannelPackage: Boolean = MetaDataUtils.getMetaDataInApp("channel_value") != "origin"
    private val isOnlineEnv: Boolean = StringUtils.getString(R.string.app_build_type) == "online"
    /**
     * Returns the last-modified time of the installed APK file. It returns 0 for a blank name, a
     * package that is not installed (the lookup exception is swallowed), or a disabled app.
     */
    fun getAppLastModified(pkgName: String?): Long {
        if (StringUtils.isSpace(pkgName)) return 0
        val pm = Utils.getApp().packageManager
        try {
            val ai = pm.getApplicationInfo(pkgName!!, 0)
            if (ai.enabled) {
                val file = File(ai.sourceDir)
                return file.lastModified()
            }
        } catch (e: java.lang.Exception) {
        }
        return 0
    }

    private val isTestEnv: Boolean = StringUtils.getString(R.string.app_build_type) == "test"


    fun isChannelPackage(): Boolean {
        return isChannelPackage
    }

    fun isOnlineEnv(): Boolean {
        return isOnlineEnv
    }

    fun isTestEnv(): Boolean {
        return isTestEnv
    }

    /**
     * Matched by exact string equality in checkBBSLoginFreeUrl, so a path with a leading slash or
     * a query string will not match.
     */
    val bbsFreeUrl = arrayOf("api/v3/entry_menus", "api/v3/categories.options", "api/v3/advs", "api/v3/thread.stick", "api/v3/hot_category_topics.list", "api/v3/thread.list")

    /**
     * Keeps only the text after the last '/'. For example, ".../files/game.apk" becomes
     * "<dir>/game.apk". If the URL has no '/', the name falls back to pkg plus ".apk", so "abc"
     * with pkg "com.a" gives "<dir>/com.a.apk".
     */
    fun convertDownloadPath(download_url: String,pkg:String):String{
        return PathUtils.getFilesPathExternalFirst()+"/"+download_url.substringAfterLast('/',"${pkg}.apk")
    }

    fun downloadGame(context: Context, packageId: Int = -1, pkg: String = "") {
        LogUtils.iTag("download_package","download_package_id:$packageId  pkg:$pkg")
        // Does nothing unless the context can scope the request's lifecycle, at least one
        // identifier is given, and downloads are enabled in the box config.
        if (context is LifecycleOwner && (packageId != -1 || pkg.isNotBlank()) && isShowDownload()) {
            AFApiCore.boxRequest(
                "api/game/package", if (pkg.isNotBlank()) {
                    hashMapOf("yun_package" to pkg)
                } else {
                    hashMapOf("package_id" to packageId)
                }, LifecyclePlainTextResult(context, object : HttpX.IPlainTextResult {
                    override fun onResult(json: String) {
                        val result = GsonUtils.getGson()
                            .fromJson<ApiResult<GameEntity>?>(json, object : TypeToken<ApiResult<GameEntity>>() {}.type)
                        // Only a parsed result with code 0 is acted on; any other code or a null
                        // parse is dropped silently.
                        if (result != null && result.code == 0) {
                            if (result.data.`package`.isNullOrBlank()) {
                                "游戏信息为空！无法下载".showToast()
                            } else {
                                LogUtils.iTag("download:", "开始下载")
                                // The button is only used to drive its download logic. initState
                                // must run before callOnClick so the click acts on this game's
                                // package data.
                                val downloadBtn = DownloadBtn(context)

                                downloadBtn.initState(null,
                                    result.data.os,
                                    DownloadExtendInfo(result.data.`package`,
                                        result.data.name,
                                        result.data.icon,
                                        result.data.download_url,
                                        result.data.package_id,
                                        result.data.app_version,
                                    ),
                                    result.data.packages
                                )
                                downloadBtn.callOnClick()
                                // No "download started" toast when the app can already be launched
                                // or os equals 2, because the click did not start a normal
                                // download in those cases.
                                if (downloadBtn.isApkCanLaunch() || result.data.os == 2) {
                                    return
                                }
                                ("开始下载" + result.data.name + "，请在下载列表中查看进度").showToast()
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {

                    }

                })
            )
        }
    }

    fun downloadGameByEvent(pkg: String) {
        // Only posts the package name as an event; the actual download is started by whichever
        // subscriber handles RunDownloadEvent.
        sendEvent(RunDownloadEvent(pkg))
    }

    fun isShowDownload(): Boolean {
        // A missing box config counts as disabled.
        return GlobalParameter.getBoxConfig()?.channel_enable == true
    }

    private fun createTabView(name: String, imageId: Int): View {
        val view = ViewUtils.layoutId2View(R.layout.item_home_tab_layout)
        view.getBinding<ItemHomeTabLayoutBinding>().apply {
            tvText.setText(name)
            ivIcon.setImageResource(imageId)
        }
        // The tab name is stored under a view tag id so other code can identify a tab from its
        // view.
        view.setTag(R.id.home_tab_name, name)
        return view
    }

    /**
     * The order of add calls fixes the tab order: Featured, Playing, Community, the optional Mall
     * tab, then Mine. Each fragment and its tab view must be added together to keep indices
     * aligned.
     */
    fun createHomeFragments(bottomBar: DslTabLayout): List<BaseFragment<out ViewBinding>> {
        val fragments = mutableListOf<BaseFragment<out ViewBinding>>()
        fragments.add(TabFeaturedFragment())
        bottomBar.addView(
            createTabView(
                "精选", R.drawable.selector_home_tab_welfare_icon
            )
        )

        fragments.add(TabPlayingFragment())
        bottomBar.addView(
            createTabView(
                " 在玩", R.drawable.selector_home_tab_game_icon
            )
        )
        fragments.add(BBSContainerFragment())
        bottomBar.addView(
            createTabView(
                "社区", R.drawable.selector_home_tab_bbs_icon
            )
        )

        if (!GlobalParameter.getBoxConfig()?.mall_url.isNullOrBlank()) {
            val uri = Uri.parse(GlobalParameter.getBoxConfig()?.mall_url)
            val host = uri.host
            val scheme=uri.scheme
            BoxApp.baseTradeUrl = "$scheme://$host/"
            BoxApp.baseTradeApiUrl = "$scheme://$host/subaccountapi/"
            fragments.add(
                createWebFragment(GlobalParameter.getBoxConfig()?.mall_url)
            )

            bottomBar.addView(
                createTabView(
                    "交易", R.drawable.selector_home_tab_mall_icon
                )
            )
        }
        fragments.add(TabNewMineFragment())
        bottomBar.addView(
            createTabView(
                "我的", R.drawable.selector_home_tab_mine_icon
            )
        )

        return fragments
    }


    private fun createWebFragment(url: String?): WebDecorateFragment {

        // The URL is passed through arguments with an empty title; the fragment reads these keys
        // itself.
        return WebDecorateFragment().apply {
            arguments = bundleOf(
                "keyUrl" to url,
                "keyTitle" to "",
                "load_url_init" to false,
                "keyType" to 3,
            )

        }

    }

    fun checkWifi(context: Context, confirmInvoker: (() -> Unit)? = null) {
        // The prompt appears only off Wi-Fi and only until the user answers it once. On Wi-Fi, or
        // after it was answered, confirmInvoker runs immediately.
        if (!NetworkUtils.isWifiConnected() && SPStaticUtils.getBoolean("check_wifi", true)) {
            createGeneralDialog(context).asConfirm(
                StringUtils.getString(R.string.tip),
                StringUtils.getString(R.string.wifi_check_des),
                StringUtils.getString(R.string.cancel),
                StringUtils.getString(R.string.default_play),
                {
                    // Confirming saves the flag so the prompt never shows again, then continues
                    // with the action.
                    SPStaticUtils.put("check_wifi", false)
                    confirmInvoker?.invoke()
                },
                {
                    // Cancelling also saves the flag but does not run confirmInvoker, so the
                    // pending action is abandoned.
                    SPStaticUtils.put("check_wifi", false)
                },
                false,
                R.layout.dialog_check_wifi_layout
            ).show()
        } else {
            confirmInvoker?.invoke()
        }
    }

    fun checkBBSLoginFreeUrl(url: String): Boolean {
        return bbsFreeUrl.contains(url)
    }

    /**
     * 退出APP
     */
    fun exitApp() {
        // Analytics and statistics are told the app is closing before the process exits, since
        // nothing runs after exitApp.
        MobclickAgent.onKillProcess(BoxApp.appContext)
        StatisticManager.appClose()
        AppUtils.exitApp()
    }
}
