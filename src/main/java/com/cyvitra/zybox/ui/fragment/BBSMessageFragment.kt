/*
 * Shows a paged list of forum notifications and lets the user open the sender's profile or the
 * related thread. initFragment sets up the list: each MessageModel row gets its icon, title and
 * content from its type, and avatar and row clicks are wired here. lazyInit attaches a refresh
 * handler that requests the notification endpoint for the current page, parses the JSON and passes
 * the rows to the refresh layout. Each row's expand state is stored on its model, so a recycled
 * row gets it back.
 */
package com.cyvitra.zybox.ui.fragment

import android.text.Html
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentBbsMessageLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsMessageLayoutBinding
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.MessageBody
import com.cyvitra.zybox.model.MessageModel
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.PostDetailsDialog
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

class BBSMessageFragment :
    BaseFragment<FragmentBbsMessageLayoutBinding>() {
    override fun initFragment() {
        pageStatisticInfo = PageStatisticInfo("messagepage_bbs_exposure")
        // Kept because inside the setup lambdas `this` is the adapter scope; Glide needs the
        // fragment's context.
        val fragment = this
        binding.listMessage.linear().divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            startVisible = true
        }.setup {
            addType<MessageModel> { R.layout.item_bbs_message_layout }
            onBind {
                val binding = getBinding<ItemBbsMessageLayoutBinding>()
                val model = getModel<MessageModel>()
                // The arrow shows only when the row has a threadId, the same check the row click
                // uses before it does anything.
                binding.ivArrow.visibleOrGone(!model.threadId.isNullOrBlank())
                binding.tvTime.text = model.createdAt
                // Copies the expand state onto the model so the resetState call below can restore
                // it after recycling. A false state also logs the "more" click statistic.
                binding.tvContent.setOnStateChangeListener {
                    if (!it) {
                        StatisticManager.pageEventStatistic("messagepage_bbs_more_click")
                    }
                    model.isShrink = it
                }
                binding.tvContent.resetState(model.isShrink)
                // System messages use their own title, content and a fixed icon. Every other type
                // shows the sender's avatar and a built title.
                if (model.type == "system") {
                    binding.tvTitle.text = model.title
                    binding.tvContent.text = model.content
                    Glide.with(fragment.requireContext())
                        .load(R.mipmap.ic_msg_sys)
                        .into(binding.ivIcon)
                } else {
                    binding.ivIcon.loadAvatar(model.userAvatar)
                    // Title depends on whether it was a like or a reply, and on a comment or a post
                    val str =
                        if (model.type == "liked") (if (model.threadTitle.isBlank()) "点赞了你的评论" else "点赞了你的帖子") else (if (model.replyPostId != 0) "回复了你的评论" else "回复了你的帖子")
                    // A "liked" model with a blank threadTitle gets the like-on-comment text. A
                    // non-liked model with replyPostId 0 gets the reply-to-post text.
                    binding.tvTitle.text = str
                    // The content is the nickname, the title text, then postContent in brackets,
                    // parsed from HTML in legacy mode.
                    binding.tvContent.text =
                        model.nickname + " " + str + "[${Html.fromHtml(model.postContent.ifNullOrBlank(),Html.FROM_HTML_MODE_LEGACY)}]"
                }
            }

            onClick(R.id.iv_icon) {
                // The numeric userId is passed to the profile screen as a string.
                BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                    context,
                    getModel<MessageModel>().userId.toString()
                )
            }

            onClick(R.id.item_layout) {
                if (!getModel<MessageModel>().threadId.isNullOrBlank()) {
                    // A non-zero replyPostId opens a dialog for that reply. The dialog's callback
                    // opens the thread only when it passes 1.
                    if (getModel<MessageModel>().replyPostId != 0) {
                        XPopup.Builder(context).enableDrag(false)
                            .asCustom(PostDetailsDialog(context, getModel<MessageModel>().threadId!!, getModel<MessageModel>().replyPostId.toString(), {
                                if (it == 1) {
                                    TopicDetailActivity.startTopicDetailActivity(context,getModel<MessageModel>().threadId)
                                }
                            }))
                            .show()
                    } else {
                        // With replyPostId 0 the thread opens directly.
                        TopicDetailActivity.startTopicDetailActivity(requireActivity(),getModel<MessageModel>().threadId)
                    }

                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()

        // The handler runs on refresh and on load-more. index is the page to fetch, with 10 rows
        // per page, and autoRefresh at the end starts the first load.
        binding.refreshLayout.onRefresh {
            AFApiCore.bbsGetRequest(
                "api/v3/notification",
                hashMapOf("page" to index.toString(), "perPage" to "10"),
                LifecyclePlainTextResult2(
                    this@BBSMessageFragment,
                    object:HttpX.IPlainTextResult{
                        override fun onResult(str: String?) {
                            val bbsApiResult = GsonUtils.getGson().fromJson<BBSApiResult<MessageBody>>(
                                str,
                                object : TypeToken<BBSApiResult<MessageBody>>() {}.type
                            )
                            // code 0 means success. The more-data flag stays true while a page has
                            // rows, so the first empty page stops paging.
                            if (bbsApiResult.code == 0) {
                                addData(bbsApiResult.data.pageData){
                                    bbsApiResult.data.pageData.isNotEmpty()
                                }
                            } else {
                                // A non-zero code adds no rows and reports no more data, so paging
                                // stops.
                                addData(arrayListOf<MessageModel>()){
                                    false
                                }
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            // Request errors end paging the same way as a non-zero code.
                            addData(arrayListOf<MessageModel>()){
                                false
                            }
                        }
                    },
                )
            )
        }.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text =
                StringUtils.getString(R.string.empty_msg)
        }.autoRefresh()
    }
}
