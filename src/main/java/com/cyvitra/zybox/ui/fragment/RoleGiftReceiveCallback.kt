/*
 * Callback bound to one fragment and gift that forwards the index, the gift id and the text to the
 * fragment.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.GiftModel

internal class RoleGiftReceiveCallback(
    private val fragment: TabHomeFeatureFragment,
    private val giftModel: GiftModel
) : (Int, Any, String?) -> Unit {
    override fun invoke(index: Int, item: Any, text: String?) {
        // text!! throws NullPointerException if text is null.
        fragment.refreshServerGiftReceiveState(index, giftModel.id, text!!)
    }
}
