package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.GameItem

class SwitchGiftGameLambda(
    private val fragment: TabHomeFeatureFragment,
) : (GameItem?) -> Unit {
    override fun invoke(it: GameItem?) {
        // The dialog hands back null when nothing was chosen: then nothing changes.
        it ?: return
        // Forwards only the tapped item's package_id to the fragment.
        fragment.switchGiftGame(it.package_id)
    }
}
