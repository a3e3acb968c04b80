/*
 * Shows a paged list of forum threads fetched with a complex filter and a target user id, inside a
 * scrollable container. initFragment wires the page layout's refresh to requestBBSListData, which
 * loads thread.list and hands each page's items to the layout. The row binder fills each thread
 * card and hooks up share, like, author and detail taps. Likes go through postStar, whose result
 * is written back into the row's model before the row is redrawn. The user id comes lazily from
 * the arguments that newInstance sets, and a RefreshMineEvent triggers a reload.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.Constants
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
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
import com.cyvitra.zybox.databinding.ItemBbsGameThreadBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.model.RefreshMineEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.TransferThreadDialog
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.regex.Pattern

class MineCollectFragment : BaseFragment<FragmentMinePublishLayoutBinding>(), ScrollableHelper.ScrollableContainer {

    override fun getScrollableView(): View = binding.pageRv
    /**
     * Null when the fragment has no arguments or newInstance got a null id; it is still put into
     * the request map as filter[toUserId].
     */
    private val mFilterUserId: String? by lazy { arguments?.getString(ARG_USER_ID) }


    override fun initFragment() {
        // Refreshing the page layout runs the onRefresh block below, so the event reloads the list
        // through requestBBSListData.
        receiveEvent<RefreshMineEvent> {
            binding.root.refresh()
        }
        binding.pageRv.linear().divider(R.drawable.shape_item_divider_10_gray).setup {
            addType<BbsThreadModel.BbsThreadItem>(R.layout.item_bbs_game_thread)
            onBind {
                val model = getModel<BbsThreadModel.BbsThreadItem>()
                val binding = getBinding<ItemBbsGameThreadBinding>()
                binding.divider.gone()
                binding.ivIcon.loadAvatar(model.user.avatar)
                binding.tvName.text = model.user.nickname
                // A single orange tag with the group name appears only when the group is marked
                // for display and has a non-empty name; otherwise an empty array is passed, so no
                // tag shows.
                binding.tags.setUp(if (model.group?.isDisplay==true && model.group?.groupName.orEmpty().isNotEmpty())  arrayOf(model.group?.groupName.orEmpty()) else arrayOf(), intArrayOf(Color.parseColor("#F68821")), 9.toPx().toFloat())
                binding.tvTime.text = DateTimeUtil.getTimeDescriptionByDate(model.createdAt)
                // The city is added after the relative time with a middle dot, for example "2
                // hours ago·Paris"; a null or blank city adds nothing.
                if (model.ip_location != null && !model.ip_location.city.isNullOrBlank()) {
                    binding.tvTime.append("·${model.ip_location.city}")
                }
                // Rows are recycled, so the title row is made visible again first and hidden below
                // only when both the essence flag and the title are gone.
                binding.llTitle.visible()
                binding.ivFlag.visibleOrGone(model.displayTag.isEssence)
                binding.tvTitle.visibleOrGone(!model.title.isNullOrEmpty())
                binding.tvTitle.text=Html.fromHtml(model.title)
                if (binding.ivFlag.visibility==View.GONE){
                    if (binding.tvTitle.visibility==View.GONE){
                        binding.llTitle.gone()
                    }
                }
                binding.tvContent.text = Html.fromHtml(ThreadContentReplaceUtil.threadContentReplace(model.content.text))
                var bodyUrlList: List<String>? = null
                val indexesMap = model.content.indexes
                // The first source of images is indexes["101"]["body"], where each entry is read
                // as a map and its thumbUrl is taken.
                if (indexesMap is Map<*, *>) {
                    if (indexesMap["101"] != null) {
                        val imageDict = indexesMap["101"] as Map<*, *>
                        val body = imageDict["body"]
                        if (body is List<*>) {
                            if (!body.isNullOrEmpty()) {
                                bodyUrlList =body.map { item -> (item as Map<*, *>)["thumbUrl"] as String }
                            }
                        }
                    }
                }
                // Reached when key 101 is missing, its body is not a list, or the list is empty.
                if (bodyUrlList.isNullOrEmpty()) {
                    // No image list in the indexes: take the image URLs from the content HTML
                    val pictureArr = ArrayList<String>()
                    val pattern = Pattern.compile(Constants.ThreadPicRegex.REGEX)
                    val matcher = pattern.matcher(model.content.text)
                    // For each match of the thread picture regex, the lookbehind pattern takes the
                    // text after src=" up to the next quote, so <img src="a.png"> gives a.png;
                    // matches with no src are skipped.
                    while (matcher.find()) {
                        val matchedString = matcher.group()
                        val srcPattern = Pattern.compile("(?<=src=\")[^\"]+")
                        val srcMatcher = srcPattern.matcher(matchedString)
                        if (srcMatcher.find()) {
                            val srcUrl = srcMatcher.group()
                            pictureArr.add(srcUrl)
                        }
                    }
                    bodyUrlList = pictureArr
                }
                val imagesContainer = binding.rvImages
                // The image grid is shown only when at least one URL was found from either source.
                if (!bodyUrlList.isNullOrEmpty()) {
                    imagesContainer.visible()
                    imagesContainer.setPics(bodyUrlList)
                } else {
                    imagesContainer.gone()
                }
                binding.tvShare.text = model.repostCount.toString()
                binding.tvShare.clickListener {
                    // When the share dialog reports a repost, the list's own item at this position
                    // gets its repost and post counts raised by one, and the row is redrawn to
                    // show them.
                    XPopup.Builder(context).enableDrag(false)
                        .asCustom(
                            TransferThreadDialog(context, model) {
                                (mutable[modelPosition] as BbsThreadModel.BbsThreadItem).apply {
                                    repostCount++
                                    postCount++
                                }
                                notifyItemChanged(modelPosition)
                            }
                        )
                        .show()

                    // The share event (action type 2) is sent on every tap, before and regardless
                    // of what happens in the dialog.
                    BBSEventPushManager.bbsPostAction(pageType = 3, threadId = model.threadId.toString(), actionType = 2)
                }
                binding.tvReply.text = model.postCount.toString()
                binding.tvStar.text = model.likeReward.likePayCount.toString()
                val starDrawable =
                    ResourceUtils.getDrawable(if (model.isLike) R.drawable.icon_has_like else R.drawable.icon_like)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon's
                // intrinsic size is set first.
                starDrawable.setBounds(
                    0,
                    0,
                    starDrawable.intrinsicWidth,
                    starDrawable.intrinsicHeight
                )
                binding.tvStar.setCompoundDrawables(starDrawable, null, null, null)
                binding.tvStar.clickListener {
                    // A null result means the request failed, and the row keeps its old state;
                    // otherwise the server's like flag and like count replace the local ones.
                    postStar(model) {
                        if (it != null) {
                            model.isLike = it.isLiked
                            model.likeReward.likePayCount = it.likePayCount
                            notifyItemChanged(modelPosition)
                        }
                    }
                    // The like event (action type 1) is sent on tap, without waiting for the
                    // server to answer.
                    BBSEventPushManager.bbsPostAction(pageType = 3, threadId = model.threadId.toString(), actionType = 1)
                }
                binding.ivMenu.gone()
                binding.viewPublishUser.clickListener {
                    BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                        context,
                        model.userId.toString()
                    )
                }
                // Tapping the row opens the thread detail; if the thread is deleted there, its
                // item is removed from the list's data and the removal is notified at the same
                // position.
                binding.root.clickListener {
                    TopicDetailActivity.startTopicDetailActivity(
                        context,
                        model.threadId.toString(),
                        deleteThreadCallback = {
                            this@MineCollectFragment.binding.pageRv.mutable.removeAt(modelPosition)
                            notifyItemRemoved(modelPosition)
                        },
                        pageType = 3,
                    )
                }
            }
        }

        // index is the page number the page layout keeps, and it is sent as the page parameter of
        // the request.
        binding.root.onRefresh {
            requestBBSListData(index)
        }.refresh()

    }

    /**
     * Asks for ten threads per page with scope 0 and filter[complex] 3, filtered to mFilterUserId.
     */
    private fun requestBBSListData(index: Int) {
        AFApiCore.bbsGetRequest(
            "api/v3/thread.list",
            hashMapOf(
                "page" to index.toString(),
                "scope" to "0",
                "filter[complex]" to "3",
                "filter[toUserId]" to mFilterUserId,
                "perPage" to "10",
            ),
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    // On a network or server error the message is shown, and an empty page with
                    // hasMore false stops further loading.
                    ToastUtils.showShort(msg)
                    binding.root.addData(arrayListOf<BbsThreadModel.BbsThreadItem>()) {
                        false
                    }
                }

                override fun onResult(json: String?) {
                    val dataResponse = GsonUtils.getGson()
                        .fromJson<BBSApiResult<BbsThreadModel>>(json, object :
                            TypeToken<BBSApiResult<BbsThreadModel>>() {}.type)
                    // hasMore is true for any non-empty page, so a short page still allows one
                    // more request: with 23 threads the pages hold 10, 10 and 3, and only the
                    // empty fourth page ends loading.
                    if (dataResponse.code == 0) {
                        binding.root.addData(
                            dataResponse.data.pageData,
                            isEmpty = { dataResponse.data.pageData.isEmpty() },
                            hasMore = { dataResponse.data.pageData.isNotEmpty() }
                        )
                    } else {
                        // A non-zero code is handled like an error but without a toast.
                        binding.root.addData(arrayListOf<BbsThreadModel.BbsThreadItem>()) {
                            false
                        }
                    }
                }
            })
        )
    }

    /**
     * Sends the opposite of the item's current like flag, so a liked item sends "false"; call gets
     * the parsed data on success or null on error.
     */
    private fun postStar(item: BbsThreadModel.BbsThreadItem, call: (BbsThreadStarModel?) -> Unit) {
        AFApiCore.bbsPostRequest(
            "api/v3/posts.update",
            hashMapOf(
                "postId" to item.postId.toString(),
                "id" to item.threadId.toString(),
                "data[attributes][isLiked]" to (!item.isLike).toString(),
            ),
            LifecyclePlainTextResult(this, object : com.zenvono.libx.HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    call.invoke(null)
                }

                override fun onResult(json: String?) {
                    val dataResponse = GsonUtils.getGson()
                        .fromJson<BBSApiResult<BbsThreadStarModel>>(json, object :
                            TypeToken<BBSApiResult<BbsThreadStarModel>>() {}.type)
                    // The data field is passed on without looking at the response code.
                    call.invoke(dataResponse.data)
                }
            })
        )

    }

    companion object {
        private const val ARG_USER_ID = "arg_user_id"

        /**
         * Stores userId under ARG_USER_ID in the arguments, where mFilterUserId reads it on first
         * use.
         */
        fun newInstance(userId: String?): MineCollectFragment {
            val fragment = MineCollectFragment()
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }
}
