/*
 * Click listener that publishes ChangeTabEvent(2), then reports the click with the same value 2.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.model.ChangeTabEvent
import real.droid.livebus.LiveBus

internal object ChangeTabClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        // Assigning value replaces whatever the LiveBus entry for ChangeTabEvent held.
        LiveBus.get(
            ChangeTabEvent::class.java
        ).value = ChangeTabEvent(2)
        HomeEventPushManager.welfareFeatureTabClick(2)
    }

}
