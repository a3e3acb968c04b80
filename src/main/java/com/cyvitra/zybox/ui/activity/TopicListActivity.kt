/*
 * Shows a paged, pull-to-refresh list of forum topics, optionally narrowed to one category whose
 * id comes from the launching intent. initActivity reads that id, styles the refresh container and
 * binds TopicPageData rows whose margin and rounded background depend on their position. The
 * refresh layout's onRefresh callback calls getDatas with the layout's page index. getDatas picks
 * one of two endpoints by whether the category id is set, parses the reply into the matching
 * result shape and hands the rows back through addData. Tapping a row opens the topic home screen
 * for that topic.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTopicListBinding
import com.cyvitra.zybox.databinding.ItemBbsgameTopicBinding
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.TopicModel
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken

class TopicListActivity : BaseActivity<ActivityTopicListBinding>() {
    companion object {
        /**
         * The id travels under the "categoryId" extra that initActivity reads back, so both keys
         * must stay identical.
         */
        fun startTopicListActivity(context: Context, categoryId: String) {
            val intent = Intent(context, TopicListActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            context.startActivity(intent)
        }
    }

    /**
     * Null or empty selects the unfiltered hot-topics endpoint; any other value selects the
     * category endpoint and is also passed on to the topic home screen.
     */
    private var mCategoryId: String? = null


    override fun initActivity() {
        mCategoryId = intent.getStringExtra("categoryId")
        binding.ivBack.setOnClickListener { finish() }

        val refreshLayout = binding.recyclerContainer.refreshLayout
        refreshLayout.setBackgroundColor(resources.getColor(R.color.color_F8F9FE))
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        (binding.recyclerContainer.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = 15.toPx()
            rightMargin = 15.toPx()
        }

        val recyclerView = binding.recyclerContainer.recyclerView
        recyclerView.linear().divider {
            setDrawable(R.drawable.shape_item_divider_half_dp_gray)
            setMargin(15, 15, true)
        }.setup {
            addType<TopicPageData>(R.layout.item_topic_list)
            onBind {
                val binding = getBinding<ItemBbsgameTopicBinding>()
                val pageData = getModel<TopicPageData>()
                binding.ivIcon.loadAvatar(pageData.cover, 10, 0,0,R.mipmap.topic_list_default)
                binding.tvDesc.text = pageData.description
                binding.tvTitle.text = pageData.content
                binding.tvScan.text = "浏览量：${pageData.viewCount}"
                binding.tvThreads.text = "帖子数：${pageData.threadCount}"

                (binding.viewRoot.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    if (modelPosition == 0) 15.toPx() else 0
                // Only the first row gets a top margin, and the backgrounds make the rows read as
                // one card: with three rows, positions 0, 1 and 2 get the top-rounded, square and
                // bottom-rounded shapes. The last-row check comes first, so a list with a single
                // row gets only the bottom-rounded shape.
                binding.viewRoot.setBackgroundResource(
                    if (modelPosition == modelCount - 1) R.drawable.shape_bg_12_radius_white_bottom
                    else if (modelPosition == 0)  R.drawable.shape_bg_12_radius_white_top
                    else R.drawable.shape_bg_0_radius_white
                )

                binding.root.setOnClickListener {
                    // Prefers topicId and falls back to id when topicId is null or empty; a row
                    // with topicId "" opens with its id.
                    TopicHomeActivity.startTopicHomeActivity(context, pageData.topicId.isNullOrEmpty().let { if (!it) pageData.topicId else pageData.id }, mCategoryId)
                }
            }
        }

        // autoRefresh starts the first load as soon as the screen is set up, and index is the
        // refresh layout's own page counter.
        refreshLayout.onRefresh {
            getDatas(index)
        }.autoRefresh()
    }

    /**
     * The category request sends filter[categoryId] and asks for 10 rows per page; the unfiltered
     * request fixes simple and filter[sortBy] at "1" and asks for 20 rows.
     */
    private fun getDatas(pageIndex: Int) {
        AFApiCore.bbsGetRequest(
            if (!mCategoryId.isNullOrEmpty()) "api/v3/hot_category_topics.list" else "api/v3/hot_topics.list",
            if (!mCategoryId.isNullOrEmpty()) hashMapOf(
                "filter[categoryId]" to mCategoryId.toString(),
                "page" to pageIndex.toString(),
                "perPage" to "10"
            )
            else hashMapOf(
                "simple" to "1",
                "filter[sortBy]" to "1",
                "page" to pageIndex.toString(),
                "perPage" to "20"
            ),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    // Adding an empty list with a false more-data result still ends the refresh or
                    // load state, so a failed request stops the spinner and no further pages are
                    // asked for.
                    binding.recyclerContainer.refreshLayout.addData(arrayListOf()) { false }
                }

                override fun onResult(json: String) {
                    // Repeats the condition used to choose the endpoint, so the reply is parsed
                    // with the shape that endpoint returns: a bare list in data for categories, a
                    // list inside data.pageData otherwise.
                    if (!mCategoryId.isNullOrEmpty()) {
                        val result = GsonUtils.getGson()
                            .fromJson<BBSApiResult<ArrayList<TopicPageData>>>(
                                json,
                                object :
                                    TypeToken<BBSApiResult<ArrayList<TopicPageData>>>() {}.type
                            )
                        when (result.code) {
                            0 -> {
                                // Paging goes on while a page comes back non-empty; the first
                                // empty page marks the end of the list.
                                binding.recyclerContainer.refreshLayout.addData(result.data) { result.data.isNotEmpty() }
                            }

                            else -> {
                                // Any non-zero code is handled like a network error: nothing is
                                // added and paging stops.
                                binding.recyclerContainer.refreshLayout.addData(arrayListOf()) { false }
                            }
                        }
                    } else {
                        val result = GsonUtils.getGson()
                            .fromJson<BBSApiResult<TopicModel>>(
                                json,
                                object : TypeToken<BBSApiResult<TopicModel>>() {}.type
                            )
                        when (result.code) {
                            0 -> {
                                binding.recyclerContainer.refreshLayout.addData(result.data.pageData) { result.data.pageData.isNotEmpty() }
                            }

                            else -> {
                                binding.recyclerContainer.refreshLayout.addData(arrayListOf()) { false }
                            }
                        }
                    }
                }
            })
        )
    }
}
