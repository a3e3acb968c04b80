/*
 * Click handler that launches GameDetailActivity for the game held in info, sending its package_id
 * and nothing more.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.ui.activity.GameDetailActivity

internal class OpenGameDetailLambda(
    private val info: GameEntity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Each click starts a new launch, since the handler keeps no state between clicks.
        ActivityUtils.startActivity(
            bundleOf(
                "package_id" to info.package_id,
            ),
            GameDetailActivity::class.java)
    }
}
