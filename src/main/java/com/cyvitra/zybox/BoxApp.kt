/*
 * Sets up app-wide services when the process starts and exposes the application context and trade
 * URLs to other code through the companion object. onCreate stores the context first, then
 * initializes networking, user, storage, logging, download and analytics helpers. It wipes Hawk
 * storage when the stored version code is behind the installed one, then sets the default loading,
 * empty and pull-to-refresh views. Finished downloads trigger an install of the downloaded file.
 */
package com.cyvitra.zybox

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.statelayout.StateConfig
import com.cyvitra.zybox.manager.CallingManager
import com.cyvitra.zybox.manager.UMManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.net.download.AriaDownloader
import com.cyvitra.zybox.net.download.XDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.view.BoxRefreshHeader
import com.cyvitra.zybox.ui.view.CustomClassicsFooter
import com.cyvitra.zybox.util.AppUtil
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class BoxApp:Application() {

    companion object{
        /**
         * lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext : Context

        var baseTradeUrl: String? = null
        var baseTradeApiUrl: String? = null

        /** Also called in the Java form from Kotlin. */
        @JvmName("appContextOf") fun getAppContext(): Context = appContext
        /**
         * The JvmName renames keep these functions from clashing on the JVM with the getters
         * Kotlin already generates for appContext and baseTradeUrl.
         */
        @JvmName("baseTradeUrlOf") fun getBaseTradeUrl(): String? = baseTradeUrl
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before any initializer below runs.
        BoxApp.appContext = this

        ZenvoNoParameter.get().init(this)
        UserManager.init(this)
        com.zenvono.lib.utils.SpUtil.init(this) // the web pages' storage (sdk.call "storage")
        Hawk.init(this).build()
        LogUtils.getConfig().apply {
            // Logging is on only when AppUtil.isOnlineEnv() returns false.
            setLogSwitch(!AppUtil.isOnlineEnv())
            setBorderSwitch(false)
        }
        XDownloadTask.init(AriaDownloader(this))
        // Only COMPLETE acts. The install path is recomputed from download_url and package rather
        // than read from the task itself.
        XDownloadTask.addListener(object : XDownloadTask.GlobalListener {
            override fun onNotify(task: XDownloadTask) {
                when (task.state) {
                    XDownloadState.COMPLETE -> {
                        AppUtils.installApp(AppUtil.convertDownloadPath(task.info.download_url,task.info.`package`))
                    }
                    else -> {}
                }
            }
        })
        UMManager.preInit(this)

        // clear cached data after an app upgrade
       if (SPStaticUtils.getInt(packageName+"_version", 0) < AppUtils.getAppVersionCode()) {
            // The stored version defaults to 0, so a first run with any positive version code also
            // clears Hawk.
            Hawk.deleteAll()
        }
        // Written after the comparison, so the next launch compares against this run's version
        // code.
        SPStaticUtils.put(packageName+"_version", AppUtils.getAppVersionCode())
        StateConfig.apply {
            emptyLayout = R.layout.page_empty_layout
            loadingLayout = R.layout.page_loading_layout
            // Runs each time the loading layout is shown, decoding a new GifDrawable from assets
            // every time.
            onLoading {
                val ivLoading = findViewById<GifImageView>(R.id.iv_loading)
                ivLoading.setImageDrawable(GifDrawable(assets, "page_loading.gif"))
            }
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            BoxRefreshHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            CustomClassicsFooter.REFRESH_FOOTER_NOTHING = StringUtils.getString(R.string.footer_tip)
            CustomClassicsFooter(context)
                .setFooterTextViewSize(12f)
                .setFooterTextViewColor(R.color.color_868891)
        }
        // CallingManager is passed as the Application.ActivityLifecycleCallbacks for every
        // activity.
        this.registerActivityLifecycleCallbacks(CallingManager)
    }


}
