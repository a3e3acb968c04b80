/*
 * Layout selector for the hand-picked list: returns `item_home_carefully_chosen` for every model
 * and position, ignoring both arguments.
 */
package com.cyvitra.zybox.ui.adapter

import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.ItemHomeCarefullyChosen

internal object HomeListAdapterCreateHolder8Update1Lambda1 : Function2<ItemHomeCarefullyChosen, Int, Int> {
    override fun invoke(addType: ItemHomeCarefullyChosen, position: Int): Int {
        return R.layout.item_home_carefully_chosen
    }
}
