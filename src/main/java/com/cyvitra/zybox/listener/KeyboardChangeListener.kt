/*
 * Watches global layout passes of the activity's decor view to detect the soft keyboard. The
 * constructor registers itself at once. Each pass compares the root height with the bottom of the
 * visible frame and sends only changes in the resulting height to the callback set later.
 */
package com.cyvitra.zybox.listener

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 监听软键盘的弹出和收起：比较窗口可见区域与根布局的高度差，
 * 差值超过根布局高度的 1/4 视为键盘弹出，回调键盘是否显示及其高度（收起时为 0）。
 */
class KeyboardChangeListener(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    private val contentView: View = activity.window.decorView
    private var listener: ((isShow: Boolean, height: Int) -> Unit)? = null
    /**
     * Computed heights are always 0 or positive, so -1 guarantees that the first measured pass
     * reports, even a closed keyboard as (false, 0).
     */
    private var lastHeight = -1

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setKeyBoardListener(listener: (isShow: Boolean, height: Int) -> Unit) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val rootHeight = contentView.rootView.height
        // The root has no height before its first layout; skipping that pass keeps the quarter
        // test from running on zero.
        if (rootHeight == 0) return
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        // Example: with a root of 2000 and a visible bottom of 1200, the diff is 800, which
        // exceeds 500, so (true, 800) is reported; a bottom of 1900 gives 100, which counts as 0.
        val diff = rootHeight - rect.bottom
        val height = if (diff > rootHeight / 4) diff else 0
        // Only changes are reported; layouts that keep the same keyboard height are ignored.
        if (height == lastHeight) return
        lastHeight = height
        listener?.invoke(height > 0, height)
    }
}
