package com.cyvitra.zybox.ui.view.guide.listener

import com.cyvitra.zybox.ui.view.guide.core.Controller

/** Told when a guide comes up and when it is dismissed (its last page removed). */
interface OnGuideChangedListener {
    fun onShowed(controller: Controller)
    fun onRemoved(controller: Controller)
}
