/*
 * Application class that, in the main process only, sets up third-party SDKs, the ORM, lifecycle
 * tracking, the event bus and a background install thread. Its companion holds app-wide state: the
 * application context, the resumed activity, live activities, and user and token properties
 * delegated to StorageDelegate, with UserChangeHandler passed for the user. A
 * DownloadProgressEvent with status 4 marks the entry installing and queues its URL for
 * InstallQueueThread. It also reports and removes matching downReportInfos entries.
 */
package com.zenvono.game

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.multidex.MultiDexApplication
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.zenvono.game.Events.DownloadProgressEvent
import com.zenvono.game.Events.GameIdEvent
import com.zenvono.game.Events.PackageEvent
import com.zenvono.game.data.cache.storage.StorageDelegate
import com.zenvono.game.data.entities.DownInfoBean
import com.zenvono.game.data.entities.DownReportInfo
import com.zenvono.game.data.entities.Token
import com.zenvono.game.data.entities.User
import com.zenvono.game.data.source.local.dao.UserDao
import com.zenvono.game.data.source.remote.ApiRequest2
import com.zenvono.game.ext.ToastUtils
import com.zenvono.game.helper.DownloadHelper
import com.zenvono.game.helper.ReportHelper
import com.zenvono.game.ui.GameActivity
import com.zenvono.game.ui.discovery.DownloadNotifier
import com.zenvono.game.util.ApkInstaller
import com.zenvono.game.util.SettingUtil
import com.google.gson.reflect.TypeToken
import com.orm.SugarContext
import com.orm.SugarRecord
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue

class GameApp : MultiDexApplication(), Application.ActivityLifecycleCallbacks {
    /**
     * Created and started only in onCreate's main-process branch; calling startInstall in any
     * other process reads an uninitialized lateinit and throws.
     */
    private lateinit var installQueueThread: InstallQueueThread
    inner class InstallQueueThread : Thread() {
        private val urlQueue = LinkedBlockingQueue<String>()
        fun enqueue(url: String) {
            urlQueue.add(url)
        }

        /**
         * Loops forever. take() blocks until a URL is queued, so installs run one at a time in
         * enqueue order. After each install the cached bean's installing flag is cleared and
         * PackageEvent(url, false) is posted, mirroring startInstall.
         */
        override fun run() {
            while (true) {
                val url = urlQueue.take()
                val file = DownloadManager2.getDownloadFile(url)
                ApkInstaller.install(file.absolutePath)
                val downInfoBean = ManagerProvider.downloadCache().get(url) as DownInfoBean?
                downInfoBean?.installing = false
                EventBusHelper.post(PackageEvent(url, false))
            }
        }
    }

    private fun initManagers() {
        ManagerProvider.userDataCache().clear()
        ManagerProvider.userStateCache().clear()
    }

    /**
     * Sets the flag and posts PackageEvent(url, true) before queueing, so listeners see the
     * installing state before the worker picks up the URL; a missing cache entry only skips the
     * flag.
     */
    fun startInstall(url: String) {
        val downInfoBean = ManagerProvider.downloadCache().get(url) as DownInfoBean?
        downInfoBean?.installing = true
        EventBusHelper.post(PackageEvent(url, true))
        installQueueThread.enqueue(url)
    }

    companion object {

        lateinit var context: GameApp
        /**
         * Clears the user data and user state caches through the given instance; UserChangeHandler
         * calls it when the user id changes or the user becomes null.
         */
        fun initialize(context: GameApp) {
            context.initManagers()
        }
        lateinit var userDao: UserDao
        lateinit var wxApi: IWXAPI
        lateinit var tencent: Tencent

        fun getVersionName(context: Context): String {
            return getPackageInfo2(context)!!.versionName
        }

        /**
         * Returns null if PackageManager throws; getVersionName dereferences the result with !!,
         * so a null here throws there.
         */
        fun getPackageInfo2(context: Context): PackageInfo? {
            var pi: PackageInfo? = null
            try {
                val pm = context.packageManager
                pi = pm.getPackageInfo(context.packageName,
                        PackageManager.GET_CONFIGURATIONS)
                return pi
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return pi
        }

        val downReportInfos = ArrayList<DownReportInfo>()
        fun deleteFile(path: String): Boolean {
            val f = File(path)
            return f.delete()
        }

        /**
         * Optionally opens the login screen when no user is set, then returns whether a user is
         * set right now, so it returns false even when it has just launched login.
         */
        fun ensureLoggedIn(showLoginActivity: Boolean): Boolean {
            if (showLoginActivity && user == null) {
                startLoginActivity()
            }
            return user != null
        }

        fun isLoggedIn(): Boolean {
            return user != null
        }

        fun startLoginActivity() {
            val intent = Intent(GameApp.context, GameActivity.UserLoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            GameApp.context.startActivity(intent)
        }

        val activities = ArrayList<Activity>()

        /**
         * Set on resume and cleared on stop only if it still points to the stopping activity, so a
         * newer activity that resumed before the old one stopped is kept.
         */
        var currentActivity: WeakReference<Activity>? = null

        @Synchronized
        fun isMessageDetailShowing(): Boolean {
            return currentActivity?.get() is GameActivity.MessageDetailActivity
        }

        fun isNoActivityVisible(): Boolean {
            return currentActivity?.get() == null
        }

        private val userStorage = StorageDelegate<User>("user", object : TypeToken<User>() {}.type, true, UserChangeHandler)
        var user: User? by userStorage

        private val tokenStorage = StorageDelegate<Token>("token", object : TypeToken<Token>() {}.type, true)
        var token: Token? by tokenStorage

        /**
         * Compares this process's pid and name with the running-process list; only the process
         * named after the package counts as main, so other processes skip onCreate's setup.
         */
        fun isMainProcess(): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processInfos = am.runningAppProcesses
            val mainProcessName = context.packageName
            val myPid = android.os.Process.myPid()
            for (info in processInfos) {
                if (info.pid == myPid && mainProcessName == info.processName) {
                    return true
                }
            }
            return false
        }

    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        activities.add(activity!!)
    }

    override fun onActivityDestroyed(activity: Activity?) {
        activities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity?) {
        MobclickAgent.onPause(activity)
    }

    override fun onActivityResumed(activity: Activity?) {
        if (activity != null) {
            currentActivity = WeakReference(activity)
        }
        MobclickAgent.onResume(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {

    }

    override fun onActivityStopped(activity: Activity?) {
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }


    override fun onCreate() {
        super.onCreate()

        context = this;

        Logger.addLogAdapter(LogFilter(PrettyFormatStrategy.newBuilder()
                .tag("Log**")
                .build())
        )

        if (isMainProcess()) {
            wxApi = WXAPIFactory.createWXAPI(GameApp.context, "YOUR_WX_APP_ID", true)
            wxApi.registerApp("YOUR_WX_APP_ID")
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext)

            val config = AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "")
            WbSdk.install(this, config)

            SugarContext.init(this)
            com.google.zxing.a.c.a(this)
            registerActivityLifecycleCallbacks(this)
            // Registers this instance so the @Subscribe handlers below receive GameIdEvent and
            // DownloadProgressEvent; CoreReceiver posts GameIdEvent when a package is added.
            EventBusHelper.register(this)
            installQueueThread = InstallQueueThread()
            installQueueThread.start()
            userDao = UserDao.getInstance(this)
        }

    }

    @com.squareup.otto.Subscribe
    fun onEvent(event: GameIdEvent) {
        val id = event.packageName
        // Only with auto-delete enabled: finds the first DownInfoBean whose pkg column equals the
        // added package and deletes its APK; with no match nothing happens.
        if (SettingUtil.isAutoDeleteEnabled()) {
            val downs = SugarRecord.find(DownInfoBean::class.java, "pkg=?", id)
            val bean = downs.firstOrNull()
            if (bean != null) {
                DownloadHelper.deleteApk(bean)
                ToastUtils.show(this, "已删除安装包")
            }
        }

    }

    @com.squareup.otto.Subscribe
    fun onEvent(event: DownloadProgressEvent) {
        // Refreshes the notification only when the status differs from the last one.
        if (event.lastStatus != event.status) {
            DownloadNotifier.refresh(this)
        }
        if (event.status == 4) {
            startInstall(event.url)
            Logger.d("bbb--->" + downReportInfos.size)
            // An explicit iterator lets matching entries be removed during the loop; removing from
            // the list inside a for-each loop would throw ConcurrentModificationException. Each
            // entry whose URL matches is reported with type 1 and its _gameId.
            val iterator = downReportInfos.iterator()
            while (iterator.hasNext()) {
                val info = iterator.next()
                if (info._gameUrl == event.url) {
                    // 上报下载结果
                    ReportHelper.report(ApiRequest2.getRequest2(ApiRequest2.ApiRequestBuilder.newBuilder())
                            .addParam("type", "1")
                            .addParam("data_id", info._gameId)
                            .let { ApiRequest2.buildRequest(it) }
                            .params())
                    iterator.remove()
                }
            }
        }
    }

}
