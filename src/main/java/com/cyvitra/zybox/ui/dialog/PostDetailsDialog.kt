/*
 * Shows one forum post and its replies in a bottom popup. onCreate first requires both ids. It
 * then sets up a list whose only row type is CommentReply and requests the post detail. The
 * response becomes a leading CommentReply for the post itself, followed by its reply posts. The
 * post author is kept in mSourceUser so that later rows with neither a comment user nor a reply
 * user can still name whom they answer. Each row can open PublishCommentDialog to add a reply or
 * toggle its like through a posts.update request. The first row can also close the popup and
 * report back through the callback.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogPostsDetailBinding
import com.cyvitra.zybox.databinding.ItemHometopicBannerItemBinding
import com.cyvitra.zybox.databinding.ItemTopicCommentDetailItemBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.CommentDetail
import com.cyvitra.zybox.model.CommentReply
import com.cyvitra.zybox.model.CommentUser
import com.cyvitra.zybox.model.LikeCommentBack
import com.cyvitra.zybox.model.Location
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.util.DateTimeUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * The primary constructor leaves both ids null, so a popup built only with it dismisses itself in
 * onCreate; the secondary constructor supplies the ids the requests need.
 */
class PostDetailsDialog(context: Context) : BaseBottomPopupView(context) {

    private lateinit var binding: DialogPostsDetailBinding
    /**
     * Author of the post shown at position 0, taken from the detail response and used as the
     * fallback name in reply rows.
     */
    private var mSourceUser: CommentUser? = null
    private var mThreadId: String? = null
    private var mPostId: String? = null
    /**
     * Invoked with 0 after a reply is published and with 1 when the first row's source action
     * closes the popup.
     */
    private var mReplyCallback: ((type: Int) -> Unit)? = null

    constructor(context: Context, threadId: String, postId: String, replyCallback: ((type: Int) -> Unit)?) : this(context) {
        mThreadId = threadId
        mPostId = postId
        mReplyCallback = replyCallback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_posts_detail
    }

    override fun onCreate() {
        super.onCreate()
        // mPostId feeds the detail request and mThreadId feeds replies and events, so without
        // either the popup closes before binding is assigned.
        if (mThreadId.isNullOrBlank() || mPostId.isNullOrBlank()) {
            dismiss()
            return
        }
        binding = DialogPostsDetailBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.ivMore.setOnClickListener {

        }

        binding.recyclerPosts.linear().divider {
            setDrawable(R.drawable.shape_item_divider_half_dp_gray)
            setMargin(35, 15, true)
        }.setup {
            addType<CommentReply>(R.layout.item_topic_comment_detail_item)
            onBind {
                val binding = getBinding<ItemTopicCommentDetailItemBinding>()
                val item = getModel<CommentReply>()
                binding.recylcerBanners.visibleOrGone(!item.images.isNullOrEmpty())
                // The nested image list gets its adapter only on the first bind of a row view;
                // later binds of a recycled view just swap its models below.
                if (binding.recylcerBanners.adapter == null) {
                    binding.recylcerBanners.horizontal().dividerSpace(10.toPx()).setup {
                        addType<UpImage>(R.layout.item_hometopic_banner_item)
                        onBind {
                            // at most three images share the visible width
                            val showItemCount = if (modelCount > 3) 3 else modelCount
                            // Width left after subtracting 30 and 35 in toPx units plus one
                            // 10-unit gap between each pair of visible images. If toPx gives 3 px
                            // per unit on a 1080 px screen, three images leave 1080 - 90 - 105 -
                            // 60 = 825, so each is 275 px wide; a single image gets 885 px.
                            val residueSpace =
                                ScreenUtils.getScreenWidth() - 30.toPx() - 35.toPx() - (showItemCount - 1) * 10.toPx()
                            val itemWidth = (1.0f * residueSpace / showItemCount).toInt()
                            val b = getBinding<ItemHometopicBannerItemBinding>()
                            b.imgBanner.loadCorner(getModel<UpImage>().url)
                            b.imgBanner.layoutParams.width = itemWidth
                            b.root.setOnClickListener {
                                // Opens the image viewer at the tapped position over the urls of
                                // every image in this row, with icon_empty_2 as the loader's
                                // placeholder.
                                XPopup.Builder(context).asImageViewer(
                                    b.imgBanner,
                                    modelPosition,
                                    models!!.map { (it as UpImage).url },
                                    null,
                                    SmartGlideImageLoader(true, R.mipmap.icon_empty_2)
                                )
                                    .show()
                            }
                        }
                    }.models = item.images
                }
                // Models are reset on every bind, with an empty list when the row has no images,
                // so a recycled row never keeps images from its previous post.
                binding.recylcerBanners.setModels(if (item.images.isNullOrEmpty()) emptyList() else item.images)
                // Row 0 is the post itself and shows only its HTML content.
                binding.tvContent.text = Html.fromHtml(item.content)
                // Each later row is a reply, and its text is rebuilt as the prefix, the addressed
                // user's name in color_EF502F, a full-width colon, and then the HTML content.
                if (modelPosition > 0) {
                    val prefix = "回复"
                    binding.tvContent.text = prefix
                    // The name comes from commentUser first, then replyUser, and falls back to the
                    // post author only when both are null; with no author known, the colored span
                    // is empty.
                    val string = if (item.commentUser == null && item.replyUser == null) {
                        SpannableString(mSourceUser?.nickname ?: "")
                    } else SpannableString((if (item.commentUser != null) item.commentUser else item.replyUser)?.nickname)
                    val color = ForegroundColorSpan(resources.getColor(R.color.color_EF502F))
                    string.setSpan(color, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvContent.append(string)
                    binding.tvContent.append("：")
                    binding.tvContent.append(Html.fromHtml(item.content))
                }
                binding.layoutHeader.tvNick.text = item.user?.nickname
                binding.layoutHeader.tvTime.text =
                    DateTimeUtil.getTimeDescriptionByDate(item.createdAt)
                binding.layoutHeader.tvMore.gone()
                binding.layoutHeader.imgHeader.loadAvatar(item.user?.avatar, 30)
                // location may already be a Location or some other object; in the second case its
                // toString form is parsed as JSON into a Location. A non-blank city is appended
                // after the time as "·city".
                if (item.location != null) {
                    val cityName = if (item.location is Location) {
                        (item.location as Location?)?.city
                    } else {
                        GsonUtils.fromJson<Location>(item.location.toString(),
                            object : TypeToken<Location?>() {}.type).city
                    }
                    if (!cityName.isNullOrBlank()) {
                        binding.layoutHeader.tvTime.append("·$cityName")
                    }
                }
                // The count is shown only when positive, so zero likes shows the bare label.
                binding.tvLikeComment.text =
                    if (item.likeCount > 0) "赞 ${item.likeCount}" else "赞"
                binding.tvLikeComment.setCompoundDrawablesWithIntrinsicBounds(
                    if (item.isLiked) R.drawable.icon_has_like else R.drawable.icon_like,
                    0,
                    0,
                    0
                )
                // Only row 0, the post itself, offers the source action.
                binding.tvScanSource.visibleOrGone(modelPosition == 0)
                binding.tvReplyComment.setOnClickListener {
                    context.let {
                        // Row 0 opens the dialog as TYPE_REPLY and every other row as
                        // TYPE_REPLY_TO_REPLY; item.user must be non-null here. A published reply
                        // is appended at the end of the list, the whole list is redrawn, and then
                        // the callback gets 0 and event 4 is pushed.
                        XPopup.Builder(context).enableDrag(false).dismissOnTouchOutside(false)
                            .asCustom(
                                PublishCommentDialog(
                                    context,
                                    mThreadId!!,
                                    item.id,
                                    item.user!!.nickname,
                                    if (modelPosition == 0) PublishCommentDialog.TYPE_REPLY else PublishCommentDialog.TYPE_REPLY_TO_REPLY
                                ) {
                                    addModels(arrayListOf(it))
                                    notifyDataSetChanged()
                                    mReplyCallback?.invoke(0)
                                    BBSEventPushManager.bbsPostAction(4, mThreadId, 4)
                                }
                            ).show()
                    }
                }
                binding.tvLikeComment.setOnClickListener {
                    // Asks the server for the opposite of the current isLiked; the row is not
                    // changed locally before the answer arrives.
                    AFApiCore.bbsPostRequest("api/v3/posts.update", hashMapOf<String, String>().apply {
                        set("postId", item.id)
                        set("data[attributes][isLiked]", if (item.isLiked) "false" else "true")
                    }, LifecyclePlainTextResult(this@PostDetailsDialog,
                        object : HttpX.IPlainTextResult {
                            override fun onResult(text: String?) {
                                LogUtils.e(text)
                                val back =
                                    GsonUtils.getGson().fromJson<BBSApiResult<LikeCommentBack>>(text,
                                        object : TypeToken<BBSApiResult<LikeCommentBack>?>() {}.type)
                                // A non-zero code shows the server message and leaves the row as
                                // it was.
                                if (back.code != 0) {
                                    ToastUtils.showShort(back.message)
                                    return
                                }
                                // The server's like state and count are copied rather than
                                // computed locally, and only this row is rebound.
                                item.isLiked = back.data.isLiked
                                item.likeCount = back.data.likeCount
                                notifyItemChanged(modelPosition)
                            }

                            override fun onError(code: Int, message: String?) {
                            }

                        }))
                    // The like event is pushed on every tap, before and regardless of the server's
                    // answer.
                    BBSEventPushManager.bbsPostAction(4, mThreadId, 1)
                }
                binding.tvScanSource.setOnClickListener {
                    // The popup closes first, and then the caller is told with 1.
                    dismiss()
                    mReplyCallback?.invoke(1)
                }
            }
        }

        // Loads the post and its replies; nothing is shown in the list until this answer arrives.
        AFApiCore.bbsGetRequest(
            "api/v3/posts.detail",
            hashMapOf<String, String>().apply {
                set("postId", mPostId!!)
            },
            LifecyclePlainTextResult2(this, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                override fun onResult(text: String?) {
                    val back = GsonUtils.getGson()
                        .fromJson<BBSApiResult<CommentDetail>>(
                            text,
                            object : TypeToken<BBSApiResult<CommentDetail>?>() {}.type
                        )
                    // On a non-zero code, the header text and the list stay empty.
                    if (back.code != 0) {
                        return
                    }
                    binding.tvTop.text = "${back.data.replyCount}条回复"
                    // The post is wrapped as the first CommentReply so that one row layout serves
                    // both the post and its replies; its comment and reply users are left null.
                    val models = arrayListOf<CommentReply>().apply {
                        //添到回复列表里
                        add(
                            CommentReply(
                                back.data.id,
                                back.data.userId,
                                null,
                                null,
                                back.data.location,
                                true,
                                back.data.images,
                                back.data.content,
                                back.data.createdAt,
                                back.data.likeCount,
                                back.data.isLiked,
                                back.data.user,
                                null,
                                null
                            )
                        )
                    }
                    // Set before setModels so that reply rows bound right after can fall back to
                    // this name.
                    mSourceUser = back.data.user
                    // Replies follow the post in the order received; a null or empty list leaves
                    // only the post row.
                    back.data.commentPosts?.let {
                        if (it.isNotEmpty()) models.addAll(it)
                    }
                    binding.recyclerPosts.setModels(models)
                }

                override fun onError(code: Int, message: String?) {
                }
            })
        )
    }
}
