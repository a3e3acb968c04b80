/*
 * Hosts the home screen: a ViewPager2 of home fragments driven by the bottom tab bar, with swiping
 * turned off so that only the tabs change pages. Each tab selection first passes through
 * checkBottomClick, which can block it until the user logs in or, for the mall page, verifies
 * their real name. Channel events switch tabs, reload web tabs after login and show guides, while
 * launch and new intents are routed to SchemeManager. Startup checks for an update, then logs in
 * by token and requests permissions. A package receiver is registered here and released in
 * onDestroy.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.forEachIndexed
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.jpush.android.api.JPushInterface
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityMainBinding
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.JPushManager
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.NoticeManager
import com.cyvitra.zybox.manager.PermissionManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.ChangeTabEvent
import com.cyvitra.zybox.model.GuideCompleteEvent
import com.cyvitra.zybox.model.GuideEvent
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.UpdateApkModel
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.base.BaseDialogFragment
import com.cyvitra.zybox.ui.dialog.UpdateApkDialogFragment
import com.cyvitra.zybox.ui.fragment.BBSContainerFragment
import com.cyvitra.zybox.ui.fragment.TabNewMineFragment
import com.cyvitra.zybox.ui.fragment.TabPlayingFragment
import com.cyvitra.zybox.ui.fragment.WebDecorateFragment
import com.cyvitra.zybox.ui.receiver.ApkReceiver
import com.cyvitra.zybox.ui.view.GuideUtils
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.yunphone.ui.fragment.CloudPhoneContainerFragment
import com.google.gson.reflect.TypeToken

class MainActivity : BaseActivity<ActivityMainBinding>() {
    companion object {
        /**
         * Intent extra holding a scheme URL. showPage strips the app scheme host prefix from it
         * and opens it only for a logged-in user.
         */
        const val KEY_PAGE_SCHEME = "key_page_scheme"
    }

    private lateinit var apkReceiver: ApkReceiver//监听应用卸载
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    var exitTime: Long = 0
    /**
     * Built on first use, after binding exists, and shared by the adapter, the event handlers and
     * back handling. List index matches the bottom bar tab index.
     */
    private val fragments by lazy { AppUtil.createHomeFragments(binding.bottomBar) }

    protected override fun initActivity() {
        backInit()//back按键拦截
        pageInit()

        initReceiver()//监听卸载应用
        // Indexes past the last fragment are ignored. A nonzero projectId reloads every web tab
        // with project_id appended to mall_url, using & if a query already exists: "m?a=1" with
        // projectId 5 becomes "m?a=1&project_id=5". A blank mall_url still switches the tab but
        // skips the reload.
        receiveEvent<ChangeTabEvent> {
            if (it.index <= fragments.lastIndex) {
                binding.viewPager.currentItem = it.index
                val mall_url = GlobalParameter.boxConfig?.mall_url
                if (it.projectId != 0){
                    if (mall_url.isNullOrBlank()){
                        return@receiveEvent
                    }
                    if (mall_url.indexOf("?") != -1){
                        tradePageReloadUrl("$mall_url&project_id=${it.projectId}")
                    }else{
                        tradePageReloadUrl("$mall_url?project_id=${it.projectId}")
                    }
                }
            }
        }

        // Only a successful login acts. It reads "customPushString" from the intent the activity
        // was started with, because onNewIntent never calls setIntent.
        receiveEvent<LoginEvent> {
            if (it.success) {
                if(JPushInterface.isPushStopped(this@MainActivity)){
                    JPushInterface.resumePush(this@MainActivity)
                }
                loadExchangeTabUrl()
                intent.getStringExtra("customPushString")?.let {
                    JPushManager.startMessageScheme(this@MainActivity,it)
                }
                NoticeManager.refreshNoticeRequest()
                NoticeManager.showNotice(this@MainActivity, NoticeManager.getRequestNoticeType(binding.bottomBar.currentItemView), true)
                getUnreadMessage()
            }
        }

        // Once the guide finishes, the notice for the tab now showing is displayed.
        receiveEvent<GuideCompleteEvent> {
            if (it.isComplete) {
                GuideUtils.isShowing = false
                NoticeManager.showNotice(this@MainActivity, NoticeManager.getRequestNoticeType(binding.bottomBar.currentItemView), true)
            }
        }

        // Only position 2 does anything: it shows the third guide anchored to the second tab view.
        receiveEvent<GuideEvent> {
            when (it.position) {
                2 -> {
                    GuideUtils.showGuide3(this@MainActivity, binding.bottomBar[1])
                }
            }
        }

        // loadUpdate reports false when the request fails, when there is no update, or when the
        // update dialog is dismissed. Only then do token login and permission requests run.
        // Permissions are requested whether or not login succeeds.
        showPage(intent)
        loadUpdate {
            if (!it) {
                LoginManager.tokenLogin { isLogin ->
                    if (!isLogin) {
                        LoginManager.openUserLogin(this)
                    }
                    PermissionManager.requestRequiredPermission(this)
                }
            }
        }
    }

    private fun pageInit() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Keeping every page alive stops fragments from being rebuilt on tab switches. Swiping is
        // disabled, so checkBottomClick cannot be bypassed.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.isUserInputEnabled = false
        binding.bottomBar.configTabLayoutConfig {
            onGetTextStyleView = { itemView, _ ->
                itemView.findViewById(R.id.tv_text)
            }
            // The selection is always forwarded to the pager delegate. A fresh selection, but not
            // a reselect, logs the click with the tab's tag name, records trade exposure for the
            // "交易" tab and shows that tab's notice.
            onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromUser ->
                val position = selectIndexList.first()
                tabLayout._viewPagerDelegate?.onSetCurrentItem(fromIndex, position, reselect, fromUser)
                if (!reselect) {
                    HomeEventPushManager.homePageBottomNavigationClick(position, binding.bottomBar.currentItemView?.getTag(R.id.home_tab_name).toString())
                    if (binding.bottomBar.currentItemView?.getTag(R.id.home_tab_name) == "交易") {
                        StatisticManager.pageEventStatistic("trade_homepage_exposure")
                    }
                    val noticeType = NoticeManager.getRequestNoticeType(binding.bottomBar.currentItemView)
                    NoticeManager.showNotice(this@MainActivity, noticeType)
                }
            }
            // The lambda's value is checkBottomClick's result, and true stops the tab from being
            // selected.
            onSelectItemView = { _, index, select, fromUser ->
                checkBottomClick(index)
            }
        }
        ViewPager2Delegate.install(binding.viewPager, binding.bottomBar)
    }

    /**
     * 底部按钮点击检测
     * @return true:无法切换底部标签
     */
    private fun checkBottomClick(selectIndex: Int): Boolean {
        // Web tabs need login. A web tab whose URL equals mall_url also needs real-name status,
        // and unverified users are sent to RealNameActivity and stay on their current tab. Other
        // web tabs pass once logged in. The four listed native tabs need login, and anything else
        // always passes.
        val fg = fragments[selectIndex]
        if (fg is WebDecorateFragment) {
            if (!UserManager.isLogin()) {
                LoginManager.openUserLogin(this)
                return true
            }

            if (fg.webFragment?.webUrl == GlobalParameter.boxConfig?.mall_url) {
                if (UserManager.loginUser!!.isReal) {
                    StatisticManager.pageEventStatistic("trade_page_exposure")
                    return false
                }
                ActivityUtils.startActivity(RealNameActivity::class.java)
                return true
            }
        } else if (fg is CloudPhoneContainerFragment || fg is TabPlayingFragment || fg is BBSContainerFragment || fg is TabNewMineFragment) {
            if (!UserManager.isLogin()) {
                LoginManager.openUserLogin(this)
                return true
            }
        }
        return false
    }

    private fun loadUpdate(noUpdate: (isShow: Boolean) -> Unit = {}) {
        // A failed request reports false. The "update" entry of the untyped data map is serialized
        // back to JSON and parsed as UpdateApkModel. When an update exists, the callback fires
        // true right away and then false again when the dialog is dismissed.
        coreRequest("api/update/apk", null, { _, _ ->
            noUpdate.invoke(false)
        }, {
            val result = GsonUtils.fromJson<ApiResult<HashMap<String, Any>>>(
                it,
                object : TypeToken<ApiResult<HashMap<String, Any>>>() {}.type
            )
            val updateApk = GsonUtils.fromJson(GsonUtils.toJson(result.data["update"]), UpdateApkModel::class.java)
            if (updateApk.isUpdate) {
                val dialog = UpdateApkDialogFragment(updateApk)
                dialog.show(supportFragmentManager, "")
                dialog.onDismissListener = object : BaseDialogFragment.OnDismissListener {
                    override fun dismiss() {
                        noUpdate.invoke(false)
                    }
                }
                noUpdate.invoke(true)
            } else {
                noUpdate.invoke(false)
            }
        })
    }

    /**
     * The "package" data scheme is needed for these package broadcasts to match. The receiver is
     * kept in a field so onDestroy can unregister it.
     */
    private fun initReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED")
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED")
        intentFilter.addDataScheme("package")
        apkReceiver = ApkReceiver()
        registerReceiver(apkReceiver, intentFilter)
    }

    /**
     * 账号登录时重新加载网页标签的URL
     */
    private fun loadExchangeTabUrl() {
        // Each web tab reloads its own URL now that the account has changed.
        for (fg in fragments) {
            if (fg is WebDecorateFragment) {
                fg.loadUrlAfter()
            }
        }
    }

    /**
     * The same URL goes to every WebDecorateFragment, not just the mall tab.
     */
    private fun tradePageReloadUrl(url: String) {
        for (fg in fragments) {
            if (fg is WebDecorateFragment) {
                fg.reLoadUrl(url)
            }
        }
    }

    /**
     * 页面业务处理
     */
    private fun showPage(data: Intent?) {
        // "keyUrl" opens whether or not the user is logged in. KEY_PAGE_SCHEME opens only when
        // logged in, after the first occurrence of the scheme host plus "/" is removed.
        if (data != null) {
            val customPushString = data.getStringExtra("keyUrl")
            if (!customPushString.isNullOrBlank()) {
                SchemeManager.open(customPushString)
            }

            val schemUrl = data.getStringExtra(KEY_PAGE_SCHEME)
            if (!schemUrl.isNullOrBlank() && UserManager.isLogin()) {
                val url = schemUrl.replaceFirst(StringUtils.getString(R.string.app_scheme_host) + "/", "")
                SchemeManager.open(url)
            }
        }
    }

    /**
     * Pages from later intents open here, but the activity's stored intent stays the original one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (ObjectUtils.isNotEmpty(intent)) {
            showPage(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the unread badge each time the screen returns.
        getUnreadMessage()
    }

    /**
     * 获取是否有未读消息
     */
    private fun getUnreadMessage() {
        // The badge goes on whichever tab is tagged "我的". Its text is an empty string when any
        // listed message is unread and null otherwise, and its offsets are 15 converted to px.
        PublicRequestManager.requestMessageList(this,2) {
            (binding.bottomBar as ViewGroup).forEachIndexed { index, view ->
                if (view.getTag(R.id.home_tab_name) == "我的") {
                    binding.bottomBar.updateTabBadge(index) {
                        badgeText = if (it?.list?.any { !it.isRead } == true) {
                            ""
                        } else {
                            null
                        }

                        badgeGravity = Gravity.CENTER
                        badgeCircleOffsetX = 15.toPx()
                        badgeCircleOffsetY = (-15).toPx()
                    }
                }
            }
        }
    }

    private fun backInit() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The first fragment whose onBackPressed returns true consumes the press, and
                // later fragments are not asked.
                for (fg in fragments) {
                    if (fg.onBackPressed()) {
                        return
                    }
                }
                // Double-press window of 2000 ms. A press at t shows the toast, a second press at
                // t+1500 exits, and a press at t+2500 shows the toast again and restarts the
                // window.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.showShort("再次点击返回退出应用")
                    exitTime = System.currentTimeMillis()
                } else {
                    AppUtil.exitApp()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the receiver registered in initReceiver, then shuts down XDownloadTask.
        unregisterReceiver(apkReceiver)
        XDownloadTask.destroy()
    }
}
