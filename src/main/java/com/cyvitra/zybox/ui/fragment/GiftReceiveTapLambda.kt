/*
 * Tap handler, private to this file, that hands a gift and its game's package_info to
 * gameGiftReceive on the fragment.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.TabHomeGameGiftModel

private class GiftReceiveTapLambda(
    private val fragment: TabHomeFeatureFragment,
    private val model: Any,
    private val giftModel: GiftModel,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The cast is checked at tap time, not at construction.
        fragment.gameGiftReceive(
            (model as TabHomeGameGiftModel).package_info,
            giftModel
        )
    }
}
