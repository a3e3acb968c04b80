/*
 * Hosts each app screen as one BasePageFragment inside a shared container layout. GameActivity
 * holds the current page and forwards activity results, back presses, key presses and pause/resume
 * state to it. Each nested subclass only picks the page, and sometimes the status bar styling, in
 * its onCreate. Extras from the starting or newest intent are stored and handed to a page when it
 * is set. Open and close transitions come from two overridable methods that return an enter/exit
 * animation pair, or null to keep the system transition.
 */
package com.zenvono.game.ui

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.zenvono.game.EventBusHelper
import com.zenvono.game.event.UserStateEvent
import com.zenvono.game.push.PushManager
import com.zenvono.game.ui.gamedetail.GameDetailFragment
import com.zenvono.game.ui.home.HomeFragment
import com.zenvono.game.ui.splash.SplashFragment
import com.zenvono.game.ui.subscribe.MessageDetailFragment
import com.zenvono.game.ui.subscribe.MessageHistoryFragment
import com.zenvono.game.ui.subscribe.MessageSubFragment
import com.zenvono.game.ui.subscribe.SubscribeFragment
import com.zenvono.game.ui.user.AboutFragment
import com.zenvono.game.ui.user.AutoInstallTipFragment
import com.zenvono.game.ui.user.CardDetailsFragment
import com.zenvono.game.ui.user.CardStateFragment
import com.zenvono.game.ui.user.CardTimeOutFragment
import com.zenvono.game.ui.user.CardUsableFragment
import com.zenvono.game.ui.user.ChangeUserNameFragment
import com.zenvono.game.ui.user.GamePayFragment
import com.zenvono.game.ui.user.GamePaySuccessFragment
import com.zenvono.game.ui.user.MyGiftDetailFragment
import com.zenvono.game.ui.user.MyCardFragment
import com.zenvono.game.ui.user.MyGameFragment
import com.zenvono.game.ui.user.MyGiftFragment
import com.zenvono.game.ui.user.MyWalletBillDetailFragment
import com.zenvono.game.ui.user.MyWalletBillFragment
import com.zenvono.game.ui.user.MyWalletFragment
import com.zenvono.game.ui.user.RegisterByPhoneFragment
import com.zenvono.game.ui.user.RegisterFragment
import com.zenvono.game.ui.user.ResetPasswordFragment
import com.zenvono.game.ui.user.SafeBindPhoneFragment
import com.zenvono.game.ui.user.SafeCenterFragment
import com.zenvono.game.ui.user.SafeRealNameFragment
import com.zenvono.game.ui.user.SafeResetPasswordFragment
import com.zenvono.game.ui.user.SafeThirdLoginFragment
import com.zenvono.game.ui.user.SafeResetBindPhoneFragment
import com.zenvono.game.ui.user.SettingFragment
import com.zenvono.game.ui.user.UserAddressInputFragment
import com.zenvono.game.ui.user.UserInfoFragment
import com.zenvono.game.ui.user.UserLoginFragment
import com.zenvono.game.ui.discovery.DownloadManageFragment
import com.zenvono.game.ui.discovery.GameListFragment
import com.zenvono.game.ui.discovery.GetTimeTicketFragment
import com.zenvono.game.ui.discovery.SearchFragment
import com.zenvono.game.ui.web.CommentFragment
import com.zenvono.game.ui.web.WebFragment
import com.zenvono.game.util.NetworkUtil
import com.zenvono.platform.R
import com.githang.statusbar.StatusBarCompat

open class GameActivity : AppCompatActivity() {

    /**
     * The single page shown in the container. It is null until setCurrentPage runs, which every
     * nested subclass calls from onCreate.
     */
    private var currentPage: BasePageFragment? = null
    /**
     * Extras of the intent that started this activity or was last delivered to it. Only
     * setCurrentPage reads them, so extras arriving through onNewIntent reach a page only on a
     * later setCurrentPage call.
     */
    private var intentExtras: Bundle? = null
    /**
     * Tracks the activity's resumed state, so a page set while the activity is already resumed can
     * be marked resumed at once.
     */
    private var resumed = false

    /**
     * Returns the enter and exit animations for opening, read as index 0 and 1 by onCreate. Any
     * non-null array needs at least two entries; null leaves the system transition in place.
     */
    open fun getOpenAnimations(): IntArray? {
        return intArrayOf(com.zenvono.game.R.anim.activity_open_enter, com.zenvono.game.R.anim.activity_open_exit)
    }

    /**
     * Follows the same contract as getOpenAnimations, but finish applies it when the activity
     * closes.
     */
    open fun getCloseAnimations(): IntArray? {
        return intArrayOf(com.zenvono.game.R.anim.activity_close_enter, com.zenvono.game.R.anim.activity_close_exit)
    }

    /**
     * Lets content extend under the status bar. On API 19 and 20 the translucent-status flag does
     * this. On API 21 and later that flag is cleared again and replaced by fullscreen layout flags
     * plus a transparent bar colour drawn by the window. Below API 19 nothing changes.
     */
    fun setStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val localLayoutParams = window.attributes
            localLayoutParams.flags = localLayoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clearing the flag set just above leaves the bar fully transparent on API 21+,
                // relying only on statusBarColor below.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                val decorView = window.decorView
                val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Existing visibility flags are kept by OR-ing the new options in rather than
                // replacing them.
                decorView.systemUiVisibility = window.decorView.systemUiVisibility or option
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition only affects the closing transition when it is called right
        // after finish(), which is why super.finish runs first.
        val closeAnimations = getCloseAnimations()
        if (closeAnimations != null) {
            overridePendingTransition(closeAnimations[0], closeAnimations[1])
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded after the framework's own handling; with no page set, it is
        // dropped.
        currentPage?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The page gets the first chance. Only when it returns false does the default back
        // behaviour run. This throws if no page was ever set.
        if (!currentPage!!.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition is overridden before super.onCreate so that it applies to the opening of
        // this activity.
        val openAnimations = getOpenAnimations()
        if (openAnimations != null) {
            overridePendingTransition(openAnimations[0], openAnimations[1])
        }
        super.onCreate(savedInstanceState)
        setContentView(com.zenvono.game.R.layout.container)
        // Extras are stored before any subclass calls setCurrentPage, because every subclass calls
        // super.onCreate first.
        intentExtras = intent.extras
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The page may consume the key by returning true; otherwise the default key handling runs.
        // As in onBackPressed, a missing page throws.
        return currentPage!!.handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The extras are only stored here; the current page is not given them again.
        intentExtras = intent?.extras
    }

    override fun onPause() {
        super.onPause()
        // The flag and the page are both updated after the framework pause, so a page set
        // afterwards is not marked resumed.
        resumed = false
        currentPage?.setResumed(false)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        currentPage?.setResumed(true)
    }

    /**
     * The order matters. First the fragment transaction is committed. Then the page is marked
     * resumed only if the activity already is; during onCreate it is not, so onResume does it
     * later. Last, the stored extras are applied. Because commit() only schedules the transaction,
     * these calls reach the page object before it is necessarily attached.
     */
    protected fun setCurrentPage(page: BasePageFragment) {
        currentPage = page
        showCurrentPage()
        if (resumed)
            currentPage?.setResumed(true)
        currentPage?.applyIntentExtras(intentExtras)
    }

    private fun showCurrentPage() {
        // replace removes any fragment already in the container, so only one page is hosted at a
        // time. The tag is the page's simple class name.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, currentPage, currentPage!!.javaClass.simpleName)
                .show(currentPage!!)
                .commit()
    }

    /**
     * Launch screen. It opens with no custom animation, closes with the open animation pair, and
     * draws under a translucent status bar.
     */
    class SplashActivity : GameActivity() {

        override fun finish() {
            super.finish()
        }

        override fun getOpenAnimations(): IntArray? {
            return null
        }

        override fun getCloseAnimations(): IntArray? {
            return intArrayOf(com.zenvono.game.R.anim.activity_open_enter, com.zenvono.game.R.anim.activity_open_exit)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStatusBarTranslucent()
            setCurrentPage(SplashFragment())
        }
    }

    /**
     * Main screen. It closes with the system transition and starts push at most once per process.
     */
    class HomeActivity : GameActivity() {

        companion object {
            /**
             * Kept in the companion object, so it survives recreation of HomeActivity and is never
             * reset while the process lives.
             */
            private var pushInitialized = false

        }

        override fun getCloseAnimations(): IntArray? {
            return null
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(HomeFragment())
            setStatusBarTranslucent()

            // Requests dark status bar icons on top of the transparent bar set up just above.
            StatusBarCompat.setLightStatusBar(this.window, true)

            // push init: Xiaomi push on MIUI, GeTui elsewhere, only once per process
            if (!pushInitialized) {
                if (NetworkUtil.isMiui())
                    PushManager.xmPushInit(this)
                else PushManager.geTuiPushInit(this,true)
                pushInitialized = true
            }
        }
    }

    /**
     * Draws under the status bar by calling setStatusBarTranslucent before setting its page.
     * AboutActivity, AutoInstallTipActivity, CardDetailsActivity, MyGiftDetailActivity,
     * GetTimeTicketActivity and GamePaySuccessActivity follow the same pattern.
     */
    class GameDetailActivity : GameActivity() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStatusBarTranslucent()
            setCurrentPage(GameDetailFragment())
        }
    }

    /**
     * A plain host that keeps the base open and close animations and leaves the window's status
     * bar flags untouched, as most of the subclasses below do.
     */
    class SubscribeActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(SubscribeFragment())
        }
    }

    class MessageDetailActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(MessageDetailFragment())
        }
    }

    class UserLoginActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(UserLoginFragment())
        }
    }

    class RegisterActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(RegisterFragment())
        }
    }

    class ResetPasswordActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(ResetPasswordFragment())
        }
    }

    class UserInfoActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(UserInfoFragment())
        }
    }

    class MyGameActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(MyGameFragment())
        }
    }

    class SafeCenterActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(SafeCenterFragment())
        }
    }

    class SafeBindPhoneActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(SafeBindPhoneFragment())
        }

        /**
         * Posts UserStateEvent before the base finish runs, so listeners are notified on every
         * call to finish, whatever the outcome on the page.
         */
        override fun finish() {
            EventBusHelper.post(UserStateEvent())
            super.finish()
        }
    }

    class SafeResetBindPhoneActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(SafeResetBindPhoneFragment())
        }
    }

    class SafeThirdLoginActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(SafeThirdLoginFragment())
        }

        /**
         * Sends the same user-state notification on every finish as SafeBindPhoneActivity.
         */
        override fun finish() {
            EventBusHelper.post(UserStateEvent())
            super.finish()
        }
    }

    class SafeResetPasswordActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(SafeResetPasswordFragment())
        }
    }

    class SafeRealNameActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(SafeRealNameFragment())
        }

        /**
         * Also posts UserStateEvent on every finish, before the close animation is applied by the
         * base class.
         */
        override fun finish() {
            EventBusHelper.post(UserStateEvent())
            super.finish()
        }
    }

    class ChangeUserNameActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(ChangeUserNameFragment())
        }
    }

    class MyCardActivity : GameActivity() {
        /**
         * MyCardActivity and the three card activities below differ only in the page they create.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(MyCardFragment())
        }
    }

    class CardTimeOutActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(CardTimeOutFragment())
        }
    }

    class CardUsableActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(CardUsableFragment())
        }
    }

    class CardStateActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(CardStateFragment())
        }
    }

    class RegisterByPhoneActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(RegisterByPhoneFragment())
        }
    }

    class MyGiftActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(MyGiftFragment())
        }
    }

    class SettingActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(SettingFragment())
        }
    }

    class AboutActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStatusBarTranslucent()
            setCurrentPage(AboutFragment())
        }
    }

    class MyWalletActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // MyWalletActivity, MyWalletBillActivity and MyWalletBillDetailActivity are plain
            // hosts for their wallet pages.
            super.onCreate(savedInstanceState)
            setCurrentPage(MyWalletFragment())
        }
    }

    class AutoInstallTipActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStatusBarTranslucent()
            setCurrentPage(AutoInstallTipFragment())
        }
    }

    class MyWalletBillActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(MyWalletBillFragment())
        }
    }

    class DownloadManageActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(DownloadManageFragment())
        }
    }

    class MyWalletBillDetailActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(MyWalletBillDetailFragment())
        }
    }

    class SearchActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(SearchFragment())
        }
    }

    class GameListActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(GameListFragment())
        }
    }

    class CardDetailsActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStatusBarTranslucent()
            setCurrentPage(CardDetailsFragment())
        }
    }

    class MyGiftDetailActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStatusBarTranslucent()
            setCurrentPage(MyGiftDetailFragment())
        }
    }

    class MessageSubActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(MessageSubFragment())
        }
    }

    class MessageHistoryActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(MessageHistoryFragment())
        }
    }

    class GetTimeTicketActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStatusBarTranslucent()
            setCurrentPage(GetTimeTicketFragment())
        }
    }

    class WebActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(WebFragment())
        }
    }

    class GamePayActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setCurrentPage(GamePayFragment())
        }
    }

    class GamePaySuccessActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStatusBarTranslucent()
            // Like HomeActivity, this combines the transparent status bar with dark icons, set
            // before the page is placed.
            StatusBarCompat.setLightStatusBar(this.window, true)
            setCurrentPage(GamePaySuccessFragment())
        }
    }

    class CommentActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Plain host, so any extras from the starting intent reach CommentFragment through
            // setCurrentPage.
            setCurrentPage(CommentFragment())
        }
    }

    class UserAddressInputActivity : GameActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Plain host; results from activities started by this page reach it through
            // onActivityResult.
            setCurrentPage(UserAddressInputFragment())
        }
    }
}
