/*
 * Shows the comments of one forum thread as a pull-to-refresh list where the user can like, reply
 * to, edit or delete them. initFragment reads the thread id and flags from the arguments,
 * registers two row types that share one layout, wires refresh to requestDatas and loads the first
 * page. requestDatas either pages through the thread's posts in mSort order or, in transfer mode,
 * loads one post's detail and lists its comment posts. Row click handlers change the bound model
 * in place and then call notifyItemChanged, so each model holds the state its row shows. sortBy
 * and addComment let the host change the order or put a new comment at the top.
 */
package com.cyvitra.zybox.ui.fragment

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemHometopicBannerItemBinding
import com.cyvitra.zybox.databinding.ItemReplyCommentBinding
import com.cyvitra.zybox.databinding.ItemTopicCommentItemBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.CommentDetail
import com.cyvitra.zybox.model.CommentReply
import com.cyvitra.zybox.model.LikeCommentBack
import com.cyvitra.zybox.model.Location
import com.cyvitra.zybox.model.TopicCommentData
import com.cyvitra.zybox.model.TopicDetailCommentModel
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.MoreOprationDialog
import com.cyvitra.zybox.ui.dialog.PostDetailsDialog
import com.cyvitra.zybox.ui.dialog.PublishCommentDialog
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ShowMoreOprationDialogUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * getScrollableView hands the recycler view to ScrollableHelper, and setCanRvScroll turns that
 * view's own scrolling on or off.
 */
class TopicCommentsFragment : BaseFragment<FragmentRecyclerBinding>(), ScrollableHelper.ScrollableContainer {

    /**
     * Set only inside initFragment when arguments exist. If there are no arguments, any later
     * read, such as in requestDatas or a row click, throws UninitializedPropertyAccessException.
     */
    private lateinit var mThreadId: String
    /**
     * Chooses the request in requestDatas: false pages through posts.list for the thread, true
     * loads posts.detail for mPostId.
     */
    private var mIsTransfer: Boolean = false
    /**
     * When true, the reply buttons on both row types show a toast and open no dialog.
     */
    private var isCloseReply:Boolean = false
    /**
     * Read only by the posts.detail request, which runs only when mIsTransfer is true.
     */
    private var mPostId: String? = null
    /**
     * Applied once through linear(scrollEnabled = ...) in initFragment and again on every
     * setCanRvScroll call.
     */
    private var canRvScroll: Boolean = false
    /**
     * Sent as filter[owner] on every list request. It stays -1 when the "type" argument is absent.
     */
    private var mType: Int = -1
    /**
     * Page size sent as perPage. A page that comes back non-empty counts as "has more" whatever
     * its size.
     */
    private var mPerPage = 20
    /**
     * Sort key for posts.list. sortBy replaces it and reloads.
     */
    private var mSort = "-likeCount"
    override fun getScrollableView(): View {
        return binding.recyclerView
    }

    /**
     * The cast expects the layout manager installed by linear() in initFragment. Calling this
     * before that setup, or with any other manager, throws at the cast.
     */
    fun setCanRvScroll(canScroll: Boolean) {
        canRvScroll = canScroll
        (binding.recyclerView.layoutManager as HoverLinearLayoutManager).setScrollEnabled(canRvScroll)
    }

    /**
     * Must run before requestDatas, because the request reads mThreadId, mType and mPostId from
     * the values set here.
     */
    override fun initFragment() {
        arguments?.let {
            val threadId = it.getString("threadId", null)
            this.mThreadId = threadId
            this.mIsTransfer = it.getBoolean("isTransfer", false)
            this.isCloseReply = it.getBoolean("isCloseReply", false)
            this.mPostId = it.getString("postId", null)

            this.mType = it.getInt("type", -1)
        }
        // One adapter serves both model classes with the same item layout. onBind checks the
        // runtime type and fills the views differently for a top-level comment and for a reply.
        binding.recyclerView.linear(scrollEnabled = canRvScroll).setup {
            addType<TopicCommentData>(R.layout.item_topic_comment_item)
            addType<CommentReply>(R.layout.item_topic_comment_item)
            onBind {
                val binding = getBinding<ItemTopicCommentItemBinding>()
                binding.run {
                    // The model is read as Any so that one onBind can handle both TopicCommentData
                    // and CommentReply.
                    val topicCommentData = getModel<Any>()
                    if (topicCommentData is TopicCommentData) {
                        // The !! assumes every TopicCommentData has non-null content. A null
                        // content throws while binding.
                        tvContent.visibleOrGone(topicCommentData.content!!.isNotEmpty())
                        recylcerBanners.visibleOrGone(topicCommentData.images.isNotEmpty())
                        // The approval marker shows only when isApproved is exactly 0.
                        layoutHeader.tvApprove.visibleOrGone(topicCommentData.isApproved == 0)

                        // The nested image adapter is built only the first time a holder binds.
                        // Recycled rows keep that adapter and get new images only through the
                        // setModels call below.
                        if (recylcerBanners.adapter == null) {
                            recylcerBanners.horizontal().dividerSpace(10.toPx()).setup {
                                addType<UpImage>(R.layout.item_hometopic_banner_item)
                                onBind {
                                    // at most three images share the row width
                                    val maxCnt = if (modelCount > 3) {
                                        3
                                    } else
                                        modelCount
                                    // Width is the screen minus fixed side margins and the gaps
                                    // between maxCnt cells, divided by maxCnt. If toPx multiplies
                                    // by 3 on a 1080 px screen with 3 cells: (1080 - 90 - 105 -
                                    // 2*30) / 3 = 275 px.
                                    val width = (ScreenUtils.getScreenWidth() - 30.toPx() - 35.toPx() - (maxCnt - 1) * 10.toPx()) * 1.0f / maxCnt
                                    val itemHometopicBannerItemBinding =
                                        getBinding<ItemHometopicBannerItemBinding>()
                                    itemHometopicBannerItemBinding.imgBanner.loadCorner(
                                        getModel<UpImage>().url
                                    )
                                    itemHometopicBannerItemBinding.imgBanner.layoutParams.width =
                                        width.toInt()
                                    // The viewer opens at the tapped index and gets every URL in
                                    // this row's image list, so the user can swipe through them
                                    // all.
                                    itemHometopicBannerItemBinding.root.setOnClickListener {
                                        XPopup.Builder(context)
                                            .asImageViewer(
                                                getBinding<ItemHometopicBannerItemBinding>().imgBanner, modelPosition,
                                                models!!.map { (it as UpImage).url },
                                                null,
                                                SmartGlideImageLoader(true, R.mipmap.icon_empty_2)
                                            )
                                            .show()
                                    }
                                }
                            }.setModels(topicCommentData.images)
                        }
                        // An empty list replaces null or empty images, so a recycled row never
                        // shows the previous comment's pictures.
                        recylcerBanners.setModels(if (topicCommentData.images.isNullOrEmpty()) listOf() else topicCommentData.images)
                        // Content is parsed as HTML, so markup in the text is rendered and not
                        // shown literally.
                        tvContent.text = Html.fromHtml(topicCommentData.content)
                        layoutHeader.tvNick.text = topicCommentData.commentUser?.nickname
                        layoutHeader.tvTime.text = DateTimeUtil.getTimeDescriptionByDate(
                            topicCommentData.createdAt
                        )
                        // location may arrive as a Location or as another object. The other kind
                        // is turned into a string and parsed back into a Location.
                        topicCommentData.location?.let {
                            var location: Location? = null
                            if (it is Location) {
                                location = it
                            } else {
                                location = GsonUtils.fromJson(
                                    it.toString(),
                                    object : TypeToken<Location>() {}.type
                                )
                            }
                            // The city goes after the relative time with a "·" separator. A blank
                            // or null city leaves the time text alone.
                            if (!location!!.city.isNullOrBlank()) {
                                layoutHeader.tvTime.append("·${location.city}")
                            }
                        }
                        layoutHeader.imgHeader.loadAvatar(topicCommentData.commentUser?.avatar, 30)
                        // The header opens the author's personal homepage, keyed by userId as a
                        // string.
                        layoutHeader.llUser.clickListener {
                            context.let {
                                BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                                    it,
                                    topicCommentData.userId.toString()
                                )
                            }
                        }
                        // Tapping the content opens the post detail dialog. A callback value of 0
                        // raises replyCount by one and rebinds this row so the reply count text
                        // updates.
                        tvContent.clickListener {
                            XPopup.Builder(context).enableDrag(false).asCustom(
                                PostDetailsDialog(
                                    context,
                                    mThreadId,
                                    topicCommentData.id
                                ) {
                                    if (it == 0) {
                                        topicCommentData.replyCount += 1
                                        notifyItemChanged(modelPosition)
                                    }

                                }).show()
                        }
                        // The nested reply list shows only when lastThreeComments has entries.
                        // Unlike the image list, it gets a new adapter on every bind.
                        recylcerReplies.visibleOrGone(topicCommentData.lastThreeComments.isNullOrEmpty().not())
                        if (!topicCommentData.lastThreeComments.isNullOrEmpty()) {
                            binding.recylcerReplies.linear().setup {
                                addType<CommentReply>(R.layout.item_reply_comment)
                                onBind {
                                    val commentReply = getModel<CommentReply>()
                                    val replyBinding =
                                        getBinding<ItemReplyCommentBinding>()
                                    // Each reply line is the grey 12sp nickname and a "："
                                    // separator, then the content in dark 13sp text.
                                    SpanUtils
                                        .with(replyBinding.tvReply)
                                        .append("${commentReply.user?.nickname}：").setFontSize(
                                            12,
                                            true
                                        ).setForegroundColor(ColorUtils.string2Int("#858891"))
                                        .append(commentReply.content)
                                        .setFontSize(13, true)
                                        .setForegroundColor(ColorUtils.string2Int("#20222D"))
                                        .create()
                                    // The total reply count shows only under the last preview
                                    // reply. It uses the parent comment's replyCount, not the
                                    // number of preview rows.
                                    replyBinding.tvCommentNum.visibleOrGone(modelPosition == modelCount - 1)
                                    replyBinding.tvCommentNum.text = StringUtils.format(
                                        getString(R.string.comment_num_des),
                                        topicCommentData.replyCount
                                    )
                                    // Tapping a preview reply or the count opens the same detail
                                    // dialog. On result 0 the nested adapter refreshes its last
                                    // row, because only that row shows the count.
                                    addViewsClickListener(arrayOf(
                                        replyBinding.root, replyBinding.tvCommentNum
                                    )) {
                                        XPopup.Builder(context).enableDrag(false).asCustom(
                                            PostDetailsDialog(
                                                context, mThreadId,
                                                topicCommentData.id
                                            ) {
                                                if (it == 0) {
                                                    topicCommentData.replyCount += 1
                                                    notifyItemChanged(modelCount - 1)
                                                }

                                            }).show()
                                    }
                                }
                            }.setModels(topicCommentData.lastThreeComments)
                        }
                        // An empty listener makes the row clickable but does nothing, so a tap on
                        // the background starts no action.
                        root.setOnClickListener {
                        }
                        // The label adds the count after a space only when likeCount is positive.
                        // A count of 0 shows the bare label.
                        tvLikeComment.text =
                            if (topicCommentData.likeCount > 0) "赞 " + topicCommentData.likeCount else "赞"
                        tvLikeComment.setCompoundDrawablesWithIntrinsicBounds(
                            if (topicCommentData.isLiked) {
                                R.drawable.icon_has_like
                            } else {
                                R.drawable.icon_like
                            }, 0, 0, 0
                        )
                        // Replying to a top-level comment publishes with TYPE_REPLY, addressed to
                        // the comment author. The !! assumes commentUser is present.
                        tvReplyComment.setOnClickListener {
                            if (isCloseReply){
                                ToastUtils.showShort(getString(R.string.close_reply_tips))
                                return@setOnClickListener
                            }
                            XPopup.Builder(context).enableDrag(false)
                                .asCustom(
                                    PublishCommentDialog(
                                        context,
                                        mThreadId,
                                        topicCommentData.id,
                                        topicCommentData.commentUser!!.nickname,
                                        PublishCommentDialog.TYPE_REPLY,
                                        publishCommentCallBack = {
                                            topicCommentData.replyCount += 1
                                            if (topicCommentData.lastThreeComments.isNullOrEmpty()) {
                                                // The preview list is created when missing, and a
                                                // new reply joins it only while it holds fewer than
                                                // 3. replyCount goes up every time, so with 3
                                                // previews and count 7 a new reply shows as count 8
                                                // and the previews stay the same.
                                                topicCommentData.lastThreeComments = arrayListOf()
                                            }
                                            if (topicCommentData.lastThreeComments!!.size < 3) {
                                                topicCommentData.lastThreeComments!!.add(it as CommentReply)
                                            }
                                            notifyItemChanged(modelPosition)
                                            binding.recylcerReplies.visibleOrGone(topicCommentData.lastThreeComments.isNullOrEmpty()
                                                .not())
                                            BBSEventPushManager.bbsPostAction(
                                                2,
                                                mThreadId,
                                                4
                                            )

                                        })
                                ).show()
                        }
                        // The request asks for the opposite of the current isLiked. The row then
                        // takes isLiked and likeCount from the server response and does not flip
                        // them locally. The event push below runs as soon as the user taps,
                        // without waiting for the response.
                        tvLikeComment.setOnClickListener {
                            AFApiCore.bbsPostRequest(
                                "api/v3/posts.update", hashMapOf<String, Any?>(
                                    "postId" to topicCommentData.id,
                                    "data[attributes][isLiked]" to if (topicCommentData.isLiked) "false" else "true"
                                ),
                                LifecyclePlainTextResult(
                                    this@TopicCommentsFragment,
                                    object :
                                        HttpX.IPlainTextResult {
                                        override fun onResult(json: String) {
                                            LogUtils.e(json)
                                            val bbsApiResult =
                                                GsonUtils.getGson().fromJson<BBSApiResult<LikeCommentBack>>(
                                                    json,
                                                    object :
                                                        TypeToken<BBSApiResult<LikeCommentBack>>() {}.type
                                                )
                                            // A non-zero code shows the server message and leaves
                                            // the model and row unchanged.
                                            if (bbsApiResult.code != 0) {
                                                ToastUtils.showShort(bbsApiResult.message)
                                                return
                                            }
                                            topicCommentData.isLiked = bbsApiResult.data.isLiked
                                            topicCommentData.likeCount = bbsApiResult.data.likeCount
                                            notifyItemChanged(modelPosition)
                                        }

                                        override fun onError(code: Int, msg: String?) {

                                        }
                                    }))
                            BBSEventPushManager.bbsPostAction(
                                2,
                                mThreadId,
                                1
                            )
                        }
                        // The more button shows when the user can approve or delete, or when the
                        // logged-in user wrote the comment. The !! assumes a user is logged in.
                        layoutHeader.tvMore.visibleOrGone(
                            topicCommentData.canApprove
                                    || if (topicCommentData.canDelete) true else topicCommentData.userId == UserManager.getLoginUser()!!.bbsUser.userId
                        )
                        // The approve option is passed only for comments the user can approve that
                        // are still at isApproved 0. The delete permission follows the same rule
                        // as the button's visibility, without the approve part.
                        layoutHeader.tvMore.setOnClickListener {
                            (ShowMoreOprationDialogUtil.showMoreOprationDialog(context,
                                null, mThreadId, topicCommentData.id,
                                topicCommentData.canApprove && topicCommentData.isApproved == 0,
                                if (topicCommentData.canDelete) true else topicCommentData.userId == UserManager.getLoginUser()!!.bbsUser.userId
                            ) {
                                // Edit opens the publish dialog in edit mode with this model. Its
                                // callback only rebinds the row, so the dialog is expected to
                                // update the model itself.
                                if (it == MoreOprationDialog.ID_EDIT_POST) {
                                    XPopup.Builder(context).enableDrag(false)
                                        .asCustom(
                                            PublishCommentDialog(
                                                context,
                                                PublishCommentDialog.TYPE_EDIT_COMMENT,
                                                topicCommentData, publishCommentCallBack = {
                                                    notifyItemChanged(modelPosition)
                                                })
                                        ).show()
                                } else if (it == MoreOprationDialog.ID_DELETE_POST) {
                                    // Delete removes the model from the outer list and animates
                                    // the removal. If the list is then empty, a refresh reloads it
                                    // from the server, so the empty state comes from a new
                                    // request.
                                    this@TopicCommentsFragment.binding.recyclerView.mutable.removeAt(modelPosition)
                                    notifyItemRemoved(modelPosition)
                                    if (this@TopicCommentsFragment.binding.recyclerView.mutable.isEmpty()) {
                                        this@TopicCommentsFragment.binding.refreshLayout.refresh()
                                    }
                                }
                            })
                        }
                    } else if (topicCommentData is CommentReply) {
                        // Reply rows reuse the comment layout. The nested image list follows the
                        // same build-once and reset-every-bind rule as comment rows.
                        recylcerBanners.visibleOrGone(topicCommentData.images.isNullOrEmpty().not())

                        if (recylcerBanners.adapter == null) {
                            recylcerBanners.horizontal().dividerSpace(10.toPx()).setup {
                                addType<UpImage>(R.layout.item_hometopic_banner_item)
                                onBind {
                                    // at most three images share the row width
                                    val maxCnt = if (modelCount > 3) {
                                        3
                                    } else
                                        modelCount
                                    val width = (ScreenUtils.getScreenWidth() - 30.toPx() - 35.toPx() - (maxCnt - 1) * 10.toPx()) * 1.0f / maxCnt
                                    val itemHometopicBannerItemBinding =
                                        getBinding<ItemHometopicBannerItemBinding>()
                                    itemHometopicBannerItemBinding.imgBanner.loadCorner(
                                        getModel<UpImage>().url
                                    )
                                    itemHometopicBannerItemBinding.imgBanner.layoutParams.width =
                                        width.toInt()
                                    itemHometopicBannerItemBinding.root.setOnClickListener {
                                        XPopup.Builder(context)
                                            .asImageViewer(
                                                getBinding<ItemHometopicBannerItemBinding>().imgBanner,
                                                modelPosition,
                                                models!!.map { (it as UpImage).url },
                                                null,
                                                SmartGlideImageLoader(true, R.mipmap.icon_empty_2)
                                            )
                                            .show()
                                    }
                                }
                            }.setModels(topicCommentData.images)
                        }
                        recylcerBanners.setModels(if (topicCommentData.images.isNullOrEmpty()) listOf() else topicCommentData.images)
                        // The content reads as "回复" plus the target's nickname in main_color, then
                        // "：" and the HTML content. Each bind rebuilds it from scratch with
                        // setText before the appends.
                        binding.tvContent.setText("回复")
                        // The coloured name is commentUser's nickname, or replyUser's when
                        // commentUser is null. The header below shows the reply's own user.
                        val nickName = (topicCommentData.commentUser ?: topicCommentData.replyUser)?.nickname
                        val spannableString = SpannableString(nickName)
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    R.color.main_color
                                )
                            ), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvContent.append(spannableString)
                        binding.tvContent.append("：")
                        binding.tvContent.append(Html.fromHtml(topicCommentData.content))
                        layoutHeader.tvNick.text = topicCommentData.user?.nickname
                        layoutHeader.tvTime.text = DateTimeUtil.getTimeDescriptionByDate(
                            topicCommentData.createdAt
                        )
                        // Reply rows have no more button and no nested preview list. The
                        // visibility must be reset on every bind because the layout is shared with
                        // comment rows.
                        layoutHeader.tvMore.gone()
                        binding.recylcerReplies.gone()
                        layoutHeader.imgHeader.loadAvatar(topicCommentData.user?.avatar, 30)
                        topicCommentData.location?.let {
                            var location: Location? = null
                            if (it is Location) {
                                location = it
                            } else {
                                location = GsonUtils.fromJson(
                                    it.toString(),
                                    object : TypeToken<Location>() {}.type
                                )
                            }
                            if (!location!!.city.isNullOrBlank()) {
                                layoutHeader.tvTime.append("·${location.city}")
                            }
                        }

                        binding.tvLikeComment.text =
                            if (topicCommentData.likeCount > 0) "赞 " + topicCommentData.likeCount else "赞"
                        binding.tvLikeComment.setCompoundDrawablesWithIntrinsicBounds(
                            if (topicCommentData.isLiked) {
                                R.drawable.icon_has_like
                            } else {
                                R.drawable.icon_like
                            }, 0, 0, 0
                        )
                        // A reply at position 0 is answered with TYPE_REPLY and any later one with
                        // TYPE_REPLY_TO_REPLY. The published reply is appended to the end of this
                        // list and the whole list redraws.
                        binding.tvReplyComment.setOnClickListener {
                            if (isCloseReply){
                                ToastUtils.showShort(getString(R.string.close_reply_tips))
                                return@setOnClickListener
                            }
                            XPopup.Builder(context).enableDrag(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(
                                    PublishCommentDialog(
                                        context,
                                        mThreadId,
                                        topicCommentData.id,
                                        topicCommentData.user!!.nickname,
                                        if (modelPosition == 0) PublishCommentDialog.TYPE_REPLY else PublishCommentDialog.TYPE_REPLY_TO_REPLY,
                                        publishCommentCallBack = {
                                            addModels(arrayListOf(it))
                                            notifyDataSetChanged()
                                        })
                                ).show()
                        }
                        // Like on a reply row works the same way as on a comment row: it sends the
                        // toggled state and copies the server's isLiked and likeCount back. It
                        // pushes no event.
                        binding.tvLikeComment.setOnClickListener {
                            AFApiCore.bbsPostRequest(
                                "api/v3/posts.update", hashMapOf<String, Any?>(
                                    "postId" to topicCommentData.id,
                                    "data[attributes][isLiked]" to if (topicCommentData.isLiked) "false" else "true"
                                ),
                                LifecyclePlainTextResult(
                                    this@TopicCommentsFragment,
                                    object :
                                        HttpX.IPlainTextResult {
                                        override fun onResult(json: String) {
                                            LogUtils.e(json)
                                            val bbsApiResult =
                                                GsonUtils.getGson().fromJson<BBSApiResult<LikeCommentBack>>(
                                                    json,
                                                    object :
                                                        TypeToken<BBSApiResult<LikeCommentBack>>() {}.type
                                                )
                                            if (bbsApiResult.code != 0) {
                                                ToastUtils.showShort(bbsApiResult.message)
                                                return
                                            }
                                            topicCommentData.isLiked = bbsApiResult.data.isLiked
                                            topicCommentData.likeCount = bbsApiResult.data.likeCount
                                            notifyItemChanged(modelPosition)
                                        }

                                        override fun onError(code: Int, msg: String?) {

                                        }
                                    }))
                        }
                    }
                }

            }
        }.apply {
            // The same handler serves pull-to-refresh and load-more. The layout supplies the page
            // index it wants next.
            binding.refreshLayout.onRefresh {
                requestDatas(index)
            }
        }
        // First load, using the refresh layout's current index as the page number.
        requestDatas(binding.refreshLayout.index)
    }

    /**
     * autoRefresh triggers onRefresh, so the list reloads with the new sort key.
     */
    fun sortBy(sort: String) {
        this.mSort = sort
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Each result goes back through refreshLayout.addData with a has-more flag, or through
     * showEmpty. The refresh layout uses these to end its loading state.
     */
    private fun requestDatas(pageIndex: Int) {
        if (!mIsTransfer) {
            AFApiCore.bbsGetRequest(
                "api/v3/posts.list",
                hashMapOf<String, String>().apply {
                    put("page", pageIndex.toString())
                    put("perPage", mPerPage.toString())
                    put("filter[thread]", mThreadId)
                    put("sort", mSort)
                    // Any request error finishes loading with no new rows and no further pages.
                    put("filter[owner]", mType.toString())
                }, LifecyclePlainTextResult2(this@TopicCommentsFragment,
                    object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                        override fun onError(code: Int, msg: String?) {
                            binding.refreshLayout.addData(listOf()) { false }
                        }

                        override fun onResult(json: String?) {
                            val bbsApiResult =
                                GsonUtils.getGson().fromJson<BBSApiResult<TopicDetailCommentModel>>(
                                    json,
                                    object : TypeToken<BBSApiResult<TopicDetailCommentModel>>() {}.type
                                )
                            // A successful non-empty page is appended with has-more true, so
                            // paging stops only on an empty page. With 45 posts and perPage 20,
                            // pages 1 to 3 add 20, 20 and 5 rows, and page 4 comes back empty and
                            // ends paging.
                            if (bbsApiResult.code == 0 && bbsApiResult.data.pageData.isNotEmpty()) {
                                binding.refreshLayout.addData(bbsApiResult.data.pageData) { true }
                            } else {
                                // An empty or failed first page shows the empty state. The same
                                // result on a later page just ends paging, keeping the rows
                                // already loaded.
                                if (pageIndex == 1) {
                                    binding.refreshLayout.showEmpty()
                                } else {
                                    binding.refreshLayout.addData(listOf()) { false }
                                }
                            }
                        }
                    })
            )
        } else {
            AFApiCore.bbsGetRequest(
                "api/v3/posts.detail",
                hashMapOf<String, String?>().apply {
                    // Detail mode sends only postId, with no page or sort. It always reports no
                    // more data, so load-more never asks for a second page.
                    put("postId", mPostId)
                }, LifecyclePlainTextResult2(this@TopicCommentsFragment,
                    object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                        override fun onError(code: Int, msg: String?) {
                            binding.refreshLayout.addData(listOf()) { false }

                        }

                        override fun onResult(json: String?) {
                            val bbsApiResult =
                                GsonUtils.getGson().fromJson<BBSApiResult<CommentDetail>>(
                                    json,
                                    object : TypeToken<BBSApiResult<CommentDetail>>() {}.type
                                )
                            // A success adds the post's commentPosts, which may be replies, as
                            // rows. A failure on the first page shows the empty state.
                            if (bbsApiResult.code == 0) {
                                binding.refreshLayout.addData(bbsApiResult.data.commentPosts) {
                                    false
                                }
                            } else {
                                if (pageIndex == 1) {
                                    binding.refreshLayout.showEmpty()
                                } else {
                                    binding.refreshLayout.addData(listOf()) { false }
                                }
                            }
                        }
                    })
            )
        }
    }

    /**
     * Accepts Any so that either row type can be inserted. An empty list goes through addData so
     * the refresh layout leaves its empty state. Otherwise the item goes in at position 0 and the
     * whole adapter redraws.
     */
    fun addComment(topicCommentData: Any) {
        if (binding.recyclerView.models.isNullOrEmpty()) {
            binding.refreshLayout.addData(arrayListOf(topicCommentData), isEmpty = { false })
        } else {
            binding.recyclerView.mutable.add(
                0, topicCommentData
            )
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
