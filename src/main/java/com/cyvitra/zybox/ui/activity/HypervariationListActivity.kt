/*
 * Shows a list of games loaded from the "api/game_plan/hot" endpoint, with the item count in the
 * header. initActivity sets up the refresh layout and the recycler, binds each GameEntity row and
 * calls autoRefresh, whose callback passes the layout's page index to getDatas. getDatas sends the
 * request and parses the reply into ApiResult. A non-empty list is handed to the refresh layout.
 * An error, a non-zero code or an empty list shows the empty state on page 1 and appends nothing
 * on later pages.
 */
package com.cyvitra.zybox.ui.activity

import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTopicListBinding
import com.cyvitra.zybox.databinding.ItemGameRankBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken

class HypervariationListActivity : BaseActivity<ActivityTopicListBinding>() {
    override fun initActivity() {
        // The header stays blank until a response with a non-empty list sets the count.
        binding.tvAttentionTopicDetail.text = ""
        binding.ivBack.setOnClickListener { finish() }
        binding.recyclerContainer.refreshLayout.setBackgroundColor(resources.getColor(R.color.color_F8F9FE))
        // Every addData call below passes false for "has more", so this setting decides where the
        // footer sits once loading ends.
        binding.recyclerContainer.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // The cast assumes the recycler's parent gives it margin layout params; the 15 dp side
        // margins are converted to pixels.
        val layoutParams =
            binding.recyclerContainer.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = 15.toPx()
        layoutParams.rightMargin = 15.toPx()

        binding.recyclerContainer.recyclerView.linear().divider {
            setDrawable(R.drawable.shape_item_divider_half_dp_gray)
            setMargin(15, 15, true)
        }.setup {
            addType<GameEntity>(R.layout.item_game_rank)
            onBind {
                val gameEntity = getModel<GameEntity>()
                val viewBinding = getBinding<ItemGameRankBinding>()
                viewBinding.ivIcon.loadCorner(gameEntity.icon, 8)
                viewBinding.tvSort.gone()
                viewBinding.tvNick.text = gameEntity.name
                viewBinding.middle.text = gameEntity.desc
                // setUp takes an array, so the tag list is copied into one for each bind.
                viewBinding.tags.setUp(gameEntity.tag.toTypedArray())
                // Each row's download button gets the same click statistics key, plus the game's
                // os, package data and download details.
                viewBinding.btnDownload.initState(
                    statKey = "homepage_popular_game_download_click",
                    os = gameEntity.os,
                    gameInfo = DownloadExtendInfo(
                        gameEntity.`package`,
                        gameEntity.name,
                        gameEntity.icon,
                        gameEntity.download_url,
                        gameEntity.package_id,
                        gameEntity.app_version,
                    ),
                    packages = gameEntity.packages
                )
                // Rows are styled to read as one rounded card: the last row has rounded bottom
                // corners, the first has rounded top corners and the rest are square; only the
                // first row gets a 15 dp top margin. The last-row check comes first, so in a
                // one-item list position 0 equals modelCount - 1 and gets the bottom shape.
                viewBinding.viewRoot.setBackgroundResource(
                    if (modelPosition == this@setup.modelCount - 1)
                        R.drawable.shape_bg_12_radius_white_bottom
                    else if (modelPosition == 0)
                        R.drawable.shape_bg_12_radius_white_top
                    else R.drawable.shape_bg_0_radius_white
                )
                (viewBinding.viewRoot.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    if (modelPosition == 0) 15.toPx() else 0
                // The entity goes into the bundle under "gameEntity", and bundleOf throws unless
                // its type is one a Bundle can hold.
                viewBinding.root.setOnClickListener {
                    ActivityUtils.startActivity(
                        bundleOf("gameEntity" to gameEntity),
                        GameDetailActivity::class.java
                    )
                }
            }
        }

        // index is the refresh layout's page counter, and 1 means the first page.
        binding.recyclerContainer.refreshLayout.onRefresh {
            getDatas(index)
        }.autoRefresh()
    }

    private fun getDatas(index: Int) {

        AFApiCore.boxRequest(
            "api/game_plan/hot", ParamsX.on().map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                // On page 1 a failure shows the empty state; on later pages an empty list with
                // false ends loading.
                override fun onError(code: Int, msg: String) {
                    if (index == 1) {
                        binding.recyclerContainer.refreshLayout.showEmpty()
                    } else {
                        binding.recyclerContainer.refreshLayout.addData(emptyList()) { false }
                    }
                }

                override fun onResult(result: String) {
                    // The TypeToken keeps the generic type, so Gson builds ApiResult holding an
                    // ArrayList of GameEntity.
                    val apiModel = GsonUtils.getGson().fromJson<ApiResult<ArrayList<GameEntity>>>(
                        result,
                        object : TypeToken<ApiResult<ArrayList<GameEntity>>>() {}.type
                    )
                    // Only a non-null result with code 0 counts as success; any other code is
                    // handled like an error.
                    if (apiModel != null && apiModel.code == 0) {
                        if (!apiModel.data.isNullOrEmpty()) {
                            // For example, 12 games set the header to "12" followed by the fixed
                            // suffix.
                            binding.tvAttentionTopicDetail.text =
                                "${apiModel.data.size}款超变版本"
                            // The whole list arrives at once, so there is never a next page
                            binding.recyclerContainer.refreshLayout.addData(apiModel.data) { false }
                        } else {
                            // A successful but empty reply is handled the same way as a failure,
                            // split on the page index.
                            if (index == 1) {
                                binding.recyclerContainer.refreshLayout.showEmpty()
                            } else {
                                binding.recyclerContainer.refreshLayout.addData(emptyList()) { false }
                            }
                        }
                    } else {
                        if (index == 1) {
                            binding.recyclerContainer.refreshLayout.showEmpty()
                        } else {
                            binding.recyclerContainer.refreshLayout.addData(emptyList()) { false }
                        }
                    }
                }
            })
        )
    }
}
