/*
 * Binds a home-page section header with a title and a subtitle (empty text when the subtitle is
 * null). It also has a "look more" link, shown only when `showMore` is true, that opens
 * `HypervariationListActivity`.
 */
package com.cyvitra.zybox.ui.adapter

import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.databinding.ItemHomeTitleBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.ItemHomeTitle
import com.cyvitra.zybox.ui.activity.HypervariationListActivity
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter.XHolder

class HomeListAdapterCreateHolder7(binding: ItemHomeTitleBinding)
    : XHolder<ItemHomeTitle, ItemHomeTitleBinding>(binding){
    override fun update(e: ItemHomeTitle, p: Int) {
        binding.tvTitle.text = e.title
        binding.tvSubtitle.text = e.subtitle.orEmpty()
        binding.tvLookMore.visibleOrGone(e.showMore)
        // The listener is attached even when the link is gone. A gone view cannot be tapped, so it
        // only fires when `showMore` made it visible.
        binding.tvLookMore.clickListener {
            ActivityUtils.startActivity(HypervariationListActivity::class.java)
        }
    }
}
