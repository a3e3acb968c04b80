/*
 * Binds one home-list row that shows a launch-time heading above a nested, non-scrolling list of
 * games, with an expand/collapse control once there are three or more games. The update method
 * first sets the row's top margin and title. It then sizes the nested RecyclerView from the game
 * count and the item's isOpen flag, because that height alone decides how many game rows are
 * visible. The nested adapter is built once per holder, and each later bind only swaps its models.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeZxkfBinding
import com.cyvitra.zybox.databinding.ItemHomeZxkfItemBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.ItemHomeLatestServerLaunch
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.cyvitra.zybox.ui.view.GameTagsView

class HomeListAdapterCreateHolder5(binding: ItemHomeZxkfBinding) :
    XRecyclerViewAdapter.XHolder<ItemHomeLatestServerLaunch, ItemHomeZxkfBinding>(binding) {
    /**
     * A recycled holder runs update again with another item, so every view property is reassigned
     * here rather than relying on the previous bind.
     */
    override fun update(t: ItemHomeLatestServerLaunch, position: Int) = binding.run {
        llBody.layoutParams = (llBody.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = if (t.position == 0) 10.toPx() else 15.toPx()
        }
        tvTitle.text = t.launchTime

        // With fewer than three games the list is sized to fit them all and the toggle is hidden;
        // for example, two games give 77.5 + 1 × 87 = 164.5 before toPx conversion.
        if (t.games.size < 3) {
            fmOpenorclose.gone()
            recycler.layoutParams = recycler.layoutParams.apply {
                height = 77.5.toPx() + (t.games.size - 1) * 87.toPx()
            }
        } else {
            // The label and icon are set from isOpen on every bind so a reused view never keeps
            // another item's state.
            tvOpenorclose.text = if (t.isOpen) "收起" else "展开"
            tvOpenorclose.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (t.isOpen) R.drawable.icon_toclose else R.drawable.icon_open, 0
            )

            recycler.layoutParams = recycler.layoutParams.apply {
                height = if (t.isOpen) {
                    // Expanded shows every game; five games give 5 × 87 + 24 = 459.
                    t.games.size * 87.toPx() + 24.toPx()
                } else {
                    // Collapsed shows two rows plus 46 of extra space: 2 × 87 + 46 = 220.
                    2 * 87.toPx() + 46.toPx()
                }
            }
            fmOpenorclose.visible()
            // The listener is replaced on each bind, so it toggles the current item. Because
            // isOpen lives on the model, the choice survives scrolling away and back.
            fmOpenorclose.setOnClickListener {
                t.isOpen = !t.isOpen
                tvOpenorclose.text = if (t.isOpen) "收起" else "展开"
                tvOpenorclose.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, if (t.isOpen) R.drawable.icon_toclose else R.drawable.icon_open, 0
                )
                recycler.layoutParams = recycler.layoutParams.apply {
                    height = if (t.isOpen) {
                        t.games.size * 87.toPx() + 24.toPx()
                    } else {
                        2 * 87.toPx() + 46.toPx()
                    }
                }
            }
        }

        // The adapter and divider are set up only on a holder's first bind; later binds reuse
        // them.
        if (recycler.adapter == null) {
            // Scrolling is off, so the height set above clips the list instead of letting it
            // scroll.
            recycler.linear(scrollEnabled = false).divider(R.drawable.shape_item_divider_22_transparent).setup {
                addType<GameEntity>(R.layout.item_home_zxkf_item)
                onBind {
                    val model = getModel<GameEntity>()
                    getBinding<ItemHomeZxkfItemBinding>().apply {
                        // The cloud flag shows only when yun_package is non-null and non-empty.
                        ivFlagCloud.visibleOrGone(model.yun_package.isNullOrEmpty().not())
                        ivIcon.loadCorner(model.icon, thumbnail = model.icon_thumb)
                        tvName.text = model.name
                        tvDesc.text = model.desc
                        tags.setUp(model.tag.toTypedArray())
                        // The click is reported to statistics before the detail page opens with
                        // the model under the "gameEntity" key.
                        root.setOnClickListener {
                            // 统计上报
                            StatisticManager.pageEventStatistic("homepage_newest_server", model)

                            ActivityUtils.startActivity(
                                bundleOf(Pair("gameEntity", model)),
                                GameDetailActivity::class.java
                            )
                        }
                        // The download button gets the same statistics key as the click, plus
                        // download fields copied from the model.
                        btnDownload.initState(
                            statKey = "homepage_newest_server",
                            os = model.os,
                            gameInfo = DownloadExtendInfo(
                                `package` = model.`package`,
                                name = model.name,
                                icon = model.icon,
                                download_url = model.download_url,
                                pkg_id = model.package_id,
                                app_version = model.app_version
                            ),
                            packages = model.packages
                        )
                    }
                }
            }
        }

        // Assigning models on every bind replaces the inner rows with this item's games.
        recycler.bindingAdapter.models = t.games
    }
}
