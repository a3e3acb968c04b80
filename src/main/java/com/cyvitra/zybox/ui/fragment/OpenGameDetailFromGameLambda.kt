/*
 * On click, opens GameDetailActivity for the captured game, passing only its package_id in the
 * extras bundle.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.ui.activity.GameDetailActivity

internal class OpenGameDetailFromGameLambda(
    private val game: GameEntity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The bundle holds one entry, keyed "package_id", so nothing else about the game reaches
        // the detail screen from here.
        ActivityUtils.startActivity(
            bundleOf(
                "package_id" to game.package_id,
            ),
            GameDetailActivity::class.java)
    }
}
