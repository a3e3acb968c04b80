/*
 * File-private click handler that starts GameDetailActivity with the captured game's package_id as
 * the only extra.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.ui.activity.GameDetailActivity

private class OpenGameDetailFromListLambda(
    private val game: GameEntity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The key "package_id" is the same one the other detail-opening handlers use, so the
        // screen gets identical input from each.
        ActivityUtils.startActivity(
            bundleOf(
                "package_id" to game.package_id,
            ),
            GameDetailActivity::class.java)
    }
}
