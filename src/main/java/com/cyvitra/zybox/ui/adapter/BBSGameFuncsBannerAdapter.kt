/*
 * Shows quick-menu entries as banner pages, each page holding its own grid of menu icons. Every
 * page is one list of BBSQuickMenu: onCreateHolder inflates item_bbsgame_funcs into a
 * BBSGameFuncsHolder, and onBindView fills that holder's inner recycler with the page's entries. A
 * tap on an entry opens its jump_url when one is set, then always reports the click with the
 * category and the entry name.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeMenuBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSQuickMenu
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * datas holds one inner list per banner page. category is used only in click reports.
 */
class BBSGameFuncsBannerAdapter(datas: List<List<BBSQuickMenu>>, private val category: Int?) :
    BannerAdapter<List<BBSQuickMenu>, RecyclerView.ViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BannerUtils.getView(parent, R.layout.item_bbsgame_funcs)
        return BBSGameFuncsHolder(view)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        homeTopMenus: List<BBSQuickMenu>,
        position: Int,
        size: Int,
    ) {
        if (holder is BBSGameFuncsHolder) {
            // setup runs again on every page bind, and models then receives this page's menus.
            holder.binding.recycler.grid(5).setup {
                addType<BBSQuickMenu> { R.layout.item_home_menu }
                onBind {
                    val model = getModel<BBSQuickMenu>()
                    // The binding is cached on the BRV holder, so bind() runs only once per
                    // recycled item view.
                    val homeMenuBinding = (viewBinding as ItemHomeMenuBinding?) ?: ItemHomeMenuBinding.bind(itemView).also {
                        viewBinding = it
                    }
                    homeMenuBinding.ivIcon.loadWithCompress(model.icon, 10)
                    homeMenuBinding.tvName.text = model.name
                    homeMenuBinding.root.clickListener {
                        if (!model.jump_url.isNullOrEmpty()) {
                            SchemeManager.open(model.jump_url)
                        }
                        // Sent even when no link is opened. A null category is sent as the text
                        // "null".
                        BBSEventPushManager.bbsHomeClick(category.toString(), model.name)
                    }
                    // Reassigning layoutParams makes the 40 by 40 size take effect on the next
                    // layout.
                    homeMenuBinding.ivIcon.apply {
                        val layoutParams = this.layoutParams
                        layoutParams.width = 40.toPx()
                        layoutParams.height = 40.toPx()
                        this.layoutParams = layoutParams
                    }
                }
            }.models = homeTopMenus
        }
    }
}
