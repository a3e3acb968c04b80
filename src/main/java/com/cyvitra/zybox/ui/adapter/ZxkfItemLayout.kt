/*
 * Returns the same home list item layout for any game entity at any position.
 */
package com.cyvitra.zybox.ui.adapter

import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.GameEntity

private object ZxkfItemLayout : (GameEntity, Int) -> Int {
    override fun invoke(entity: GameEntity, position: Int) = R.layout.item_home_zxkf_item
}
