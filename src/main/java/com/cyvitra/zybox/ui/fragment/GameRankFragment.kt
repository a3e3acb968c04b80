/*
 * Shows a ranking of hot games: the top three in a fixed header and every later game as a numbered
 * row in a RecyclerView. A refresh calls getDatas, which parses the server reply, puts the first
 * three games into mHeaderDatas and hands the rest to the refresh layout as list models. The
 * header is bound by setUpHeader, which reads mHeaderDatas at bind time, so the header only fills
 * after a successful first-page reply. Each row and each header slot wires a download button, logs
 * a click event and opens the game detail screen.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemGameRankBinding
import com.cyvitra.zybox.databinding.LayoutGameRankHeaderBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

class GameRankFragment : BaseFragment<FragmentRecyclerBinding>() {

    /**
     * Holds up to three top-ranked games from the latest first-page reply. getDatas gives it a new
     * list object instead of clearing it, and setUpHeader always reads this field rather than the
     * header model.
     */
    private var mHeaderDatas = ArrayList<GameEntity>()

    override fun initFragment() {
        // Maps a row's model position to its rank badge: position 0 is rank 4 because ranks 1 to 3
        // sit in the header. The 22 entries cover positions 0 to 21, which are ranks 4 to 25.
        val resMap = mapOf(
            0 to R.drawable.rank04,
            1 to R.drawable.rank05,
            2 to R.drawable.rank06,
            3 to R.drawable.rank07,
            4 to R.drawable.rank08,
            5 to R.drawable.rank09,
            6 to R.drawable.rank10,
            7 to R.drawable.rank11,
            8 to R.drawable.rank12,
            9 to R.drawable.rank13,
            10 to R.drawable.rank14,
            11 to R.drawable.rank15,
            12 to R.drawable.rank16,
            13 to R.drawable.rank17,
            14 to R.drawable.rank18,
            15 to R.drawable.rank19,
            16 to R.drawable.rank20,
            17 to R.drawable.rank21,
            18 to R.drawable.rank22,
            19 to R.drawable.rank23,
            20 to R.drawable.rank24,
            21 to R.drawable.rank25
        )

        binding.recyclerView.linear().setup {
            // The header is registered by the type of its model, an ArrayList of games, so it gets
            // its own layout apart from the game rows.
            addType<ArrayList<GameEntity>>(R.layout.layout_game_rank_header)
            addType<GameEntity>(R.layout.item_game_rank)
            onBind {
                when (itemViewType) {
                    R.layout.layout_game_rank_header -> {
                        setUpHeader(itemView)
                    }
                    R.layout.item_game_rank -> {
                        val itemModel = getModel<GameEntity>()
                        val itemBinding = getBinding<ItemGameRankBinding>()
                        itemBinding.ivIcon.loadCorner(itemModel.icon, 8)
                        // Positions beyond the badge table show text instead. For example,
                        // position 22 prints 26, which keeps the same offset of 4 as the badges.
                        if (modelPosition >= resMap.size) {
                            itemBinding.tvSort.visible()
                            itemBinding.ivSort.gone()
                            itemBinding.tvSort.text = (modelPosition + 4).toString()
                        } else {
                            itemBinding.tvSort.gone()
                            itemBinding.ivSort.visible()
                            itemBinding.ivSort.setImageResource(resMap[modelPosition]!!)
                        }
                        itemBinding.tvNick.text = itemModel.name
                        val hotNum = itemModel.open_number
                        // Counts above 999 are shown in thousands as an unrounded float, so 1500
                        // gives 1.5k and 1234 gives 1.234k, while 999 prints as is.
                        itemBinding.middle.text = if (hotNum > 999) {
                            "热度:${hotNum / 1000f}k"
                        } else {
                            "热度:${hotNum}"
                        }
                        itemBinding.tags.setUp(itemModel.tag.toTypedArray())
                        itemBinding.btnDownload.initState(
                            "rankpage_game_click",
                            itemModel.os,
                            DownloadExtendInfo(
                                `package` = itemModel.`package`,
                                name = itemModel.name,
                                icon = itemModel.icon,
                                download_url = itemModel.download_url,
                                pkg_id = itemModel.package_id,
                                app_version = itemModel.app_version
                            ),
                            itemModel.packages
                        )
                        // The last-row check comes first, so a list with one game gives position 0
                        // the rounded-bottom shape instead of the first-rank shape. Only the first
                        // three rows get the colored rank backgrounds.
                        val roundDrawableId = when {
                            (modelPosition == modelCount - 1) -> R.drawable.shape_bg_12_radius_white_bottom
                            (modelPosition == 0) -> R.drawable.shape_bg_rank01
                            (modelPosition == 1) -> R.drawable.shape_bg_rank02
                            (modelPosition == 2) -> R.drawable.shape_bg_rank03
                            else -> R.drawable.shape_bg_0_radius_white
                        }
                        itemBinding.viewRoot.setBackgroundResource(roundDrawableId)
                        // Logs the click under the same event name the download button gets, then
                        // opens the detail screen for this row's game.
                        itemBinding.root.setOnClickListener {
                            StatisticManager.pageEventStatistic(
                                "rankpage_game_click",
                                itemModel
                            )
                            GameDetailActivity.startGameDetailActivity(requireContext(), itemModel)
                        }
                    }
                }
            }
        }

        // Adds the header once, with the current list object as its model. Later refreshes replace
        // the field, and setUpHeader reads the field, not this model.
        binding.recyclerView.bindingAdapter.addHeader(mHeaderDatas)
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // autoRefresh starts the first load as soon as the fragment is set up. Each refresh passes
        // the layout's page index to getDatas.
        binding.refreshLayout.onRefresh {
            getDatas(index)
        }.autoRefresh()
    }

    private fun setUpHeader(headerView: View) {
        // With no top games yet, the header views keep whatever they showed before.
        if (mHeaderDatas.isEmpty()) {
            return
        }
        val headerBinding = LayoutGameRankHeaderBinding.bind(headerView)
        // Each slot is filled only if that many games exist, so with two games the third slot is
        // left untouched.
        if (mHeaderDatas.size > 0) {
            val itemModel = mHeaderDatas[0]
            headerBinding.img0.loadCorner(itemModel.icon, 8)
            headerBinding.tvNick0.text = itemModel.name
            val hotNum = itemModel.open_number
            headerBinding.tvHot0.text = if (hotNum > 999) {
                "热度:${hotNum / 1000f}k"
            } else {
                "热度:${hotNum}"
            }
            headerBinding.btnDownload0.initState(
                "rankpage_game_click",
                itemModel.os,
                DownloadExtendInfo(
                    `package` = itemModel.`package`,
                    name = itemModel.name,
                    icon = itemModel.icon,
                    download_url = itemModel.download_url,
                    pkg_id = itemModel.package_id,
                    app_version = itemModel.app_version
                ),
                itemModel.packages
            )
            // Taps on the image, name or hot label of slot 0 all log the event and open that
            // game's detail screen.
            addViewsClickListener(
                headerBinding.img0,
                headerBinding.tvNick0,
                headerBinding.tvHot0
            ) {
                StatisticManager.pageEventStatistic("rankpage_game_click", itemModel)
                GameDetailActivity.startGameDetailActivity(requireContext(), itemModel)
            }
        }
        if (mHeaderDatas.size > 1) {
            val itemModel = mHeaderDatas[1]
            headerBinding.img1.loadCorner(itemModel.icon, 8)
            headerBinding.tvNick1.text = itemModel.name
            val hotNum = itemModel.open_number
            headerBinding.tvHot1.text = if (hotNum > 999) {
                "热度:${hotNum / 1000f}k"
            } else {
                "热度:${hotNum}"
            }
            headerBinding.btnDownload1.initState(
                "rankpage_game_click",
                itemModel.os,
                DownloadExtendInfo(
                    `package` = itemModel.`package`,
                    name = itemModel.name,
                    icon = itemModel.icon,
                    download_url = itemModel.download_url,
                    pkg_id = itemModel.package_id,
                    app_version = itemModel.app_version
                ),
                itemModel.packages
            )
            addViewsClickListener(
                headerBinding.img1,
                headerBinding.tvNick1,
                headerBinding.tvHot1
            ) {
                StatisticManager.pageEventStatistic("rankpage_game_click", itemModel)
                GameDetailActivity.startGameDetailActivity(requireContext(), itemModel)
            }
        }
        if (mHeaderDatas.size > 2) {
            val itemModel = mHeaderDatas[2]
            headerBinding.img2.loadCorner(itemModel.icon, 8)
            headerBinding.tvNick2.text = itemModel.name
            val hotNum = itemModel.open_number
            headerBinding.tvHot2.text = if (hotNum > 999) {
                "热度:${hotNum / 1000f}k"
            } else {
                "热度:${hotNum}"
            }
            headerBinding.btnDownload2.initState(
                "rankpage_game_click",
                itemModel.os,
                DownloadExtendInfo(
                    `package` = itemModel.`package`,
                    name = itemModel.name,
                    icon = itemModel.icon,
                    download_url = itemModel.download_url,
                    pkg_id = itemModel.package_id,
                    app_version = itemModel.app_version
                ),
                itemModel.packages
            )
            addViewsClickListener(
                headerBinding.img2,
                headerBinding.tvNick2,
                headerBinding.tvHot2
            ) {
                StatisticManager.pageEventStatistic("rankpage_game_click", itemModel)
                GameDetailActivity.startGameDetailActivity(requireContext(), itemModel)
            }
        }
    }

    /**
     * The request sends no page parameter. pageIndex only decides whether the reply replaces the
     * header and list or is appended.
     */
    private fun getDatas(pageIndex: Int) {
        AFApiCore.boxRequest(
            "api/game_plan/hot",
            ParamsX.on().map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                // On failure only the refresh spinner stops, and the list and header keep their
                // earlier content.
                override fun onError(code: Int, msg: String?) {
                    binding.refreshLayout.finishRefresh()
                }

                override fun onResult(text: String?) {
                    // The spinner stops before parsing, so it also stops when the reply is empty
                    // or reports a failure.
                    binding.refreshLayout.finishRefresh()
                    // Gson returns null for null text, and that case falls through to the empty
                    // handling below together with a nonzero code.
                    val result = GsonUtils.getGson().fromJson<ApiResult<ArrayList<GameEntity>>>(
                        text,
                        object : TypeToken<ApiResult<ArrayList<GameEntity>>>() {}.type
                    )
                    if (result != null && result.code == 0) {
                        val data = result.data
                        if (data != null && data.isNotEmpty()) {
                            // On the first page, the first three games go to the header and a new
                            // header list replaces the old one.
                            if (pageIndex == 1) {
                                mHeaderDatas = ArrayList<GameEntity>()
                                if (data.size>0){
                                    mHeaderDatas.add(data[0])
                                }
                                if (data.size>1){
                                    mHeaderDatas.add(data[1])
                                }
                                if (data.size>2){
                                    mHeaderDatas.add(data[2])
                                }
                                // Only rank 4 and below reach the list. If three or fewer games
                                // come back, the list is cleared and the header is rebound.
                                if (data.size > 3) {
                                    val list = ArrayList<GameEntity>()
                                    // Copies ranks 4 and lower. For example, a reply with 10 games
                                    // puts 3 in the header and 7 in the list, at positions 0 to 6
                                    // with badges rank04 to rank10.
                                    for (i in 3..data.size -1) {
                                        list.add(data[i])
                                    }
                                    // hasMore always returns false, so the layout treats the
                                    // ranking as complete after one reply.
                                    binding.refreshLayout.addData(list, hasMore = {
                                        return@addData false
                                    })
                                } else {
                                    binding.recyclerView.bindingAdapter.models = listOf()
                                    // The false argument marks that there is no more data while
                                    // the header stays visible.
                                    binding.refreshLayout.showContent(false)
                                }
                            } else {
                                binding.refreshLayout.addData(data, hasMore = {
                                    return@addData false
                                })
                            }
                            return
                        }
                    }
                    if (pageIndex == 1) {
                        // An empty or failed first page shows the empty state. A later page just
                        // appends nothing and ends paging.
                        binding.refreshLayout.showEmpty()
                    } else {
                        binding.refreshLayout.addData(listOf(), hasMore = {
                            return@addData false
                        })
                    }
                }
            })
        )
    }

}
