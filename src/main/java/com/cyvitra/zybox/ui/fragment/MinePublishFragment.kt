/*
 * Shows one user's published threads as a paged list with pull-to-refresh and load-more, filtered
 * by the user id passed to newInstance. The root refresh layout asks getPublishDatas for each page
 * index and receives the parsed page through addData, and a RefreshMineEvent reloads the list.
 * Each row is bound one of two ways: as a repost when threadExt is non-null, or as an original
 * thread otherwise. That same split decides which counters, picture source and like fields the row
 * uses, both when it is bound and when postStar returns.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.cyvitra.zybox.Constants
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import android.os.Bundle
import android.text.Html
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentMinePublishLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsMinePublishLayoutBinding
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.model.RefreshMineEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.BBSShareDialog
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Describe:我的帖子
 */
class MinePublishFragment : BaseFragment<FragmentMinePublishLayoutBinding>(), ScrollableHelper.ScrollableContainer {

    /**
     * Returns the RecyclerView as the view this container reports for scroll coordination.
     */
    override fun getScrollableView(): View = binding.pageRv

    /**
     * Read lazily from the arguments set in newInstance; it may be null, and it is sent as
     * filter[toUserId] in every page request.
     */
    private val mFilterUserId by lazy { arguments?.getString(ARG_USER_ID) }

    override fun initFragment() {
        // 监听
        receiveEvent<RefreshMineEvent> {
            // Any RefreshMineEvent reloads the list from the first page through the refresh
            // layout.
            binding.root.refresh()
        }

        // 列表处理
        binding.pageRv.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<BbsThreadModel.BbsThreadItem>(R.layout.item_bbs_mine_publish_layout)
            onBind {
                val itemBinding = getBinding<ItemBbsMinePublishLayoutBinding>()
                val model = getModel<BbsThreadModel.BbsThreadItem>()
                // A non-null threadExt marks this item as a repost of threadExt. Every branch
                // below keys on it, because recycled rows must have each view's visibility reset
                // on each bind.
                val threadExt = model.threadExt

                // 设置时间与分类
                itemBinding.tvCategory.text = if (model.updatedAt.isNullOrEmpty()) {
                    DateTimeUtil.getTimeDescriptionByDate(model.createdAt)
                } else {
                    DateTimeUtil.getTimeDescriptionByDate(model.updatedAt)
                }
                itemBinding.tvCategory.append("·${if (threadExt != null) threadExt.parentCategoryName else model.parentCategoryName}")
                itemBinding.tvMore.gone()

                itemBinding.tvTransferTag.visibleOrGone(threadExt != null)
                itemBinding.tvContent.visibleOrGone(threadExt == null)
                itemBinding.tvShare.text = model.repostCount.toString()
                itemBinding.layoutSource.viewSourceRoot.visibleOrGone(threadExt != null)

                if (threadExt != null) {
                    // The more button on a repost appears only when the logged-in user's id string
                    // equals the item's userId converted to a string.
                    if (UserManager.getLoginUser()?.bbsUser?.userId == model.userId.toString()) {
                        itemBinding.tvMore.visible()
                    }
                    itemBinding.imageList.gone()
                    itemBinding.tvTitle.visible()
                    itemBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // The repost's own text goes in the row title, while the original thread's
                    // title and content are rendered in the source card below it.
                    itemBinding.tvTitle.text = Html.fromHtml(model.repostContent)
                    itemBinding.layoutSource.tvTitle.text = Html.fromHtml(threadExt.title)
                    itemBinding.layoutSource.tvDesc.text = Html.fromHtml(ThreadContentReplaceUtil.threadContentReplace(threadExt.content.text))
                    val picList = mutableListOf<String>()
                    val picMap = threadExt.content.indexes
                    // Pictures come first from the "101" entry of content.indexes: every element
                    // of its body list contributes its "url" string.
                    if (picMap is Map<*, *> && picMap["101"] != null) {
                        val picData = picMap["101"] as Map<*, *>
                        val pics = picData["body"]
                        if (pics is List<*> && pics.isNotEmpty()) {
                            pics.forEach { picList.add((it as Map<*, *>)["url"] as String) }
                        }
                    }
                    // When indexes yield no pictures, the content HTML is scanned with REGEX
                    // instead. For each match, the text after src=" up to the next quote is taken,
                    // so <img src="a.png"> adds a.png.
                    if (picList.isEmpty()) {
                        // 从内容的 img 标签中提取图片地址
                        val pattern = Pattern.compile(Constants.ThreadPicRegex.REGEX)
                        val matcher: Matcher = pattern.matcher(threadExt.content.text!!)
                        while (matcher.find()) {
                            val htmlAre: String = matcher.group()
                            //获取src里面的内容
                            val srcMatcher: Matcher = Pattern.compile("(?<=src=\")[^\"]+").matcher(htmlAre)
                            if (srcMatcher.find()) {
                                val src: String = srcMatcher.group()
                                picList.add(src)
                            }
                        }
                    }
                    // Only the first picture is shown, as the source card's thumbnail.
                    itemBinding.layoutSource.imgIcon.visibleOrGone(picList.isNotEmpty())
                    if (picList.isNotEmpty()) {
                        itemBinding.layoutSource.imgIcon.loadCorner(picList[0])
                    }
                    itemBinding.layoutSource.viewSourceRoot.setOnClickListener {
                        // Opens the original thread by threadExt.threadId, not the repost itself.
                        TopicDetailActivity.startTopicDetailActivity(context, threadExt.threadId.toString(), 3)
                    }

                    // Reposts take their counters from replyCount and likeCount; originals read
                    // likeReward in the other branch.
                    itemBinding.tvMessage.text = model.replyCount.toString()
                    itemBinding.tvLike.text = model.likeCount.toString()
                } else {
                    itemBinding.tvMore.visible()
                    // The title stays visible for essence threads even when it is empty, so the
                    // essence badge set below can still show.
                    itemBinding.tvTitle.visibleOrGone(!model.title.isNullOrEmpty() || model.displayTag.isEssence)
                    itemBinding.tvTitle.text = Html.fromHtml(model.title)
                    itemBinding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        if (model.displayTag.isEssence) R.mipmap.ic_bbs_essence else 0, 0, 0, 0)
                    itemBinding.tvContent.text = Html.fromHtml(ThreadContentReplaceUtil.threadContentReplace(model.content.text))
                    val picList = mutableListOf<String>()
                    val picMap = model.content.indexes
                    if (picMap is Map<*, *> && picMap["101"] != null) {
                        val picData = picMap["101"] as Map<*, *>
                        val pics = picData["body"]
                        if (pics is List<*> && pics.isNotEmpty()) {
                            // Originals use thumbUrl rather than url here, and every collected
                            // picture goes into the image grid instead of a single thumbnail.
                            pics.forEach { picList.add((it as Map<*, *>)["thumbUrl"] as String) }
                        }
                    }
                    if (picList.isEmpty()) {
                        // 从内容的 img 标签中提取图片地址
                        val pattern = Pattern.compile(Constants.ThreadPicRegex.REGEX)
                        val matcher: Matcher = pattern.matcher(model.content.text)
                        while (matcher.find()) {
                            val htmlAre: String = matcher.group()
                            //获取src里面的内容
                            val srcMatcher: Matcher = Pattern.compile("(?<=src=\")[^\"]+").matcher(htmlAre)
                            if (srcMatcher.find()) {
                                val src: String = srcMatcher.group()
                                picList.add(src)
                            }
                        }
                    }
                    if (picList.isNotEmpty()) {
                        itemBinding.imageList.visible()
                        itemBinding.imageList.setPics(picList)
                    } else {
                        itemBinding.imageList.gone()
                    }

                    itemBinding.tvMessage.text = model.likeReward.postCount.toString()
                    itemBinding.tvLike.text = model.likeReward.likePayCount.toString()
                }

                // The like state comes from likeStatus for reposts and from isLike for originals;
                // postStar's result is written back to the same matching pair.
                val isLike = if (threadExt != null) model.likeStatus else model.isLike
                val likeDrawable = ResourceUtils.getDrawable(
                    if (isLike) R.drawable.icon_has_like else R.drawable.icon_like)
                // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set
                // to its intrinsic size first or the icon would not show.
                likeDrawable.setBounds(0, 0, likeDrawable.intrinsicWidth, likeDrawable.intrinsicHeight)
                itemBinding.tvLike.setCompoundDrawables(likeDrawable, null, null, null)

                itemBinding.tvLike.setOnClickListener {
                    // On success, the server's likePayCount and isLiked are copied into the fields
                    // matching the item kind and the row is rebound. On error, call receives null
                    // and nothing changes. The action event below is pushed on every click,
                    // whatever the outcome.
                    postStar(model) {
                        it?.run {
                            if (threadExt != null) {
                                model.likeCount = it.likePayCount
                                model.likeStatus = it.isLiked
                            } else {
                                model.likeReward.likePayCount = it.likePayCount
                                model.isLike = it.isLiked
                            }
                            notifyItemChanged(modelPosition)
                        }
                    }
                    BBSEventPushManager.bbsPostAction(pageType = 3, threadId = model.threadId.toString(), actionType = 1)
                }

                itemBinding.tvShare.setOnClickListener {
                    XPopup.Builder(context).enableDrag(false)
                        .asCustom(TransferThreadDialog(context, model) {
                            // The repost count is bumped locally after the dialog's callback
                            // fires, without reloading the list.
                            model.repostCount += 1
                            notifyItemChanged(modelPosition)
                        }).show()
                    BBSEventPushManager.bbsPostAction(pageType = 3, threadId = model.threadId.toString(), actionType = 2)
                }

                itemBinding.tvMore.setOnClickListener {
                    // BBSShareDialog receives three callbacks. The first replaces the item at this
                    // position with the one it returns. The second removes the row when its flag
                    // is true. The third flips isCloseReply locally.
                    createDialog(requireActivity()).asCustom(BBSShareDialog(requireActivity(), model, {
                        mutable[modelPosition] = it
                        notifyItemChanged(modelPosition)
                    }, {
                        if (it) {
                            mutable.removeAt(modelPosition)
                            notifyItemRemoved(modelPosition)
                            // After the last row is removed, a refresh reloads the first page, so
                            // the empty state reflects the server response.
                            if (binding.pageRv.mutable.isEmpty()) {
                                binding.root.refresh()
                            }
                        }
                    }, {
                        model.isCloseReply = !model.isCloseReply
                    })).show()
                }

                itemBinding.root.setOnClickListener {
                    // Passes the thread id, the post id and whether the item is a repost. Its
                    // delete callback removes the row exactly as the more dialog does, refreshing
                    // when the list becomes empty.
                    TopicDetailActivity.startTopicDetailActivity(context, model.threadId.toString(), model.id.toString(), threadExt!=null, deleteThreadCallback = {
                        // 删除回调，更新页面
                        mutable.removeAt(modelPosition)
                        notifyItemRemoved(modelPosition)
                        if (binding.pageRv.mutable.isEmpty()) {
                            binding.root.refresh()
                        }
                    }, 3)
                }
            }
        }

        // 刷新及加载更多时获取页面数据
        binding.root.onRefresh {
            // index is the page index supplied by the refresh layout; the trailing refresh()
            // triggers the first load as soon as setup finishes.
            getPublishDatas(index)
        }.refresh()
    }

    /**
     * 我的发布
     */
    private fun getPublishDatas(index: Int) {
        // Requests 10 threads per page; scope and filter[complex] are sent unchanged with every
        // request.
        AFApiCore.bbsGetRequest("api/v3/homepage/thread.list", hashMapOf(
            "page" to index.toString(), "perPage" to "10", "scope" to "0", "filter[complex]" to "5", "filter[toUserId]" to mFilterUserId),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                    // Adding an empty list with hasMore false ends the pending refresh or
                    // load-more so the list stops paging.
                    binding.root.addData(mutableListOf<BbsThreadModel.BbsThreadItem>(), hasMore = { false })
                }

                override fun onResult(json: String) {
                    val model: BBSApiResult<BbsThreadModel> = GsonUtils.getGson().fromJson(json, object : TypeToken<BBSApiResult<BbsThreadModel>>() {}.type)
                    if (model.code == 0) { //请求成功
                        // Any non-empty page is taken to mean more may follow, so paging stops
                        // only when a page comes back empty. An empty first page shows the empty
                        // state.
                        binding.root.addData(model.data.pageData, isEmpty = { model.data.pageData.isEmpty() }, hasMore = { model.data.pageData.isNotEmpty() })
                    } else {
                        // A non-zero code ends loading like an error does, but without a toast.
                        binding.root.addData(mutableListOf<BbsThreadModel.BbsThreadItem>(), hasMore = { false })
                    }
                }
            }))
    }

    /**
     * 点赞/取消点赞
     */
    private fun postStar(item: BbsThreadModel.BbsThreadItem, call: (BbsThreadStarModel?) -> Unit) {
        // Reposts send item.id as postId together with the inverse of likeStatus. Originals send
        // postId and threadId with the inverse of isLike, so an isLike of true sends "false".
        AFApiCore.bbsPostRequest("api/v3/posts.update",
            if (item.threadExt != null)
                hashMapOf("postId" to item.id, "data[attributes][isLiked]" to if (item.likeStatus) "false" else "true")
            else hashMapOf(
                "postId" to item.postId.toString(), "id" to item.threadId.toString(),
                "data[attributes][isLiked]" to (!item.isLike).toString()), LifecyclePlainTextResult(this, object : com.zenvono.libx.HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    call(null)
                }

                // The parsed data is handed to call whatever code the response carries.
                override fun onResult(json: String) {
                    val model: BBSApiResult<BbsThreadStarModel> = GsonUtils.getGson().fromJson(json, object : TypeToken<BBSApiResult<BbsThreadStarModel>>() {}.type)
                    call(model.data)
                }
            }))
    }

    companion object {

        private const val ARG_USER_ID = "arg_user_id"

        /**
         * The user id is stored in the arguments bundle so it is restored when the system
         * recreates the fragment; null is stored as is.
         */
        fun newInstance(userId: String?): MinePublishFragment {
            return MinePublishFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_ID, userId)
                }
            }
        }
    }
}
