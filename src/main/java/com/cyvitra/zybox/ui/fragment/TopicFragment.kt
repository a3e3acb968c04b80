/*
 * A fragment shows the threads of one topic as a paged, pull-to-refresh list, optionally narrowed
 * to one post category. initFragment reads the fragment arguments and sets up the recycler with
 * one item layout. Its onBind fills each card and wires the like, comment, repost, profile and
 * detail clicks. It then loads the refresh layout's current page through loadData. loadData picks
 * the endpoint and response shape by whether a category id is present, then appends the threads or
 * marks the list as empty or finished.
 */
package com.cyvitra.zybox.ui.fragment

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.Constants
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemHomeTopicBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.Location
import com.cyvitra.zybox.model.LikeCommentBack
import com.cyvitra.zybox.model.TopicModel
import com.cyvitra.zybox.model.TopicThreads
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.BBSShareDialog
import com.cyvitra.zybox.ui.dialog.PublishCommentDialog
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

/**
 * Acts as a scrollable container so an enclosing scrollable layout can reach the recycler view
 * through getScrollableView. List scrolling starts disabled and is switched from outside with
 * setCanRvScroll.
 */
class TopicFragment : BaseFragment<FragmentRecyclerBinding>(),
    ScrollableHelper.ScrollableContainer {

    /**
     * Sent as the threadFilter[sortBy] parameter, but only when no category id is set.
     */
    private var mType: Int = 0
    /**
     * Assigned from the "topicId" argument in initFragment and sent as filter[topicId] on every
     * list request.
     */
    private lateinit var topicId: String
    /**
     * When non-empty, loadData uses the category endpoint, sends filter[categoryId] instead of the
     * sort type, and parses the TopicThreads response shape.
     */
    private var mCategoryId: String? = null
    /**
     * Page size sent as perPage with every list request.
     */
    private var mPerPage = 20

    /**
     * Read once in initFragment to set the initial scroll state. Later changes go through
     * setCanRvScroll.
     */
    private var canRvScroll: Boolean = false

    // 设置 recyclerView 是否可以滚动
    fun setCanRvScroll(canRvScroll: Boolean) {
        // The cast expects the layout manager installed by linear() in initFragment. Calling this
        // before initFragment has run has no such manager to cast.
        this.canRvScroll = canRvScroll
        (binding.recyclerView.layoutManager as HoverLinearLayoutManager).setScrollEnabled(canRvScroll)
    }

    override fun initFragment() {
        // The fragment must be created with an arguments bundle, or this throws.
        val args = arguments!!
        mType = args.getInt("type", 0)
        topicId = args.getString("topicId", null)
        mCategoryId = args.getString("categoryId", null)
        // Uses whatever canRvScroll holds at this moment, which is false unless setCanRvScroll ran
        // earlier.
        binding.recyclerView.linear(scrollEnabled = canRvScroll)
            .divider(R.drawable.shape_item_divider_10_gray).setup {
                addType<BbsThreadModel.BbsThreadItem> { R.layout.item_home_topic }
                onBind {
                    val b = getBinding<ItemHomeTopicBinding>()
                    val model = getModel<BbsThreadModel.BbsThreadItem>()
                    b.tvTitle.text = Html.fromHtml(model.title)
                    b.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        if (model.displayTag.isEssence) R.mipmap.ic_bbs_essence else 0,
                        0,
                        0,
                        0
                    )
                    // The title is hidden only when it is empty and the thread is not essence. An
                    // essence thread with an empty title still shows its essence icon.
                    b.tvTitle.visibleOrGone(!(model.title.isNullOrEmpty() && !model.displayTag.isEssence))
                    b.layoutHeader.tvNick.text = model.user?.nickname
                    b.layoutHeader.tvMore.clickListener {
                        // The share dialog's callbacks edit the adapter's list in place. An edit
                        // replaces the item at modelPosition and redraws it. A successful delete
                        // removes it with a remove animation. A successful reply switch only flips
                        // isCloseReply on the model, without a redraw.
                        createDialog(requireActivity()).asCustom(BBSShareDialog(
                            requireActivity(), model,
                            editAction = { model1 ->
                                mutable[modelPosition] = model1
                                notifyItemChanged(modelPosition)
                            },
                            deleteAction = { result ->
                                if (result) {
                                    mutable.removeAt(modelPosition)
                                    notifyItemRemoved(modelPosition)
                                }
                            }, switchReplyAction = { result ->
                                if (result) {
                                    model.isCloseReply = !model.isCloseReply
                                }
                            })).show()
                    }
                    b.tvSubtitle.text = Html.fromHtml(
                        ThreadContentReplaceUtil.threadContentReplace(model.content.text)
                    )
                    // Reset first because view holders are reused. Without this, a previous item's
                    // group label could stay visible on a thread that has none.
                    b.layoutHeader.tvGroup.gone()
                    if (model.group != null && model.group.isDisplay && model.group.groupName.isNotEmpty()) {
                        b.layoutHeader.tvGroup.text = model.group.groupName
                        b.layoutHeader.tvGroup.visible()
                    }
                    b.layoutHeader.tvTime.text = DateTimeUtil.getTimeDescriptionByDate(model.createdAt)
                    // A location that is not already a Location is turned into text with
                    // toString() and parsed as JSON into a Location. A non-blank city is then
                    // appended to the time text after a "·" separator.
                    if (model.location != null) {
                        // 位置信息
                        val deviceLocation = if (model.location is Location) {
                            (model.location as Location?)?.city
                        } else {
                            GsonUtils.fromJson<Location>(
                                model.location.toString(),
                                object : TypeToken<Location>() {}.type
                            ).city
                        }
                        if (!deviceLocation.isNullOrBlank()) {
                            b.layoutHeader.tvTime.append("·$deviceLocation")
                        }
                    }
                    b.layoutHeader.imgHeader.loadAvatar(model.user?.avatar, 30)
                    b.tvTransferCount.text = model.repostCount.toString()
                    b.tvCommentCount.text = (model.likeReward?.postCount ?: 0).toString()
                    b.tvLikeCount.text = model.likeCount.toString()
                    b.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                        if (model.isLike) R.drawable.icon_has_like else R.drawable.icon_like,
                        0,
                        0,
                        0
                    )
                    // Image URLs come first from content.indexes["101"]["body"]. That value is
                    // expected to be a list of maps, and the "thumbUrl" string is taken from each
                    // entry.
                    var imgs: List<String>? = null
                    if (model.content?.indexes is Map<*, *> && (model.content?.indexes as Map<*, *>?)?.get("101") != null) {
                        ((model.content?.indexes as Map<*, *>?)?.get("101") as Map<*, *>)["body"].apply {
                            if (this is List<*>) {
                                if (this.isNotEmpty()) {
                                    val list = mutableListOf<String>()
                                    for (item in this) {
                                        val url = (item as Map<*, *>)["thumbUrl"] as String
                                        list.add(url)
                                    }
                                    imgs = list
                                }
                            }
                        }
                    }

                    // If no images were found that way, they are taken from the content HTML. Each
                    // match of the thread picture pattern yields the text after src=" up to the
                    // next quote. For example, <img src="a.png"> gives a.png.
                    if (imgs.isNullOrEmpty()) {
                        val list = mutableListOf<String>()
                        val pattern =
                            Constants.ThreadPicRegex.REGEX.toRegex()
                        pattern.findAll(model.content.text).forEach {
                            val content = it.value
                            val regex = """(?<=src=")[^"]+""".toRegex()
                            regex.find(content)?.groups?.apply {
                                list.add(this[0]!!.value)
                            }
                        }
                        imgs = list
                    }
                    // The image strip is shown only when at least one URL was collected. Otherwise
                    // it is hidden, so a reused row does not keep stale pictures.
                    if (!imgs.isNullOrEmpty()) {
                        b.recylcerBanners.visible()
                        b.recylcerBanners.setPics(imgs)
                    } else {
                        b.recylcerBanners.gone()
                    }
                    b.tvCommentCount.clickListener {
                        XPopup.Builder(context).enableDrag(false)
                            .asCustom(
                                PublishCommentDialog(
                                    context,
                                    model.threadId.toString(),
                                    null
                                )
                            )
                            .show()
                    }
                    // Toggles the like on the server. The local state changes only after a success
                    // reply: isLike flips, and likeCount is taken from the server rather than
                    // computed here.
                    b.tvLikeCount.clickListener {
                        // 点赞、取消
                        val params = HashMap<String, String>()
                        params["id"] = model.threadId.toString()
                        params["postId"] = model.postId.toString()
                        // Sends the opposite of the current state. A thread with isLike true sends
                        // "false", which asks the server to unlike it.
                        params["data[attributes][isLiked]"] = if (model.isLike) "false" else "true"
                        AFApiCore.bbsPostRequest(
                            "api/v3/posts.update", params,
                            LifecyclePlainTextResult(
                                this@TopicFragment,
                                object : HttpX.IPlainTextResult {
                                    override fun onResult(json: String?) {
                                        LogUtils.e(json)
                                        val backModel =
                                            GsonUtils.getGson().fromJson<BBSApiResult<LikeCommentBack>>(
                                                json,
                                                object :
                                                    TypeToken<BBSApiResult<LikeCommentBack>>() {}.type
                                            )
                                        // A non-zero code shows the server message as a toast and
                                        // leaves the model and row unchanged.
                                        if (backModel.code != 0) {
                                            ToastUtils.showShort(backModel.message)
                                            return
                                        }
                                        // 刷新相关项
                                        model.isLike = !model.isLike
                                        model.likeCount = backModel.data.likeCount
                                        b.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                                            if (model.isLike) R.drawable.icon_has_like else R.drawable.icon_like,
                                            0,
                                            0,
                                            0
                                        )
                                        b.tvLikeCount.text = model.likeCount.toString()
                                    }

                                    // A failed like request changes nothing and shows nothing.
                                    override fun onError(code: Int, message: String?) {
                                    }

                                })
                        )
                        // 记录 点赞、取消
                        BBSEventPushManager.bbsPostAction(
                            2,
                            model.threadId.toString(),
                            1
                        )
                    }
                    // After a repost, the callback raises repostCount and likeReward.postCount by
                    // one each. postCount is also the number shown on the comment counter.
                    // likeReward must be non-null here.
                    b.tvTransferCount.clickListener {
                        XPopup.Builder(context).enableDrag(false)
                            .asCustom(TransferThreadDialog(context, model, callBack = {
                                model.repostCount += 1
                                model.likeReward!!.postCount += 1
                                adapter.notifyItemChanged(modelPosition)
                            }))
                            .show()
                        // The same event call as in the like handler, but with 2 as the last
                        // argument. It runs as soon as the dialog opens, whether or not a repost
                        // follows.
                        BBSEventPushManager.bbsPostAction(
                            2,
                            model.threadId.toString(),
                            2
                        )
                    }
                    // Opens the author's profile page, passing the user id and a fixed mode value
                    // of 1.
                    b.layoutHeader.llUser.clickListener {
                        // 个人主页
                        BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                            this.context,
                            model.userId.toString(),
                            1
                        )
                    }
                    // Tapping anywhere else on the card opens the thread's detail page.
                    b.root.clickListener {
                        TopicDetailActivity.startTopicDetailActivity(
                            requireContext(),
                            model.threadId.toString(),
                            2
                        )
                    }
                }
            }
        // Keeps the footer following the content once the refresh layout reports no more data.
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // index is the page number kept by the refresh layout. loadData treats 1 as the first
        // page.
        binding.refreshLayout.onRefresh {
            loadData(index = this.index)
        }
        // Initial load, using the refresh layout's current page.
        loadData(binding.refreshLayout.index)
    }

    override fun getScrollableView(): View {
        return binding.recyclerView
    }

    /**
     * Builds the query, calls the endpoint for the mode, and passes the result to the refresh
     * layout. Because the response is handled through a lifecycle-bound callback, results arrive
     * against this fragment's lifecycle.
     */
    private fun loadData(index: Int) {
        val params = HashMap<String, String>()
        // Both branches send topicId. The sort type is sent only for the plain topic list, and the
        // category id only for the category list.
        if (mCategoryId.isNullOrEmpty()) {
            params["filter[topicId]"] = topicId
            params["threadFilter[sortBy]"] = mType.toString()
        } else {
            // 按照帖子分类获取
            params["filter[topicId]"] = topicId
            params["filter[categoryId]"] = mCategoryId.toString()
        }
        params["page"] = index.toString()
        params["perPage"] = mPerPage.toString()
        // The category endpoint is used whenever mCategoryId is non-empty. The same test picks the
        // response shape in onResult.
        AFApiCore.bbsGetRequest(
            if (mCategoryId.isNullOrEmpty()) {
                "api/v3/hot_topics.list"
            } else {
                "api/v3/hot_category_topics.list"
            },
            params, LifecyclePlainTextResult2(
                this, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                    override fun onResult(json: String?) {
                        // A category response carries threads directly under data.
                        if (!mCategoryId.isNullOrEmpty()) {
                            val backModel =
                                GsonUtils.getGson().fromJson<BBSApiResult<TopicThreads>>(
                                    json,
                                    object : TypeToken<BBSApiResult<TopicThreads>>() {}.type
                                )
                            if (backModel.data.threads.isNotEmpty()) {
                                // hasMore is always true while a page has threads, so paging stops
                                // only when a page comes back empty or the request fails.
                                binding.refreshLayout.addData(
                                    data = backModel.data.threads,
                                    hasMore = {
                                        true
                                    })
                                return
                            }
                        } else {
                            // A topic response wraps its threads in data.pageData, and only the
                            // first entry's threads are used.
                            val backModel =
                                GsonUtils.getGson().fromJson<BBSApiResult<TopicModel>>(
                                    json,
                                    object : TypeToken<BBSApiResult<TopicModel>>() {}.type
                                )
                            if (backModel.data.pageData.isNotEmpty()) {
                                val data = backModel.data.pageData[0]
                                if (data.threads.isNotEmpty()) {
                                    binding.refreshLayout.addData(
                                        data = data.threads,
                                        hasMore = {
                                            true
                                        })
                                    return
                                }
                            }
                        }
                        // An empty first page shows the empty state. An empty later page, such as
                        // page 3, appends nothing and sets hasMore to false, which ends loading
                        // more.
                        if (index == 1) {
                            // 数据为空
                            binding.refreshLayout.showEmpty()
                            return
                        }
                        binding.refreshLayout.addData(
                            data = emptyList<BbsThreadModel.BbsThreadItem>(),
                            hasMore = {
                                false
                            }
                        )
                    }

                    // A failed request is handled like an empty page and ends paging without
                    // showing a message. On page 1, it does not show the empty state either.
                    override fun onError(code: Int, message: String?) {
                        binding.refreshLayout.addData(
                            data = emptyList<BbsThreadModel.BbsThreadItem>(),
                            hasMore = {
                                false
                            }
                        )
                    }
                })
        )
    }

    /**
     * Reports a share of the thread to the server. On code 0, it raises the thread's shareCount by
     * one and redraws the row at position. likeReward must be non-null here.
     */
    private fun share(topic: BbsThreadModel.BbsThreadItem, position: Int) {
        val params = HashMap<String, String>()
        params["threadId"] = topic.threadId.toString()
        AFApiCore.bbsPostRequest(
            "api/v3/thread.share", params, LifecyclePlainTextResult(
                this, object : HttpX.IPlainTextResult {
                    override fun onResult(json: String?) {
                        val backModel =
                            GsonUtils.getGson().fromJson<BBSApiResult<*>>(
                                json, object : TypeToken<BBSApiResult<*>>() {}.type
                            )
                        if (backModel.code == 0) {
                            topic.likeReward!!.shareCount += 1
                            binding.recyclerView.adapter?.notifyItemChanged(position)
                        }
                    }

                    // A failed share request leaves the counters unchanged.
                    override fun onError(code: Int, message: String?) {
                    }

                })
        )
    }
}
