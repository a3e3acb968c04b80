/*
 * Click listener that opens the peas_lottery scheme from the global mine model, then reports click
 * value 3.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.HomeEventPushManager

internal object LotteryClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        // With a null mineModel nothing opens, but the report is still sent.
        GlobalParameter.mineModel?.let {
            SchemeManager.open(it.peas_lottery)
        }
        HomeEventPushManager.welfareFeatureTabClick(3)
    }

}
