/*
 * Shows a paged list of the topics a given user follows, inside a pull-to-refresh layout.
 * initFragment insets the list and registers one item type whose bind step fills in text and the
 * cover image. It also picks rounded backgrounds by row position so the rows look like one card,
 * and opens the topic home screen on tap. The refresh callback and an initial call both run
 * loadData with the refresh layout's page index. The response handler parses each page and passes
 * it to the refresh layout, which adds the rows and decides whether more pages follow.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.TopicModel
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemBbsgameTopicBinding
import com.google.gson.reflect.TypeToken

/**
 * userId is copied into mFilterUserId in init and sent as the user filter on every request.
 */
class MyFollowTopicsFragment(userId: String) : BaseFragment<FragmentRecyclerBinding>() {

    var mFilterUserId: String = ""
    private var mPerPage = 20

    init {
        mFilterUserId = userId
    }

    override fun initFragment() {
        // The cast requires the parent to supply MarginLayoutParams, and the 15 dp side insets are
        // changed in place on the existing params.
        val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = 15.toPx()
        params.rightMargin = 15.toPx()

        binding.recyclerView.linear().divider {
            setDrawable(R.drawable.shape_item_divider_half_dp_gray)
            setMargin(15, 15, true)
        }.setup {
            addType<TopicPageData>(R.layout.item_topic_list)
            onBind {
                val bd = getBinding<ItemBbsgameTopicBinding>()
                bd.ivIcon.loadAvatar(
                    getModel<TopicPageData>().cover,
                    10,
                    0,
                    0,
                    R.mipmap.topic_list_default
                )
                bd.tvDesc.text = getModel<TopicPageData>().description
                bd.tvTitle.text = getModel<TopicPageData>().content
                bd.tvScan.text = "浏览量：${getModel<TopicPageData>().viewCount}"
                bd.tvThreads.text = "帖子数：${getModel<TopicPageData>().threadCount}"
                val layoutParams =
                    bd.viewRoot.layoutParams as ViewGroup.MarginLayoutParams
                // Only the first row gets a top margin, which leaves a gap above the card.
                layoutParams.topMargin = if (modelPosition == 0) 15.toPx() else 0
                // With three rows, row 0 gets the rounded top, row 1 gets square corners and row 2
                // gets the rounded bottom.
                var background =
                    if (modelPosition == modelCount - 1) R.drawable.shape_bg_12_radius_white_bottom else if (modelPosition == 0) R.drawable.shape_bg_12_radius_white_top else R.drawable.shape_bg_0_radius_white
                // With one row, modelCount - 1 is 0, so the line above would pick the bottom
                // shape; this replaces it with the fully rounded one.
                background = if (modelCount == 1) R.drawable.shape_bg_12_radius_white else background
                bd.viewRoot.setBackgroundResource(background)

                bd.root.setOnClickListener {
                    TopicHomeActivity.startTopicHomeActivity(
                        context, getModel<TopicPageData>().topicId
                    )
                }
            }
        }

        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // index is the page the refresh layout is currently requesting, so the same loadData
        // serves both refresh and load-more.
        binding.refreshLayout.onRefresh {
            loadData(index)
        }
        loadData(binding.refreshLayout.index)
    }

    private fun loadData(pageIndex: Int) {
        AFApiCore.bbsGetRequest(
            "api/v3/homepage/topic/follow.list", hashMapOf<String, String>(
                "filter[userId]" to mFilterUserId,
                "page" to pageIndex.toString(),
                "perPage" to "20"
            ),
            LifecyclePlainTextResult2(
                this as LifecycleOwner,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String?) {
                        // Adding an empty list with false ends the loading state and marks that no
                        // more data follows, so a failed request never leaves the spinner running.
                        binding.refreshLayout.addData(arrayListOf<Int>()) {
                            return@addData false
                        }
                    }

                    override fun onResult(json: String) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                        // build pageData with its element type.
                        val type = object : TypeToken<BBSApiResult<TopicModel>>() {}.type
                        val result: BBSApiResult<TopicModel> =
                            GsonUtils.getGson().fromJson(json, type)
                        if (result.code == 0) {
                            // more pages are expected while the returned page is not empty
                            binding.refreshLayout.addData(result.data.pageData) {
                                return@addData result.data.pageData.isNotEmpty()
                            }
                        } else {
                            // A nonzero code is handled like a network error.
                            binding.refreshLayout.addData(arrayListOf<Int>()) {
                                return@addData false
                            }
                        }
                    }

                })
        )
    }

}
