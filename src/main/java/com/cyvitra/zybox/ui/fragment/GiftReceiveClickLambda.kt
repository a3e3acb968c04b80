/*
 * Click handler that passes one gift, with the package_info of its game gift model, to the
 * fragment's gameGiftReceive.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.TabHomeGameGiftModel

class GiftReceiveClickLambda(
    private val fragment: TabHomeFeatureFragment,
    private val model: Any,
    private val giftModel: GiftModel,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // model must be a TabHomeGameGiftModel, or this cast throws when clicked.
        fragment.gameGiftReceive(
            (model as TabHomeGameGiftModel).package_info,
            giftModel
        )
    }
}
