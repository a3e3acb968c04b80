/*
 * Shows a home-screen section's games as a nested vertical list inside one outer list row. The
 * holder builds the inner adapter the first time it binds, then every update swaps in the
 * section's games.
 */
package com.cyvitra.zybox.ui.adapter

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeJingxuanBinding
import com.cyvitra.zybox.model.HomeCarefullyChosens
import com.cyvitra.zybox.model.ItemHomeCarefullyChosen
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

/**
 * Every game maps to the same layout whatever its position, so the inner list has a single view
 * type.
 */
private val carefullyChosenItemType: ItemHomeCarefullyChosen.(Int) -> Int = { R.layout.item_home_carefully_chosen }

/**
 * Binds nothing beyond the layout itself.
 */
private val carefullyChosenOnBind: BindingAdapter.BindingViewHolder.() -> Unit = { }

class HomeJingxuanHolder(binding: ItemHomeJingxuanBinding) : XRecyclerViewAdapter.XHolder<HomeCarefullyChosens, ItemHomeJingxuanBinding>(binding) {

    override fun update(t: HomeCarefullyChosens, position: Int) {
        // The inner list is set up only once per holder
        if (binding.recyclerJingxuan.adapter == null) {
            // With scrolling turned off, the inner list does not scroll on its own.
            binding.recyclerJingxuan.linear(scrollEnabled = false).setup {
                addType<ItemHomeCarefullyChosen>(carefullyChosenItemType)
                onBind(carefullyChosenOnBind)
            }
        }
        (binding.recyclerJingxuan.adapter as BindingAdapter).setModels(t.games)
    }

}
