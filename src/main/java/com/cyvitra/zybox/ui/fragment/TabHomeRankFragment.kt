/*
 * Shows a ranked list of games in a pull-to-refresh RecyclerView, with the top three games in a
 * custom header and the remaining games as rows. initFragment reads the tab index, sets up the
 * adapter's two item types, registers the header and starts an automatic refresh. The refresh
 * calls getDatas, whose callback splits the response between mHeaderDatas and the list rows. The
 * header bind reads mHeaderDatas directly through setUpHeader, so getDatas fills the field before
 * it adds the rows. A scroll listener tells other components, by event, whether the header row is
 * fully visible for this tab.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeRankLayoutBinding
import com.cyvitra.zybox.databinding.ItemGameRankBinding
import com.cyvitra.zybox.databinding.LayoutGameRankHeaderBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

class TabHomeRankFragment : BaseFragment<FragmentTabHomeRankLayoutBinding>() {

    /**
     * Tab position from the "index" argument, or -1 when there are no arguments or no such key. It
     * is only used to tag the scroll events, so a receiver can tell which tab scrolled.
     */
    private var tabIndex = -1

    /**
     * Top three games of the last successful first-page load, in rank order. The initial instance
     * is the one passed to addHeader, and later loads replace the field with a new list. Because
     * setUpHeader reads the field rather than the bound model, the header still shows the newest
     * games.
     */
    private var mHeaderDatas: ArrayList<GameEntity>? = arrayListOf()

    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index", -1)
        }

        // Badge images for list positions 0 through 21, which are ranks 4 to 25. Positions at or
        // past the map size fall back to a numeric label.
        val nameMap = mapOf(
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
            21 to R.drawable.rank25,
        )

        // The header model is an ArrayList and each row is a GameEntity, so addType routes every
        // model to its layout by class. The header list itself is never read back from the model.
        binding.recyclerView.linear().setup {
            addType<ArrayList<GameEntity>>(R.layout.layout_game_rank_header)
            addType<GameEntity>(R.layout.item_game_rank)

            onBind {
                when (itemViewType) {
                    R.layout.item_game_rank -> {
                        val game = getModel<GameEntity>()
                        val binding = getBinding<ItemGameRankBinding>()
                        binding.ivIcon.loadCorner(game.icon, 8)
                        // The top three games sit in the header, so list ranks start at 4
                        if (modelPosition >= nameMap.size) {
                            binding.tvSort.visible()
                            binding.ivSort.gone()
                            // For example, modelPosition 22 is past the 22 map entries, so the
                            // label reads 26.
                            binding.tvSort.text = "${modelPosition + 4}"
                        } else {
                            binding.tvSort.gone()
                            binding.ivSort.visible()
                            // The non-null assertion holds because this branch only runs for
                            // positions 0 to 21, and all of them are keys in the map.
                            binding.ivSort.setImageResource(nameMap[modelPosition]!!)
                        }

                        binding.tvNick.text = game.name
                        // Counts above 999 are shown in thousands using float division, so 1500
                        // gives 1.5k and 1000 gives 1.0k. The same formatting is repeated for each
                        // header slot.
                        binding.middle.text = if (game.open_number > 999) {
                            "热度:" + game.open_number / 1000.0f + "k"
                        } else {
                            "热度:" + game.open_number
                        }
                        binding.tags.setUp(game.tag.toTypedArray())

                        binding.btnDownload.initState(
                            "rank_page_download_game_click",
                            game.os,
                            DownloadExtendInfo(
                                game.`package`,
                                game.name,
                                game.icon,
                                game.download_url,
                                game.package_id,
                                game.app_version
                            ),
                            game.packages
                        )

                        binding.viewRoot.setBackgroundResource(
                            when {
                                // The last-row check comes first, so the final row gets the
                                // bottom-rounded shape even when it is one of positions 0 to 2.
                                // With a single list row, position 0 gets
                                // shape_bg_12_radius_white_bottom rather than shape_bg_rank01.
                                modelPosition == modelCount - 1 -> R.drawable.shape_bg_12_radius_white_bottom
                                modelPosition == 0 -> R.drawable.shape_bg_rank01
                                modelPosition == 1 -> R.drawable.shape_bg_rank02
                                modelPosition == 2 -> R.drawable.shape_bg_rank03
                                else -> R.drawable.shape_bg_0_radius_white
                            }
                        )

                        // A click anywhere on a row logs the download-click event name, unlike
                        // header games, which log rank_page_game_click. It then opens the game's
                        // detail page.
                        binding.root.setOnClickListener {
                            StatisticManager.pageEventStatistic("rank_page_download_game_click", game)
                            GameDetailActivity.startGameDetailActivity(requireContext(), game)
                        }
                    }
                    R.layout.layout_game_rank_header -> {
                        // The header is filled from the field each time its view is bound.
                        setUpHeader(itemView)
                    }
                }
            }
        }

        // The header is registered once, with the initial empty list, and is not re-added on later
        // loads.
        binding.recyclerView.bindingAdapter.addHeader(mHeaderDatas)

        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // index is the refresh layout's current page, and getDatas treats 1 as a fresh load.
        // autoRefresh starts the first request as soon as setup finishes.
        binding.refreshLayout.onRefresh {
            getDatas(index)
        }.autoRefresh()

        // The cast holds because linear() installed a LinearLayoutManager above.
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The event is sent on every scroll callback. The flag is true only while adapter
                // position 0, the header row, is fully visible. It is false when no item is fully
                // visible, because the method then returns -1.
                sendEvent(
                    HomeTabBackgroundEvent(
                        tabIndex,
                        manager.findFirstCompletelyVisibleItemPosition() == 0
                    )
                )
            }
        })
    }

    private fun setUpHeader(headerView: View) {
        // With no header games, the method returns early and leaves the header views as they were.
        if (mHeaderDatas.isNullOrEmpty()) {
            return
        }

        val headerBinding = LayoutGameRankHeaderBinding.bind(headerView)

        // Each of the three blocks fills one fixed slot only when that many games exist, so with
        // two games slot 2 is left untouched. Clicks on a slot's icon, name or heat text open that
        // game's detail page.
        if (mHeaderDatas!!.size > 0) {
            val header = mHeaderDatas!![0]
            headerBinding.img0.loadCorner(header.icon, 8)
            headerBinding.tvNick0.text = header.name
            headerBinding.tvHot0.text = if (header.open_number > 999) {
                "热度:" + header.open_number / 1000.0f + "k"
            } else {
                "热度:" + header.open_number
            }
            headerBinding.btnDownload0.initState(
                "rank_page_download_game_click",
                header.os,
                DownloadExtendInfo(
                    header.`package`,
                    header.name,
                    header.icon,
                    header.download_url,
                    header.package_id,
                    header.app_version
                ),
                header.packages
            )

            addViewsClickListener(
                headerBinding.img0,
                headerBinding.tvNick0,
                headerBinding.tvHot0
            ) {
                StatisticManager.pageEventStatistic("rank_page_game_click", header)
                GameDetailActivity.startGameDetailActivity(requireContext(), header)
            }
        }

        if (mHeaderDatas!!.size > 1) {
            val header = mHeaderDatas!![1]
            headerBinding.img1.loadCorner(header.icon, 8)
            headerBinding.tvNick1.text = header.name
            headerBinding.tvHot1.text = if (header.open_number > 999) {
                "热度:" + header.open_number / 1000.0f + "k"
            } else {
                "热度:" + header.open_number
            }
            headerBinding.btnDownload1.initState(
                "rank_page_download_game_click",
                header.os,
                DownloadExtendInfo(
                    header.`package`,
                    header.name,
                    header.icon,
                    header.download_url,
                    header.package_id,
                    header.app_version
                ),
                header.packages
            )

            addViewsClickListener(
                headerBinding.img1,
                headerBinding.tvNick1,
                headerBinding.tvHot1
            ) {
                StatisticManager.pageEventStatistic("rank_page_game_click", header)
                GameDetailActivity.startGameDetailActivity(requireContext(), header)
            }
        }

        if (mHeaderDatas!!.size > 2) {
            val header = mHeaderDatas!![2]
            headerBinding.img2.loadCorner(header.icon, 8)
            headerBinding.tvNick2.text = header.name
            headerBinding.tvHot2.text = if (header.open_number > 999) {
                "热度:" + header.open_number / 1000.0f + "k"
            } else {
                "热度:" + header.open_number
            }
            headerBinding.btnDownload2.initState(
                "rank_page_download_game_click",
                header.os,
                DownloadExtendInfo(
                    header.`package`,
                    header.name,
                    header.icon,
                    header.download_url,
                    header.package_id,
                    header.app_version
                ),
                header.packages
            )

            addViewsClickListener(
                headerBinding.img2,
                headerBinding.tvNick2,
                headerBinding.tvHot2
            ) {
                StatisticManager.pageEventStatistic("rank_page_game_click", header)
                GameDetailActivity.startGameDetailActivity(requireContext(), header)
            }
        }
    }

    private fun getDatas(pageIndex: Int) {
        // The hot list is requested with no parameters. pageIndex only decides where the response
        // goes, not what is requested.
        AFApiCore.boxRequest(
            "api/game_plan/hot",
            ParamsX.on().map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                    // On error only the refresh indicator stops, and the rows and header already
                    // shown stay in place.
                    binding.refreshLayout.finishRefresh()
                }

                override fun onResult(response: String) {
                    binding.refreshLayout.finishRefresh()
                    // The anonymous TypeToken keeps the nested generic type at runtime. Without
                    // it, Gson would not know the element type of the list.
                    val apiResult: ApiResult<ArrayList<GameEntity>>? = GsonUtils.getGson().fromJson(
                        response,
                        object : TypeToken<ApiResult<ArrayList<GameEntity>>>() {}.type
                    )
                    // Success needs a parsed result, code 0 and at least one game. Anything else
                    // goes to the empty handling below.
                    if (apiResult != null && apiResult.code == 0 && !apiResult.data.isNullOrEmpty()) {
                        if (pageIndex == 1) {
                            // A new list is made on each load, so header games don't pile up
                            // across refreshes. For example, with 10 games, indices 0 to 2 go to
                            // the header and indices 3 to 9 become 7 rows showing ranks 4 to 10.
                            mHeaderDatas = arrayListOf()
                            if (apiResult.data!!.size > 0) {
                                val header = apiResult.data!![0]
                                mHeaderDatas?.add(header)
                            }

                            if (apiResult.data!!.size > 1) {
                                val header = apiResult.data!![1]
                                mHeaderDatas?.add(header)
                            }

                            if (apiResult.data!!.size > 2) {
                                val header = apiResult.data!![2]
                                mHeaderDatas?.add(header)
                            }

                            if (apiResult.data!!.size > 3) {
                                val list = arrayListOf<GameEntity>()
                                for (i in 3 until apiResult.data!!.size) {
                                    list.add(apiResult.data!![i])
                                }

                                // The trailing lambda returning false tells the layout there are
                                // no more pages, so loading more stops after this load.
                                binding.refreshLayout.addData(list) { false }
                            } else {
                                // Only header games: clear the list rows and rebind the header
                                // without showing the empty state.
                                binding.refreshLayout.addData(emptyList<GameEntity>(), isEmpty = { false }) { false }
                            }
                        } else {
                            // Later pages append the whole response, with no header split.
                            binding.refreshLayout.addData(apiResult.data!!) { false }
                        }
                    } else {
                        if (pageIndex == 1) {
                            // A failed or empty first page shows the empty state. On later pages,
                            // an empty add with no more data just ends loading.
                            binding.refreshLayout.showEmpty()
                        } else {
                            binding.refreshLayout.addData(emptyList<GameEntity>()) { false }
                        }
                    }
                }
            })
        )
    }

}
