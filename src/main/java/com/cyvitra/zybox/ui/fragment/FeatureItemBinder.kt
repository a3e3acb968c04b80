/*
 * Binds one home-feature list row to its view binding, choosing the branch by the runtime type of
 * the row's model: a game-gift card, a banner carousel or a two-game guess row. The fragment
 * passed in supplies the activity and context for the popup and the banner, its page data for the
 * game switcher, and the lifecycle the banner observes. Click handling goes to separate callable
 * objects built on each bind from the fragment and the model. A model of any other type matches no
 * branch and leaves the row untouched.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import com.drake.brv.BindingAdapter
import com.cyvitra.zybox.databinding.ItemTabHomeFeatureBannerLayoutBinding
import com.cyvitra.zybox.databinding.ItemTabHomeFeatureGameGiftLayoutBinding
import com.cyvitra.zybox.databinding.ItemTabHomeFeatureGuessLayoutBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.BannerModelList
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.TabHomeFeatureGuessLike
import com.cyvitra.zybox.model.TabHomeGameGiftModel
import com.cyvitra.zybox.ui.dialog.GameGiftSwitchGameDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator

/**
 * Implements the function type (BindingViewHolder) -> Unit, so an instance can be handed to the
 * adapter wherever it expects a bind callback.
 */
class FeatureItemBinder(private val tabFragment: TabHomeFeatureFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Each branch casts the holder's binding to the layout class for that model type, so the
        // adapter must pair each model type with that layout.
        when (val model = holder.model) {
            is TabHomeGameGiftModel -> {
                val itemBind = holder.getBinding<ItemTabHomeFeatureGameGiftLayoutBinding>()
                val fragment = tabFragment
                // Opens a popup that slides up from the bottom, built from the fragment's page
                // game list and the current package id; requireActivity throws if the fragment is
                // detached when the click happens.
                itemBind.switchLayout.setOnClickListener {
                    XPopup.Builder(fragment.requireActivity()).popupAnimation(PopupAnimation.TranslateAlphaFromBottom).asCustom(
                        GameGiftSwitchGameDialog(
                            fragment.requireActivity(),
                            fragment.pageData?.game_list,
                            model.package_info?.package_id,
                            SwitchGiftGameLambda(fragment)
                        )
                    ).show()
                }

                // The game header is filled only when the package name is non-blank; otherwise
                // this section sets nothing.
                if (!model.package_info?.`package`.isNullOrBlank()) {
                    model.package_info?.let { info ->
                        itemBind.iconGame.load(info.icon, thumbnail = info.icon_thumb)
                        itemBind.tvName.text = info.name
                        // An empty tag list leaves gameTagView as it was.
                        if (info.tag.isNotEmpty()) {
                            itemBind.gameTagView.setUp(info.tag.toTypedArray())
                        }
                        itemBind.downloadBtn.initState(
                            "feature_page_game_gift_download_click", info.os,
                            DownloadExtendInfo(
                                info.`package`, info.name, info.icon, info.download_url, info.package_id,
                                info.app_version
                            ), packages = info.packages
                        )
                        // The same handler, built from info, is attached to the icon, name, tags
                        // and the more-row, so all four lead to one action.
                        addViewsClickListener(itemBind.iconGame, itemBind.tvName, itemBind.gameTagView, itemBind.moreLayout,
                            onClick = OpenGameDetailLambda(info)
                        )
                    }
                }

                // At most two gifts are shown. A list of 1 shows row one and hides row two, a list
                // of 3 or more also reveals the more-row, and a null or empty list hides all
                // three.
                if (!model.package_gift.isNullOrEmpty()) {
                    itemBind.giftLayout1.visible()
                    model.package_gift!![0].let { giftModel ->
                        itemBind.tvGiftName1.text = giftModel.name
                        itemBind.tvGiftDes1.text = giftModel.desc
                        // Gift types 3 and 4 skip the receive-state update, so that label keeps
                        // whatever state it already had.
                        if (giftModel.type != 3 && giftModel.type != 4) {
                            itemBind.tvReceive1.setReceiveState(giftModel.is_get, true)
                        }
                        // Each row's click handler captures the fragment, the whole model and that
                        // row's own gift.
                        itemBind.giftLayout1.clickListener(GiftReceiveClickLambda(fragment, model, giftModel))
                    }

                    if (model.package_gift!!.size > 1) {
                        itemBind.giftLayout2.visible()
                        model.package_gift!![1].let { giftModel ->
                            itemBind.giftLayout2.visible()
                            itemBind.tvGiftName2.text = giftModel.name
                            itemBind.tvGiftDes2.text = giftModel.desc
                            if (giftModel.type != 3 && giftModel.type != 4) {
                                itemBind.tvReceive2.setReceiveState(giftModel.is_get, true)
                            }
                            itemBind.giftLayout2.clickListener(GiftReceiveClickLambda(fragment, model, giftModel))
                        }
                    } else {
                        itemBind.giftLayout2.gone()
                    }

                    itemBind.moreLayout.visibleOrGone(model.package_gift!!.size > 2)
                } else {
                    goneViews(itemBind.giftLayout1, itemBind.giftLayout2)
                    itemBind.moreLayout.gone()
                }
            }

            is BannerModelList -> {
                val binding = holder.getBinding<ItemTabHomeFeatureBannerLayoutBinding>()
                // The banner is configured only on the first bind, when it has no adapter; later
                // binds just swap in the new banner list, so the lifecycle observer and page
                // listener are not added again.
                if (binding.root.adapter == null) {
                    // The indicator radius, the two widths, the height and the bottom margin are
                    // given as 2, 4 and 18, 4 and 10, and each is converted with toPx.
                    binding.root.addBannerLifecycleObserver(tabFragment)
                        .setAdapter(TabHomeFeatureBannerAdapter(model.banners))
                        .setLoopTime(4000)
                        .setIndicator(RectangleIndicator(tabFragment.requireContext()))
                        .setIndicatorRadius(2.toPx())
                        .setIndicatorWidth(4.toPx(), 18.toPx())
                        .setIndicatorHeight(4.toPx())
                        .setIndicatorSelectedColor(Color.WHITE)
                        .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                        .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 10F.toPx()))
                        .addOnPageChangeListener(TabHomeFeatureBannerPageListener(model, tabFragment))
                } else {
                    binding.root.adapter.setDatas(model.banners)
                }
            }

            is TabHomeFeatureGuessLike -> {
                val itemBind = holder.getBinding<ItemTabHomeFeatureGuessLayoutBinding>()
                // Binds exactly the first two games. The list must hold at least two entries,
                // since indexing 0 and 1 throws otherwise, and any extra entries are ignored.
                model.game[0].let { gameEntity ->
                    itemBind.ivYunTag1.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
                    itemBind.ivIcon1.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
                    itemBind.tvName1.text = gameEntity.name
                    itemBind.tvDesc1.text = gameEntity.desc
                    itemBind.gameTags1.setUp(gameEntity.tag.toTypedArray())
                    // Both download buttons share one event name; only the game data differs.
                    itemBind.btnDownload1.initState(
                        "feature_page_game_recommend_download_click", gameEntity.os, DownloadExtendInfo(
                            gameEntity.`package`, gameEntity.name, gameEntity.icon, gameEntity.download_url,
                            gameEntity.package_id, gameEntity.app_version
                        ), gameEntity.packages
                    )
                    itemBind.game1Layout.clickListener(OpenGameDetailFromGameLambda(gameEntity))
                }

                // Mirrors the first block, using the second slot's views.
                model.game[1].let { gameEntity ->
                    itemBind.ivYunTag2.visibleOrGone(!gameEntity.yun_package.isNullOrEmpty())
                    itemBind.ivIcon2.loadCorner(gameEntity.icon, thumbnail = gameEntity.icon_thumb)
                    itemBind.tvName2.text = gameEntity.name
                    itemBind.tvDesc2.text = gameEntity.desc
                    itemBind.gameTags2.setUp(gameEntity.tag.toTypedArray())
                    itemBind.btnDownload2.initState(
                        "feature_page_game_recommend_download_click", gameEntity.os, DownloadExtendInfo(
                            gameEntity.`package`, gameEntity.name, gameEntity.icon, gameEntity.download_url,
                            gameEntity.package_id, gameEntity.app_version
                        ), gameEntity.packages
                    )
                    itemBind.game2Layout.clickListener(OpenGameDetailFromGameLambda(gameEntity))
                }
            }
        }
    }
}
