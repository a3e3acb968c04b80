/*
 * A bottom popup where the user writes a new comment, a reply, a reply to a reply, or an edit of
 * an existing comment, with optional uploaded images, and then posts it to the forum API. The
 * secondary constructors set the mode and target ids, and onCreate reads them to build the UI.
 * Picked images are uploaded at once and kept in two parallel lists: picListData for display and
 * uploadImages for the request body. Every change to the text or the image list calls
 * setPicListHeight and setPublishState to resize the input and update the publish button. A
 * successful post hands the parsed data to the callback and dismisses the dialog.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup
import com.zenvono.libx.UiThreadX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemPublishPicItemBinding
import com.cyvitra.zybox.databinding.LayoutTopicPublishCommentBinding
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.CommentReply
import com.cyvitra.zybox.model.TopicCommentData
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.cyvitra.zybox.util.UploadFileUtil
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/**
 * 发布评论的弹窗
 */
class PublishCommentDialog(context: Context) : BaseBottomPopupView(context) {



    /**
     * Attachment entry sent under "attachments" in the request. id comes from the uploaded
     * UpImage's id, and type keeps its default value.
     */
    data class UploadImage(var id: Int, var type: String = "attachments")

    /**
     * 发布评论/帖子
     */
    constructor(context: Context, id: String, publishCommentCallBack: ((Any) -> Unit)?) : this(context) {
        /**
         * mType stays at its default of 0 (TYPE_PUBLISH). mId is sent as "id" in the request.
         */
        mId = id
        mPublishCommentCallBack = publishCommentCallBack
    }

    /**
     * 回复
     */
    constructor(context: Context,id: String, replyId: String, toName: String, type: Int, publishCommentCallBack: ((Any) -> Unit)?) : this(context,id,publishCommentCallBack) {
        mReplyId = replyId
        mToName = toName
        mType = type
        // Only a reply to a reply sets commentPostId to the replied id. For TYPE_REPLY,
        // mCommentPostId keeps its initial value.
        if (type == TYPE_REPLY_TO_REPLY) {
            mCommentPostId = replyId
        }
    }

    /**
     * 编辑评论
     */
    constructor(context: Context, type: Int, topicCommentData: TopicCommentData, publishCommentCallBack: ((Any) -> Unit)?) : this(context) {
        // mId is left null here, because the edit request identifies the comment by
        // mTopicCommentData.id.
        mType = type
        mTopicCommentData = topicCommentData

            mPublishCommentCallBack = publishCommentCallBack

    }

    lateinit var binding: LayoutTopicPublishCommentBinding
    private var mId: String? = null //贴子id
    private var mReplyId: String? = null // 被回复的评论id
    private var mCommentPostId: String = "" // 被回复的评论贴子id
    private var mTopicCommentData: TopicCommentData? = null
    private var mToName: String? = null // 被回复的人昵称
    /**
     * Default limit for new and edited comments. onCreate raises it to 9999 for both reply types,
     * and both the length filter and the counter label read it.
     */
    private var maxInputLength = 130
    /**
     * Must be set before onCreate runs, because onCreate branches on it to choose the UI, the
     * endpoint and the response type.
     */
    var mType = 0 //0:发布评论,1:回复,2:回复回复,3:编辑评论
    private var publishContent: String? = null //发布的评论
    private var mPublishCommentCallBack: ((Any) -> Unit)? = null //发布后的回调

    /**
     * Stay null until onCreate. Entries are added and removed at the same index in both lists, so
     * uploadImages[i] is always the attachment for picListData[i].
     */
    var uploadImages: ArrayList<UploadImage>? = null
    var picListData: ArrayList<UpImage>? = null

    companion object {
        const val TYPE_PUBLISH = 0
        const val TYPE_REPLY = 1
        const val TYPE_REPLY_TO_REPLY = 2
        const val TYPE_EDIT_COMMENT = 3
    }


    override fun onCreate() {
        super.onCreate()
        // Bound before the edit-data check, because dismiss reads binding.etContent.
        binding = LayoutTopicPublishCommentBinding.bind(popupImplView)


        uploadImages = arrayListOf()
        picListData = arrayListOf()
        // An edit without comment data closes at once, and the return skips all listener setup.
        if (mType == TYPE_EDIT_COMMENT) {
            if (mTopicCommentData == null) {
                dismiss()
                return
            }
        }


            binding.apply {
                // LengthFilter truncates typed or pasted text at maxInputLength. With the default
                // limit the counter starts at "0/130".
                etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxInputLength))
                tvWordCount.text = "0/${maxInputLength}"

                etContent.addTextChangedListener(object : TextWatcher {
                    //输入前
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    //输入中
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    //输入后
                    override fun afterTextChanged(s: Editable?) {
                        // publishContent is the only source of the text sent to the server. The
                        // setText call in edit mode runs after this watcher is attached, so the
                        // prefilled text also reaches publishContent.
                        publishContent = s.toString()
                        binding.tvWordCount.text = "${s?.length}/${maxInputLength}"

                        UiThreadX.run {
                            setPicListHeight()
                            setPublishState()
                        }
                    }

                })

                // Replies allow up to 9999 characters. They fix the input height at 170 dp, hide
                // the counter, the image picker button and the image list, and show the reply
                // target in the title.
                if (mType == TYPE_REPLY || mType == TYPE_REPLY_TO_REPLY) {
                    maxInputLength = 9999
                    etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxInputLength))
                    etContent.layoutParams.height = 170.toPx()
                    etContent.requestLayout()

                    tvWordCount.goneViews(ivScanPic, recyclerPics)
                    tvTop.text = "回复：${mToName}"
                }

                //发表评论
                tvPublishComment.setOnClickListener {
                    // The button is disabled while the request is pending. It is enabled again on
                    // a network error or a non-zero server code; on success the dialog closes
                    // instead.
                    binding.tvPublishComment.isEnabled = false
                    // Both reply types add commentPostId, replyId and isComment. An edit updates
                    // the comment by its post id. A new comment sends only content, id and
                    // attachments.
                    AFApiCore.bbsPostRequest(if (mType == TYPE_EDIT_COMMENT) "api/v3/posts.update" else "api/v3/posts.create",
                        if (mType == TYPE_REPLY || mType == TYPE_REPLY_TO_REPLY) mapOf(
                            "content" to publishContent,
                            "id" to mId,
                            "commentPostId" to mCommentPostId,
                            "replyId" to mReplyId,
                            "isComment" to "true",
                            "attachments" to uploadImages
                        ) else if (mType == TYPE_EDIT_COMMENT) mapOf(
                            "postId" to mTopicCommentData!!.id,
                            "data[attributes][content]" to publishContent,
                            "attachments" to uploadImages
                        ) else mapOf(
                            "content" to publishContent,
                            "id" to mId,
                            "attachments" to uploadImages
                        ), true,
                        LifecyclePlainTextResult2(this@PublishCommentDialog,
                            object : HttpX.IPlainTextResult {
                                // Network failure: shows the message and lets the user try again
                                // with the same text and images.
                                override fun onError(code: Int, msg: String?) {
                                    ToastUtils.showShort(msg)
                                    binding.tvPublishComment.isEnabled = true
                                }

                                override fun onResult(json: String?) {
                                    // The response is parsed by type. Replies give CommentReply
                                    // and a new or edited comment gives TopicCommentData. Any other
                                    // type gets null, so the dialog closes and the callback is
                                    // skipped.
                                    val o: BBSApiResult<*>? = if (TYPE_REPLY == mType || TYPE_REPLY_TO_REPLY == mType) {
                                        GsonUtils.getGson().fromJson<BBSApiResult<CommentReply>?>(
                                            json, object :
                                                    TypeToken<BBSApiResult<CommentReply?>?>() {}.type
                                        )
                                    } else if (mType == TYPE_PUBLISH || mType == TYPE_EDIT_COMMENT) {
                                        GsonUtils.getGson().fromJson<BBSApiResult<TopicCommentData>?>(
                                            json, object :
                                                    TypeToken<BBSApiResult<TopicCommentData?>?>() {}.type
                                        )
                                    } else {
                                        null
                                    }
                                    // A non-zero code keeps the dialog open with the server
                                    // message, and the return skips dismiss. A null parse result
                                    // falls through to dismiss without a toast.
                                    if (o != null) {
                                        if (o.code != 0) {
                                            binding.tvPublishComment.isEnabled = true
                                            ToastUtils.showShort(o.message)
                                            return
                                        }
                                        ToastUtils.showShort("发布成功")
                                        // The callback gets a CommentReply for replies and a
                                        // TopicCommentData for new or edited comments, so callers must check
                                        // which one arrived.
                                        mPublishCommentCallBack?.invoke(o.data!!)
                                    }
                                    dismiss()
                                }
                            })
                    )
                }

                ivClose.setOnClickListener {
                    dismiss()
                }

                ivScanPic.setOnClickListener {
                    // Opens the gallery for one still image, with GIFs excluded, compressed by
                    // ImageFileCompressEngine, and returned as soon as it is tapped.
                    PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(1) //选取单张照片
                        .setCompressEngine(ImageFileCompressEngine())
                        .isDirectReturnSingle(true)    //默认单选状态时是否直接返回
                        .isPreviewVideo(false)
                        .isGif(false)
                        .isPreviewAudio(false)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                                if (result != null && result.isNotEmpty()) {
                                    // Only the first result is used, read from its realPath, and
                                    // uploaded to api/v3/attachments with type "1".
                                    val img = File(result.get(0).realPath)
                                    //前往上传图片的接口
                                    UploadFileUtil.postFile("api/v3/attachments", hashMapOf(
                                        "type" to "1"
                                    ), img, LifecyclePlainTextResult(
                                        this@PublishCommentDialog, object : com.zenvono.libx.HttpX.IPlainTextResult {
                                            override fun onResult(json: String?) {
                                                LogUtils.e(json)
                                                val response = GsonUtils.getGson()
                                                    .fromJson<BBSApiResult<UpImage>>(
                                                        json,
                                                        object :
                                                            TypeToken<BBSApiResult<UpImage?>?>() {}.type
                                                    )
                                                // A non-zero upload code is ignored without
                                                // feedback. On success the image goes to the end of
                                                // both lists. For example, a third image lands at
                                                // index 2 in each list, and the list then scrolls to
                                                // lastIndex 2.
                                                if (response.code == 0) {
                                                    picListData?.add(response.data!!)
                                                    uploadImages?.add(UploadImage(response.data!!.id))
                                                    binding.recyclerPics.adapter?.notifyDataSetChanged()
                                                    binding.recyclerPics.scrollToPosition(
                                                        picListData!!.lastIndex
                                                    )
                                                    setPicListHeight()
                                                    setPublishState()
                                                }
                                            }

                                            override fun onError(code: Int, msg: String?) {
                                                ToastUtils.showShort(msg)
                                            }
                                        })
                                    )

                                }
                            }

                            override fun onCancel() {

                            }
                        })
                }

                // Position of the highlighted thumbnail, where -1 means none. The item click
                // handlers capture it, so a single value is shared by all rows.
                var selected = -1
                binding.recyclerPics.horizontal().dividerSpace(
                    8.toPx()
                ).setup {
                    addType<UpImage>(R.layout.item_publish_pic_item)
                    onBind {
                        getBinding<ItemPublishPicItemBinding>().run {
                            root.layoutParams.run {
                                width = 140.toPx()
                                height = 140.toPx()
                            }

                            // Only the selected thumbnail gets the dashed background and a visible
                            // close button.
                            imgBanner.setBackgroundResource(if (modelPosition == selected) R.drawable.shape_bg_selectpic_dash else R.drawable.shape_bg_selectpic_trans_dash)
                            tvClose.visibleOrGone(modelPosition == selected)

                            imgBanner.loadCorner(getModel<UpImage>().url)

                            // Removes the same position from both lists so they stay aligned. It
                            // clears the selection and recomputes the height and the button state,
                            // because the list may now be empty.
                            tvClose.setOnClickListener {
                                selected = -1
                                picListData?.removeAt(modelPosition)
                                uploadImages?.removeAt(modelPosition)
                                notifyDataSetChanged()
                                setPicListHeight()
                                setPublishState()
                            }

                            // The first tap selects a thumbnail and shows its close button.
                            // Tapping the already selected one does nothing, and tapping another
                            // moves the selection.
                            root.setOnClickListener {
                                if (modelPosition != selected) {
                                    selected = modelPosition
                                    notifyDataSetChanged()
                                }

                            }
                        }
                    }
                }.models = picListData


                // Deferred until after layout so that tvWordCount.height is measured when
                // setPicListHeight subtracts it.
                binding.recyclerPics.post {
                    setPicListHeight()
                    setPublishState()
                }


                // Edit mode renders the stored HTML content into the input, puts the cursor at the
                // end, and adds the existing images to both lists so they are sent again as
                // attachments.
                if (mType == TYPE_EDIT_COMMENT) {
                    tvTop.text = "编辑评论"
                    binding.etContent.setText(Html.fromHtml(mTopicCommentData?.content))
                    binding.etContent.setSelection(binding.etContent.text.length)
                    if (!mTopicCommentData?.images.isNullOrEmpty()) {
                        mTopicCommentData?.images?.forEach {
                            picListData?.add(it)
                            uploadImages?.add(UploadImage(it.id))
                        }


                    }
                }
                // Opens the keyboard on the input in every mode.
                KeyboardUtils.showSoftInput(binding.etContent)
            }

    }

    /**
     * With no images the input takes the free space: 170 dp minus the counter height. For example,
     * at density 3 that is 510 px, minus a 45 px counter, giving 465 px. With images it wraps its
     * content so the list below has room.
     */
    fun setPicListHeight() {
        binding.apply {
            etContent.layoutParams.height =
                if (picListData.isNullOrEmpty()) 170.toPx() - tvWordCount.height else ViewGroup.LayoutParams.WRAP_CONTENT
            etContent.requestLayout()
        }
    }

    /**
     * Publishing needs either some text or at least one image. For example, an empty input with
     * one uploaded image still enables the button. The fill and text colors follow the enabled
     * state.
     */
    fun setPublishState() {
        binding.apply {
            tvPublishComment.isEnabled =
                (!publishContent.isNullOrEmpty() || !picListData.isNullOrEmpty())
            tvPublishComment.setSolid(
                resources.getColor(
                    if (tvPublishComment.isEnabled) R.color.main_color else R.color.color_F8F9FF
                )
            )
            tvPublishComment.setTextColor(
                resources.getColor(
                    if (tvPublishComment.isEnabled) R.color.white else R.color.color_C8C9D0
                )
            )
        }
    }

    /**
     * Hides the keyboard before the popup closes, so it does not stay on screen.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(binding.etContent)
        super.dismiss()
    }

    /**
     * Layout inflated by the base popup. onCreate binds it through popupImplView.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_topic_publish_comment
    }




}
