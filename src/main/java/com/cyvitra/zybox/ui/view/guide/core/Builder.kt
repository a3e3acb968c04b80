package com.cyvitra.zybox.ui.view.guide.core

import android.app.Activity
import com.cyvitra.zybox.ui.view.guide.listener.OnGuideChangedListener
import com.cyvitra.zybox.ui.view.guide.model.GuidePage

/** Collects the pages of one guide; [show] puts the first page over the activity. */
class Builder(internal val activity: Activity) {
    internal var label: String? = null
    internal var alwaysShow = false
    internal var listener: OnGuideChangedListener? = null
    internal val pages = ArrayList<GuidePage>()

    /** A guide with a label is shown once: later calls of [show] with that label do nothing. */
    fun setLabel(label: String) = apply { this.label = label }

    fun alwaysShow(always: Boolean) = apply { alwaysShow = always }

    fun addGuidePage(page: GuidePage) = apply { pages.add(page) }

    fun setOnGuideChangedListener(listener: OnGuideChangedListener?) = apply { this.listener = listener }

    fun show(): Controller = Controller(this).also { it.show() }
}
