/*
 * Base for activities that inflate a view binding, draw edge to edge with a light, transparent
 * status bar, and pad the content's first child by the bottom system bar inset. onCreate runs
 * these steps in a fixed order: window setup, binding inflation, the inset listener, the
 * page-start statistic, and then the subclass's initActivity, so subclasses always see an inflated
 * layout. When pageStatisticInfo returns non-null, onDestroy sends a matching close event. Two
 * helpers show and hide a lazily built loading popup that touching outside cannot dismiss.
 */
package com.cyvitra.zybox.ui.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.dialog.LoadingDialog
import com.lxj.xpopup.XPopup

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(),
    ActivityBinding<VB> by ActivityBindingDelegate() {

    /**
     * Built on first use, so activities that never show loading never create the popup.
     */
    private val loadingPopupView by lazy {
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(LoadingDialog(this))
    }

    /** LiveBus observers registered with this lifetime are removed when this page is destroyed. */
    val busLifecycle by lazy { real.droid.livebus.BusLifecycle(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.enableEdgeToEdge(window)
        BarUtils.setStatusBarLightMode(window, true);
        BarUtils.transparentStatusBar(window);
        // Must run before setupWindowInsets, which looks up the first child of
        // android.R.id.content; that child exists only after the binding's view is set.
        setContentViewWithBinding()
        setupWindowInsets()
        // pageStatisticInfo is called again in onDestroy, and each event uses whatever that call
        // returns at the time.
        pageStatisticInfo()?.let { StatisticManager.pageStart(it.name) }
        initActivity()
    }

    protected open fun setupWindowInsets() {
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // If the content frame has no child, no listener is installed and nothing is padded.
        contentView?.getChildAt(0)?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val navigationBarHeight = systemBars.bottom
                // 在底部添加系统栏高度的 padding，避免内容与导航栏重叠
                view.updatePadding(bottom = navigationBarHeight)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
            // Requests a new dispatch so the listener runs even if insets were already delivered
            // before it was set.
            ViewCompat.requestApplyInsets(rootView)
        }
    }

    protected abstract fun initActivity()

    override fun onDestroy() {
        super.onDestroy()
        pageStatisticInfo()?.let { StatisticManager.pageClose(it.name, it.map) }
    }

    open fun pageStatisticInfo(): PageStatisticInfo? = null

    fun showLoadingDialog() {
        // The isShow check keeps repeated calls from showing the same popup twice.
        if (!loadingPopupView.isShow) {
            loadingPopupView.show()
        }
    }

    fun dismissLoadingDialog() {
        loadingPopupView.dismiss()
    }
}
