/*
 * Shows a paged list of users tied to one user id, each with its follow state, fetched from the
 * follow.list endpoint with filter type "1" and 20 entries per page. initFragment sets the list's
 * side margins, registers the FansInfo row binder, wires pull-to-refresh and loads the first page.
 * loadData sends the request and passes each result to the refresh layout, where the addData
 * lambda says whether more pages remain. Tapping a row opens that user's homepage.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemMyfansBinding
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.FansInfo
import com.cyvitra.zybox.model.MyFans
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

class MyAttentionFragment(userId: String) : BaseFragment<FragmentRecyclerBinding>() {

    /**
     * Read on every request, so changing it before the next refresh changes whose list is loaded.
     */
    var mFilterUserId = userId
    private val mPerPage = 20

    override fun initFragment() {
        arguments?.run {}
        val lp = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = 15.toPx()
        lp.rightMargin = 15.toPx()
        binding.recyclerView.linear().setup {
            addType<FansInfo>(R.layout.item_myfans)
            onBind {
                val model = getModel<FansInfo>()
                val binding = getBinding<ItemMyfansBinding>()
                binding.ivIcon.loadAvatar(model.user.avatar, 44)
                binding.tvSig.text = model.user.signature
                binding.tvNick.text = model.user.nickname
                // Text and colours follow userFollow.isFollow. A followed user gets grey text on a
                // light background, anyone else gets dark text on the main colour.
                binding.ivArrow.setTvText(
                    if (model.userFollow.isFollow) "已关注" else "关注",
                    if (model.userFollow.isFollow) resources.getColor(R.color.color_868891) else resources.getColor(R.color.color_242424)
                )
                binding.ivArrow.setBgColor(if (model.userFollow.isFollow) resources.getColor(R.color.color_F8F9FE) else resources.getColor(R.color.main_color))
                val mlp = binding.viewRoot.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is reset to 0 for every row but the first, because recycled views
                // would otherwise keep an earlier top margin.
                mlp.topMargin = if (modelPosition == 0) 15.toPx() else 0
                // Rounded corners only on the first and last items of the list
                binding.viewRoot.setBackgroundResource(
                    if (modelCount == 1) R.drawable.shape_bg_12_radius_white
                    else if (modelPosition == modelCount - 1) R.drawable.shape_bg_12_radius_white_bottom
                    else if (modelPosition == 0) R.drawable.shape_bg_12_radius_white_top
                    else R.drawable.shape_bg_0_radius_white
                )
                // Opens the tapped user's homepage, passing the numeric userId as a string.
                binding.root.setOnClickListener {
                    BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                        requireActivity(),
                        model.user.userId.toString()
                    )
                }
            }
        }

        with(binding.refreshLayout) {
            setEnableFooterFollowWhenNoMoreData(true)
            // The page number comes from the refresh layout's index, as it does in the initial
            // load below. The fragment keeps no page counter of its own.
            onRefresh {
                loadData(index)
            }
        }
        loadData(binding.refreshLayout.index)
    }


    private fun loadData(pageIndex: Int) {
        AFApiCore.bbsGetRequest(
            "api/v3/follow.list",
            hashMapOf(
                "filter[type]" to "1",
                "filter[userId]" to mFilterUserId,
                "page" to "$pageIndex",
                "perPage" to "$mPerPage"
            ),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String?) {
                    // A failed request adds nothing and reports no more data, which ends loading
                    // and stops further paging.
                    binding.refreshLayout.addData(listOf<FansInfo>()) { false }
                }

                override fun onResult(response: String?) {
                    val data = GsonUtils.getGson()
                        .fromJson<BBSApiResult<MyFans>>(
                            response,
                            object : TypeToken<BBSApiResult<MyFans>>() {}.type
                        )
                    // A non-empty page is appended, and more pages are assumed. For example, 45
                    // users load as pages of 20, 20 and 5. Page 4 then comes back empty, which
                    // ends paging. An empty first page shows the empty state instead.
                    if (data.data.pageData.isNotEmpty()) {
                        binding.refreshLayout.addData(data.data.pageData) { true }
                    } else if (pageIndex == 1) {
                        binding.refreshLayout.showEmpty()
                    } else binding.refreshLayout.addData(listOf<FansInfo>()) { false }
                }
            })
        )
    }
}
