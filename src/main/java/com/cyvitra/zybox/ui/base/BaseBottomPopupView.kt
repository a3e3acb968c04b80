/*
 * Base for XPopup bottom sheets that lift their content above the navigation bar by adding the
 * bar's height to the popup view's bottom padding after layout. The height comes from window
 * insets on API 30+, and otherwise from the system's navigation_bar_height dimen.
 */
package com.cyvitra.zybox.ui.base

import android.content.Context
import android.os.Build
import android.view.WindowInsets
import com.lxj.xpopup.core.BottomPopupView

/**
 * 底部弹窗基类：自动为底部导航栏添加 padding
 */
abstract class BaseBottomPopupView(context: Context) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // 延迟到布局完成后再处理
        popupImplView.post { setupWindowInsets() }
    }

    protected open fun setupWindowInsets() {
        // Runs from the posted callback, when the view is attached and rootWindowInsets can be
        // non-null.
        val navigationBarHeight = getNavigationBarHeight()
        // The height is added to the existing padding: 16px of layout padding with a 48px bar
        // gives 64px.
        if (navigationBarHeight > 0) {
            // 在原有底部 padding 上叠加导航栏高度
            val currentPaddingBottom = popupImplView.paddingBottom
            popupImplView.setPadding(
                popupImplView.paddingLeft,
                popupImplView.paddingTop,
                popupImplView.paddingRight,
                currentPaddingBottom + navigationBarHeight
            )
        }
    }

    /**
     * 获取当前系统手势导航条或三键导航条的高度
     */
    protected fun getNavigationBarHeight(): Int {
        // When insets are available, their bottom value is returned even if it is 0, so the
        // resource fallback is then skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rootView.rootWindowInsets?.let {
                return it.getInsets(WindowInsets.Type.navigationBars()).bottom
            }
        }
        // 低版本或拿不到 insets 时从系统资源读取
        val result = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Yields 0 when the identifier is not found; otherwise it yields the configured dimension,
        // whether or not a bar is currently shown.
        return if (result > 0) context.resources.getDimensionPixelSize(result) else 0
    }
}
