/*
 * Click listener that publishes a tab-switch event naming the tab "gift", then reports click value
 * 1.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.model.HomeTabSwitchEvent
import real.droid.livebus.LiveBus

internal object GiftTabClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        // The tab is chosen here by a string key, not by a number.
        LiveBus.get(
            HomeTabSwitchEvent::class.java
        ).value = HomeTabSwitchEvent("gift")
        HomeEventPushManager.welfareFeatureTabClick(1)
    }

}
