/*
 * Shows the pages of one guide in turn, each as a GuideLayout added full size to the activity's
 * decor view, with at most one page attached at a time. show() must run first: it checks the label
 * in shared preferences, stores it, tells the listener and puts up page 0. showNextOrRemove() then
 * either moves on or calls remove(), which plays the page's exit animation, detaches it and tells
 * the listener once.
 */
package com.cyvitra.zybox.ui.view.guide.core

import android.content.Context
import android.view.ViewGroup
import android.view.animation.Animation
import com.cyvitra.zybox.ui.view.guide.model.GuidePage

/** Shows the pages of one guide one after the other over the activity's window. */
class Controller internal constructor(private val builder: Builder) {

    /**
     * The layout now on the decor view, and its page index (-1 before any page shows).
     */
    private var current: GuideLayout? = null
    private var currentIndex = -1
    private var showing = false

    /**
     * Lazy, so the preferences file is only opened for a guide that has a label.
     */
    private val prefs by lazy {
        builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    fun isShowing() = showing

    internal fun show() {
        val label = builder.label
        if (builder.pages.isEmpty()) return
        // A label stored as true means the guide has been shown; alwaysShow skips this check.
        if (label != null && !builder.alwaysShow && prefs.getBoolean(label, false)) return
        if (builder.activity.isFinishing || builder.activity.isDestroyed) return
        // The label is saved before any page appears, so the guide counts as shown even if it is
        // dismissed at once.
        label?.let { prefs.edit().putBoolean(it, true).apply() }
        showing = true
        builder.listener?.onShowed(this)
        showPage(0)
    }

    /** Replaces the page on screen with page [index] (0-based). */
    fun showPage(index: Int) {
        // An index out of range does nothing: with 3 pages, showPage(3) leaves the page on screen
        // as it is.
        if (index !in builder.pages.indices) return
        val decor = builder.activity.window.decorView as ViewGroup
        current?.let { decor.removeView(it) }
        currentIndex = index
        val layout = GuideLayout(builder.activity, builder.pages[index], this)
        current = layout
        decor.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        builder.pages[index].enterAnimation?.let { layout.startAnimation(it) }
    }

    /** The next page, or the end of the guide after the last one. */
    fun showNextOrRemove() {
        // With 2 pages on page 1, 1 + 1 < 2 fails, so the guide ends.
        if (currentIndex + 1 < builder.pages.size) showPage(currentIndex + 1) else remove()
    }

    /** Ends the guide: the page on screen goes (with its exit animation) and the listener is told. */
    fun remove() {
        // Clearing current first makes a second call return here, so onRemoved is sent once.
        val layout = current ?: return
        current = null
        val page = builder.pages.getOrNull(currentIndex)
        val exit: Animation? = page?.exitAnimation
        val parent = layout.parent as? ViewGroup
        if (exit != null && parent != null) {
            exit.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    exit.setAnimationListener(null)
                    // Removal is posted, so the view leaves its parent after the animation
                    // callback returns rather than during it.
                    layout.post { parent.removeView(layout) }
                }
            })
            layout.startAnimation(exit)
        } else {
            parent?.removeView(layout)
        }
        if (showing) {
            showing = false
            builder.listener?.onRemoved(this)
        }
    }

    private companion object {
        const val PREFS = "NewbieGuide"
    }
}
