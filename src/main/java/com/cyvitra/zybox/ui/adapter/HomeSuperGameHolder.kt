/*
 * Binds a home-page block of games as a horizontal strip of columns, with each column a vertical
 * list of up to three game rows. update splits the entity's games into groups of three and stores
 * a column width based on screen width and game count. It builds the nested BRV adapters only once
 * and then hands the groups to the outer recycler. The inner bind fills each row with the icon,
 * texts and tags, the first gift or coupon, a click that opens the detail page, and the download
 * button.
 */
package com.cyvitra.zybox.ui.adapter

import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeSupergameBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameItemBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameItemsItemBinding
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.ItemHomeSuperGame
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

class HomeSuperGameHolder(binding: ItemHomeSupergameBinding) :
    XRecyclerViewAdapter.XHolder<ItemHomeSuperGame, ItemHomeSupergameBinding>(binding) {

    /**
     * Width given to every column. The outer onBind closure reads this field when it runs, so
     * update must set it before assigning models.
     */
    private var columnWidth = 0

    override fun update(t: ItemHomeSuperGame?, position: Int) {
        val models = mutableListOf<ArrayList<GameEntity>>()
        var models1 = arrayListOf<GameEntity>()
        // Fewer than four games means at most two columns, and each is screen width minus
        // 30.toPx(); otherwise it is screen width minus 40.toPx(). t!! throws if t is null.
        val recycler2Width = if (t!!.games.size < 4) {
            ScreenUtils.getScreenWidth() - 30.toPx()
        } else {
            ScreenUtils.getScreenWidth() - 40.toPx()
        }
        // Split the games into columns of three
        t.games.withIndex().forEach {
            models1.add(it.value)
            // Example: seven games give columns of 3, 3 and 1, and the last group of one is added
            // after the loop.
            if (models1.size >= 3) {
                models.add(models1)
                models1 = arrayListOf()
            }
        }
        // Adds the final partial column; an empty game list produces no columns at all.
        if (models1.size > 0) {
            models.add(models1)
        }
        columnWidth = recycler2Width
        // The outer adapter is created only when the recycler has no adapter yet.
        if (binding.recycler.adapter == null) {
            // The adapter and its closures are kept across rebinds, so a later update only
            // replaces the models and columnWidth.
            binding.recycler.linear().horizontal().dividerSpace(10.toPx()).setup {
                addType<ArrayList<GameEntity>>(R.layout.item_home_supergame_item)
                onBind {
                    val binding = getBinding<ItemHomeSupergameItemBinding>()
                    // Every column gets the same width, set before the inner list is bound.
                    binding.recycler.layoutParams.width = columnWidth
                    // The inner adapter is set up again on every column bind, and that column's
                    // group of games becomes its models.
                    binding.recycler.vertical().setup {
                        addType<GameEntity>(R.layout.item_home_supergame_items_item)
                        onBind {
                            val binding = getBinding<ItemHomeSupergameItemsItemBinding>()
                            val model = getModel<GameEntity>()
                            binding.ivFlagCloud.visibleOrGone(!model.yun_package.isNullOrEmpty())
                            binding.ivIcon.loadCorner(model.icon, thumbnail = model.icon_thumb)
                            binding.tvName.text = model.name
                            binding.tvDesc.text = model.desc
                            binding.tags.setUp(model.tag.toTypedArray())
                            if (!model.gifts.isNullOrEmpty()) {
                                model.gifts[0].apply {
                                    binding.ivGiftIcon.load(this.icon)
                                    binding.tvGiftName.text = this.name
                                    // For gifts of type 3, tvGet keeps whatever receive state it
                                    // already had.
                                    if (this.type != 3) {
                                        binding.tvGet.setReceiveState(this.is_get, true)
                                    }
                                }
                            }
                            // When a game has both a gift and a coupon, the coupon is applied
                            // second, so its icon, name and receive state replace the gift's.
                            if (!model.coupons.isNullOrEmpty()) {
                                model.coupons[0].apply {
                                    binding.ivGiftIcon.load(this.icon)
                                    binding.tvGiftName.text = this.name
                                    binding.tvGet.setReceiveState(this.is_get)
                                }
                            }
                            binding.tvGet.tag = model
                            binding.llGift.visibleOrGone(
                                !model.gifts.isNullOrEmpty() || !model.coupons.isNullOrEmpty()
                            )
                            binding.root.setOnClickListener {
                                // Logs the click under the same event key that the download button
                                // gets, then opens the detail screen with the game as the
                                // "gameEntity" extra.
                                StatisticManager.pageEventStatistic("homepage_hyper_variation",model)
                                ActivityUtils.startActivity(
                                    bundleOf("gameEntity" to model),
                                    GameDetailActivity::class.java
                                )
                            }
                            binding.btnDownload.initState(
                                "homepage_hyper_variation",
                                model.os,
                                DownloadExtendInfo(
                                    model.`package`,
                                    model.name,
                                    model.icon,
                                    model.download_url,
                                    model.package_id,
                                    model.app_version
                                ),
                                model.packages
                            )

                        }
                    }.models = getModel<ArrayList<GameEntity>>()
                }
            }
        }
        // Runs on every update, whether the adapter was just created or reused.
        binding.recycler.models = models
    }

}
