/*
 * Shows the games open for preorder in a single refreshable list, with no paging. Each refresh
 * requests api/game_plan/list. The response is flattened into one mixed list: featured "top"
 * entries come first, followed by a title row and the upcoming "list" entries.
 * GamePreorderListAdapter receives this list directly. Load-more is wired only to mark that there
 * is no more data.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentGamePreorderLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.HomePreorderGame
import com.cyvitra.zybox.model.ItemHomeCarefullyChosen
import com.cyvitra.zybox.model.ItemHomeRecommend
import com.cyvitra.zybox.model.ItemHomeTitle
import com.cyvitra.zybox.ui.adapter.GamePreorderListAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

class GamePreorderFragment : BaseFragment<FragmentGamePreorderLayoutBinding>() {

    private lateinit var adapter: GamePreorderListAdapter

    override fun initFragment() {
        adapter = GamePreorderListAdapter(this@GamePreorderFragment)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // There are no further pages, so any load-more attempt just switches the footer to its
        // no-more-data state.
        binding.refreshLayout.setOnLoadMoreListener {
            binding.refreshLayout.setNoMoreData(true)
        }
        binding.refreshLayout.onRefresh {
            loadData()
        }.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text = "暂无可预约的游戏"
        }.autoRefresh()
    }

    private fun loadData() {
        // finishRefresh runs on both the error and success paths, so the refresh indicator always
        // stops. On error the current content is left unchanged.
        boxRequest("api/game_plan/list", onError = { _, _ ->
            binding.refreshLayout.finishRefresh()
        }) { response ->
            binding.refreshLayout.finishRefresh()
            val body = GsonUtils.getGson().fromJson<ApiResult<HomePreorderGame>>(response, object : TypeToken<ApiResult<HomePreorderGame>>() {}.type)
            // Only code 0 with a parsed body updates the list. Anything else just ends the
            // refresh.
            if (body != null && body.code == 0) {
                val dataList = arrayListOf<Any>()
                if (!body.data.top.isNullOrEmpty()) {
                    // Positions are counted within each section. For example, 3 top games get 0, 1
                    // and 2, and the list section starts again at 0.
                    dataList.addAll(body.data.top.mapIndexed { index, gameEntity ->
                        ItemHomeRecommend(gameEntity, index)
                    })
                }
                if (!body.data.list.isNullOrEmpty()) {
                    // The title row is added only when there are upcoming games to follow it.
                    dataList.add(ItemHomeTitle("即将上线的游戏"))
                    dataList.addAll(body.data.list.mapIndexed { index, gameInfoEntity ->
                        ItemHomeCarefullyChosen(
                            gameInfoEntity,
                            index
                        )
                    })
                }
                if (dataList.size > 0) {
                    // Passing false tells the refresh layout that this one response is the whole
                    // list.
                    binding.refreshLayout.showContent(false)
                    adapter.setData(dataList)
                } else {
                    // Reached when both sections are null or empty.
                    binding.refreshLayout.showEmpty()
                }
            }
        }
    }
}
