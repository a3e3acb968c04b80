/*
 * Shows a paged list of one user's comments, loaded from the forum endpoint ten items per page.
 * newInstance stores the user id in the arguments, and mFilterUserId reads it for every request.
 * initFragment sets up the list adapter, then the refresh layout's onRefresh calls getDatas with
 * the layout's current page index. getDatas parses each page and passes it back through addData,
 * which sets the empty and has-more state. A RefreshMineEvent triggers the same refresh, and
 * clicking a row opens either a reply dialog or the topic screen, depending on the item's type.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import android.os.Bundle
import android.text.Html
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentMinePublishLayoutBinding
import com.cyvitra.zybox.databinding.ItemPersonalCommentBinding
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.PersonalCommentItem
import com.cyvitra.zybox.model.PersonalComments
import com.cyvitra.zybox.model.RefreshMineEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.PostDetailsDialog
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

class MineCommentFragment : BaseFragment<FragmentMinePublishLayoutBinding>(), ScrollableHelper.ScrollableContainer {

    /**
     * Supplies the list as the scrollable view required by ScrollableHelper.ScrollableContainer.
     */
    override fun getScrollableView(): View = binding.pageRv


    companion object {
        private const val ARG_USER_ID = "arg_user_id"

        /**
         * A null userId is stored as is, so mFilterUserId yields null and the request sends a null
         * userId value.
         */
        fun newInstance(userId: String?): MineCommentFragment {

            val fragment = MineCommentFragment()
            val bundle = Bundle().apply {
                putString(ARG_USER_ID, userId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once, on first use in getDatas, so later changes to the arguments are not seen.
     */
    private val mFilterUserId: String? by lazy { arguments?.getString(ARG_USER_ID) }

    override fun initFragment() {

        receiveEvent<RefreshMineEvent> {
            binding.root.refresh()//刷新
        }

        binding.pageRv.linear().divider {
            setDrawable(R.drawable.shape_item_divider_half_dp_gray)
            setMargin(15, 15, true)
        }.setup {
            // Only PersonalCommentItem rows are registered, so addData must receive lists of that
            // type or empty lists.
            addType<PersonalCommentItem>(R.layout.item_personal_comment)

            onBind {

                val itemBinding = getBinding<ItemPersonalCommentBinding>()
                val model = getModel<PersonalCommentItem>()
                // The header starts with a relative time built from created_at. The top category
                // is appended after a middle dot only when it is present, giving
                // "<time>·<category>".
                itemBinding.tvCategory.text = DateTimeUtil.getTimeDescriptionByDate(model.created_at)
                if (!model.top_category_name.isNullOrBlank()) {
                    itemBinding.tvCategory.append("·${model.top_category_name}")
                }
                itemBinding.tvContent.text = Html.fromHtml(model.content)
                // Types 2 and 3 are labelled as replies to comments, and every other type as a
                // reply to a post. The click handling below uses the same split.
                val replyInfo = if (model.type == 2 || model.type == 3) {
                    "回复评论："
                } else {
                    "回复帖子："
                }
                itemBinding.tvReplyinfo.text = replyInfo
                // When the quoted content is blank, only the prefix label is shown and an error is
                // logged.
                if (model._content.isNullOrBlank()) {
                    LogUtils.e("_content == null")
                } else {
                    // Paragraph tags are stripped so the quote stays inline after the label. The
                    // text then goes through ThreadContentReplaceUtil with "[图片]" as the
                    // replacement text before HTML parsing.
                    val content = model._content!!
                        .replace("<p>", "")
                        .replace("</p>", "")
                    itemBinding.tvReplyinfo.append(
                        Html.fromHtml(
                            ThreadContentReplaceUtil.threadContentReplace(
                                content,
                                "[图片]"
                            )
                        )
                    )
                }

                itemBinding.root.setOnClickListener {
                    // Types 2 and 3 open a non-draggable dialog, whose callback opens the topic
                    // only when it reports 1. Type 1 opens the topic directly, and any other type
                    // ignores the click.
                    when (model.type) {
                        2, 3 ->
                            XPopup.Builder(context).enableDrag(false)
                                .asCustom(
                                    PostDetailsDialog(
                                        context,
                                        model.thread_id,
                                        model.reply_post_id
                                    ) {
                                        if (it == 1) {
                                            TopicDetailActivity.startTopicDetailActivity(
                                                context,
                                                model.thread_id,
                                                3
                                            )
                                        }
                                    }
                                )
                                .show()
                        1 ->
                            TopicDetailActivity.startTopicDetailActivity(context, model.thread_id, 3)
                    }
                }
            }

        }
        binding.root.onRefresh {
            // index is the refresh layout's current page number, so each refresh or load-more
            // request asks for that page.
            getDatas(index)
        }.refresh()
    }

    private fun getDatas(index: Int) {
        // perPage 10 fixes the page size, and the page number is sent as a string.
        AFApiCore.bbsGetRequest(
            "api/v3/homepage/post.list",
            hashMapOf(
                "page" to "$index",
                "perPage" to "10",
                "userId" to mFilterUserId
            ),
            LifecyclePlainTextResult2(
                this,
                object : HttpX.IPlainTextResult {
                    // The message is shown in a toast, and an empty page with hasMore false stops
                    // further loading.
                    override fun onError(code: Int, message: String) {
                        ToastUtils.showShort(message)
                        binding.root.addData(arrayListOf<Any>(), null, hasMore = { false })
                    }

                    override fun onResult(json: String) {
                        // The TypeToken keeps the generic type, so Gson builds PersonalComments
                        // inside BBSApiResult.
                        val result: BBSApiResult<PersonalComments> = GsonUtils.getGson()
                            .fromJson(
                                json,
                                object : TypeToken<BBSApiResult<PersonalComments>>() {}.type
                            )
                        // Only code 0 counts as success. hasMore stays true while pages return
                        // items, so paging ends at the first empty page. For example, three full
                        // pages followed by an empty fourth stop loading.
                        if (result.code == 0) {
                            binding.root.addData(
                                result.data.pageData,
                                null,
                                { result.data.pageData.isEmpty() },
                                { result.data.pageData.isNotEmpty() }
                            )
                        } else {
                            // A non-zero code ends paging the same way as an error, but without a
                            // toast.
                            binding.root.addData(arrayListOf<Any>(), null, hasMore = { false })
                        }
                    }
                }
            )
        )
    }


}
