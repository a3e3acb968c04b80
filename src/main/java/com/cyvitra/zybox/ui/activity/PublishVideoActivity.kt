/*
 * Runs a screen for composing a video post with a title, a rich-text body, one uploaded video, an
 * optional custom cover and a category, either as a new thread or as an edit of an existing one.
 * Picking a video fetches an upload signature, uploads through the shared TXUGCPublish instance
 * and stores the outcome in publishResult. The publish tap then registers that upload through
 * api/v3/thread/video and passes the returned id to createPost or updatePost. The validity checks
 * and the button colour both read the same fields: publishResult, categoryModel, publishText and
 * the title. Edit mode is entered only when the launching intent carries a non-blank "editContent"
 * JSON extra, which pre-fills every field.
 */
package com.cyvitra.zybox.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.constant.MemoryConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityPublishVideoLayoutBinding
import com.cyvitra.zybox.ktx.bbsGetRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadVideoThumb
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BBSPublishVideo
import com.cyvitra.zybox.model.BBSPublishVideoContent
import com.cyvitra.zybox.model.BBSPublishVideoContentBody
import com.cyvitra.zybox.model.BBSPublishVideoIndexes
import com.cyvitra.zybox.model.BBSPublishVideoX103
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.PublishVideoSignature
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.AddTopicTagDialog
import com.cyvitra.zybox.ui.dialog.SelectCategoryDialog
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.videoupload.TXUGCPublish
import com.cyvitra.zybox.videoupload.TXUGCPublishTypeDef
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PublishVideoActivity : BaseActivity<ActivityPublishVideoLayoutBinding>() {
    companion object {
        /**
         * Size limit in megabytes. The picker filter compares each file's converted size against
         * it, and the limit toast quotes it.
         */
        const val VIDEO_LIMIT_SIZE = 200
    }


    /**
     * A non-null value means a usable video exists. It is set on a successful upload and cleared
     * on a failed upload or when the video is removed. In edit mode it starts as an empty result
     * object, so the checks pass while the thread's original video is kept.
     */
    private var publishResult: TXUGCPublishTypeDef.TXPublishResult? = null

    /**
     * A single uploader handles both video and cover uploads. Each upload method sets its own
     * listener on it before requesting a signature.
     */
    private var mVideoPublish: TXUGCPublish? = null

    /**
     * Stays null until a category is chosen, loaded from preferences or copied from the edited
     * thread. createPost and updatePost dereference it with !!, relying on the publish tap having
     * rejected a null value.
     */
    private var categoryModel: BBSCategoryModel? = null

    /**
     * Holds the editor's current HTML, kept in step by the editor's text-change listener.
     * createPost and updatePost split it on "<br>" when building the post body.
     */
    private var publishText = ""

    /**
     * 初始化
     */
    override fun initActivity() {
        // The click goes through the dispatcher rather than calling finish, so the confirmation
        // callback registered below also handles the toolbar arrow.
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        mVideoPublish = TXUGCPublish(this, "independence_android").apply {
            // Debug output from the uploader is enabled whenever the app is not running against
            // the online environment.
            setIsDebug(!AppUtil.isOnlineEnv())
        }

        binding.etContent.apply {
            setMaxLength(1000)
            setEditorFontSize(13)
            setEditorFontColor(ColorUtils.getColor(R.color.text_black))
            setPlaceholder(getString(R.string.publish_content_hint))

        }

        // The callback is tied to this activity's lifecycle and consumes every back press. The
        // screen closes only when the dialog is confirmed; cancelling leaves the draft and any
        // running upload untouched.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                createGeneralDialog(this@PublishVideoActivity)
                    .asCustom(SureCancelDialog(this@PublishVideoActivity,
                        StringUtils.getString(R.string.warm_reminder),
                        StringUtils.getString(
                            if (isEditModel)
                                R.string.cancel_edit_tips
                            else
                                R.string.cancel_publish_tips
                        ),
                        callback = {
                            if (it == SureCancelDialog.TYPE_SURE) {
                                BBSEventPushManager.bbsPostPublish(0, 2, 0)
                                // Any upload still in flight is cancelled before the screen is
                                // finished.
                                mVideoPublish?.canclePublish()
                                ActivityUtils.finishActivity(this@PublishVideoActivity, true)
                            }
                        }

                    ))
                    .show()

            }
        })
        // The publish button is only recoloured, never disabled, so these guards are what actually
        // block an incomplete post. They check the same four conditions as
        // refreshPublishButtonState and show a toast for the first one that is missing.
        binding.tvPublish.clickListener {
                BBSEventPushManager.bbsPostPublish(0, 2, 1)
            if (binding.etTitle.text.isNullOrBlank()) {
                "请输入标题".showToast()
                return@clickListener
            }
            if (publishText.isBlank()) {
                "请输入内容".showToast()
                return@clickListener
            }
            if (publishResult == null) {
                "请选择视频".showToast()
                return@clickListener
            }
            if (categoryModel == null) {
                "请选择发布位置".showToast()
                return@clickListener
            }

            // In edit mode, an unchanged video skips the thread/video registration entirely, and
            // updatePost runs with its default id so the original video id is reused. A replaced
            // video registers first and then updates with the new id.
            if (isEditModel) {
                //判断是否需要更新视频
                if (isEditVideo) {
                    publishVideo()
                } else {
                    // The dialog is shown here only because publishVideo, which shows its own, is
                    // skipped on this path.
                    showLoadingDialog()
                    updatePost()
                }
            } else {
                publishVideo()
            }

        }

        binding.ivAddVideo.clickListener {
            BBSEventPushManager.bbsPostPublish(4, 2)
            // Opens the gallery for a single video with preview and quick capture. Files over the
            // size limit are filtered out of the list.
            PictureSelector
                .create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewVideo(true)
                .isFilterSizeDuration(true)
                .isVideoPauseResumePlay(true)
                .isQuickCapture(true)
                .setSelectLimitTipsListener { context, media, config, limitType ->

                    "上传视频大小不超过${VIDEO_LIMIT_SIZE}m".showToast()
                    // Returning true treats the limit tip as handled by the toast above.
                    true
                }
                .setSelectFilterListener {
                    // The byte count is converted to megabytes as a double. For example,
                    // 314,572,800 bytes becomes 300.0, which exceeds 200, so true hides that file
                    // from selection.
                    val size = ConvertUtils.byte2MemorySize(it.size, MemoryConstants.MB)
                    return@setSelectFilterListener size > VIDEO_LIMIT_SIZE
                }
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // Single-selection mode means only the first entry matters. An empty or
                        // null result is ignored.
                        if (!result.isNullOrEmpty()) {
                            // This runs before the upload finishes, so the button stays grey until
                            // onPublishComplete stores a result and refreshes it again.
                            refreshPublishButtonState()
                            binding.ivVideoCover.loadVideoThumb(result[0].realPath)
                            // LocalMedia duration is passed straight through as milliseconds.
                            setVideoSelectView(result[0].duration)
                            uploadVideo(result[0])
                        }
                    }

                    override fun onCancel() {
                    }
                })

        }


        // The counter starts at 0 because the watcher only fires once the title changes.
        binding.tvTitleNum.text =
            getString(R.string.publish_bbs_title_format, 0)
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's full length rather than the callback's arguments. For example,
                // typing the fifth character shows the format filled with 5.
                binding.tvTitleNum.text =
                    getString(R.string.publish_bbs_title_format, binding.etTitle.text.length)
                refreshPublishButtonState()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // A null editor value is stored as an empty string, which fails the isBlank guard. In edit
        // mode any change marks the content as edited, so updatePost rebuilds the paragraphs
        // instead of reusing the thread's original text.
        binding.etContent.setOnTextChangeListener {
            publishText = it ?: ""
            refreshPublishButtonState()
            if (isEditModel)
                isEditContent = true
        }
        // The bottom toolbar is lifted by the keyboard height and drops back to a margin of 0 when
        // the keyboard closes.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            binding.toolsBottomLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = height
            }
            if (height > 0) {
                BBSEventPushManager.bbsPostPublish(1, 2)
            }
        }
        // Removing the video cancels any running upload, clears both the upload result and the
        // custom cover, and restores the add button.
        binding.ivCancelVideo.clickListener {
            createGeneralDialog(this).asCustom(
                SureCancelDialog(this,
                    StringUtils.getString(R.string.warm_reminder),
                    StringUtils.getString(R.string.reselect_video_tips),
                    callback = {
                        if (it == SureCancelDialog.TYPE_SURE) {
                            mVideoPublish?.canclePublish()
                            publishResult = null
                            currentCoverUrl = null
                            goneViews(
                                binding.ivVideoCover,
                                binding.ivCancelVideo,
                                binding.tvEditVideoCover,
                                binding.tvVideoTime,
                                binding.videoUploadLayout
                            )
                            visibleViews(binding.ivAddVideo)
                            refreshPublishButtonState()
                            if (isEditModel)
                                // Once the original video is removed in edit mode, the publish tap
                                // must go through publishVideo so that a new video id is
                                // registered.
                                isEditVideo = true
                        }
                    }

                )
            ).show()
        }

        // Picks one image, compresses it and hands it to uploadPic. This entry is disabled while a
        // video uploads and hidden in edit mode.
        binding.tvEditVideoCover.clickListener {
            PictureSelector
                .create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(ImageFileCompressEngine())
                .isDirectReturnSingle(true)
                .isFilterSizeDuration(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (!result.isNullOrEmpty()) {
                            uploadPic(result[0])
                        }
                    }

                    override fun onCancel() {
                    }
                })
        }
        binding.publishLocationLayout.clickListener {
            // The dialog receives the current category so it can show it as preselected. The
            // selection callback updates the label, icon and button state.
            createGeneralDialog(this)
                .asCustom(
                    SelectCategoryDialog(
                        this,
                        categoryModel,
                        { selectCategoryModel ->
                            refreshCategory(selectCategoryModel)
                            refreshPublishButtonState()
                            BBSEventPushManager.bbsPostPublish(3, 2)
                        })
                )
                .show()
        }
        binding.topicLayout.clickListener {
            createDialog(this).asCustom(AddTopicTagDialog(this) {
                // The topic is inserted as an emphasised "#tag#" followed by a non-breaking space,
                // which separates it from the next text typed.
                binding.etContent.insertHtml("<em>#$it#</em>&nbsp;")
                BBSEventPushManager.bbsPostPublish(2, 2)
            }
            ).show()
        }

        // Runs after all listeners are attached. Edit-mode values set here therefore go through
        // the same views and state the listeners use.
        editModeInit()

        // This runs only outside edit mode, so a category stored under "app_current_game_category"
        // never replaces the category taken from the thread being edited.
        if (!isEditModel) initDefaultCategory()

    }

    /**
     * Loads the category saved as JSON under "app_current_game_category". A blank or missing value
     * leaves categoryModel null.
     */
    private fun initDefaultCategory() {
        val str = SPStaticUtils.getString("app_current_game_category")
        if (!str.isNullOrBlank()) {
            val data = GsonUtils.fromJson(str, BBSCategoryModel::class.java)
            refreshCategory(data)
        }
    }

    /**
     * A top-level category (parentid 0) shows only its name. A child shows "parent/child"; for
     * example, parentName "Games" and name "RPG" display "Games/RPG".
     */
    private fun refreshCategory(model: BBSCategoryModel) {
        this.categoryModel = model
        binding.tvPublishLocation.text = if (model.parentid == 0)
            model.name
        else
            "${model.parentName}/${model.name}"
        binding.ivCategory.load(model.icon)
        binding.ivCategory.visible()

    }
    //编辑模式相关
    private var isEditModel = false

    //是否修改过视频
    private var isEditVideo = false
    //是否修改过内容
    private var isEditContent = false

    //修改前的原始视频id
    private var editOriginalVideoId = -1

    /**
     * The parsed thread being edited. updatePost returns immediately when it is null and takes
     * threadId and the original text from it.
     */
    private var editModel: BbsThreadModel.BbsThreadItem? = null
    /**
     * Edit mode is entered when a non-blank "editContent" extra is present. It parses a thread
     * item, fills the video preview, title, body and category from it, and records the original
     * video id for updatePost.
     */
    private fun editModeInit() {

        val editContent = intent.getStringExtra("editContent")
        if (!editContent.isNullOrBlank()) {
            isEditModel = true
            val model: BbsThreadModel.BbsThreadItem? =
                GsonUtils.getGson().fromJson(editContent, object :TypeToken<BbsThreadModel.BbsThreadItem>(){}.type)
            editModel = model
            model?.run {
                var videoDuration: Long? = null
                var videoCoverUrl = ""
                // Indexes arrive as a generic map, so the nested "103" entry is read by key. That
                // key matches the type 103 that createPost and updatePost write.
                val indexes = content.indexes as? Map<*, *>
                val x103 = indexes?.get("103") as? Map<*, *>
                val body = x103?.get("body")
                if (body is Map<*, *>) {
                    // Gson stores untyped JSON numbers as Double, so the value goes through its
                    // string form. For example, 123.0 becomes "123.0", then 123.0, then 123.
                    editOriginalVideoId = body["threadVideoId"].toString().toDouble().toInt()
                    videoCoverUrl = body["coverUrl"].toString()
                    // The duration is read in seconds and converted to milliseconds below. For
                    // example, 65 becomes 65000. A missing value shows 0.
                    videoDuration = body["duration"]?.toString()?.toDouble()?.toLong()
                }
                binding.ivVideoCover.load(videoCoverUrl)
                setVideoSelectView(videoDuration?.times(1000) ?: 0)
                // Changing the cover is not offered for an existing thread.
                binding.tvEditVideoCover.gone()
                binding.etTitle.setText(this.title)
                // The same trailing "<br><br>" goes into both the state and the editor, so
                // publishText matches the editor before any edit.
                publishText = this.content.text + "<br><br>"
                binding.etContent.setHtml(this.content.text + "<br><br>")
                // The result is non-null but empty. Its fields are read only if publishVideo runs,
                // which needs isEditVideo, and removing the video sets publishResult to null
                // first.
                publishResult = TXUGCPublishTypeDef.TXPublishResult()
                val bbsModel = BBSCategoryModel()
                bbsModel.apply {
                    parentid = this@run.parentCategoryId
                    parentName = this@run.parentCategoryName
                    name = this@run.categoryName
                    // The icon comes from the parent category, unlike the name and id.
                    icon = this@run.parentCategoryIcon
                    categoryId = this@run.categoryId
                }
                refreshCategory(bbsModel)
                refreshPublishButtonState()
            }
        }

    }

    /**
     * Holds the URL of an uploaded custom cover, or null for none. publishVideo sends it as
     * coverUrl only when it is non-blank, and removing the video resets it.
     */
    private var currentCoverUrl: String? = null
    /**
     * The media listener is set before the signature request, so it is in place before
     * publishMedia can start. The loading dialog is closed when the signature arrives and closed
     * again when the upload completes. A blank token starts no upload.
     */
    private fun uploadPic(localMedia: LocalMedia) {
        showLoadingDialog()
        mVideoPublish?.setListener(object : TXUGCPublishTypeDef.ITXMediaPublishListener {
            override fun onMediaPublishProgress(uploadBytes: Long, totalBytes: Long) {
                // Integer percentage: for example, 512 of 2048 bytes logs 25.
                LogUtils.iTag("onPublish", "progress=${(100 * uploadBytes / totalBytes).toInt()}")
            }

            override fun onMediaPublishComplete(mediaResult: TXUGCPublishTypeDef.TXMediaPublishResult?) {
                dismissLoadingDialog()
                // A retCode of 0 is success. On success the returned URL is stored and shown as
                // the new cover; otherwise the failure description is shown.
                if (mediaResult != null && mediaResult.retCode == 0) {
                    LogUtils.iTag("onPublish", "图片上传成功")
                    currentCoverUrl = mediaResult.mediaURL
                    binding.ivVideoCover.load(
                        currentCoverUrl
                    )
                } else {
                    showCenterMessage("更换封面失败:${mediaResult?.descMsg}")
                }
            }

        })
        bbsGetRequest("api/v3/signature", onError = { _, msg ->
            dismissLoadingDialog()
            showCenterMessage(msg)
        }, onResult = {
            dismissLoadingDialog()

            val model: BBSApiResult<PublishVideoSignature> =
                GsonUtils.getGson().fromJson(it, object :TypeToken<BBSApiResult<PublishVideoSignature>>(){}.type)
            if (model.data.token != null && model.data.token.isNotBlank()) {
                val param = TXUGCPublishTypeDef.TXMediaPublishParam()
                param.signature = model.data.token
                param.mediaPath = localMedia.realPath
                mVideoPublish?.publishMedia(param)
            }
        })
    }


    /**
     * Shows the formatted duration with a precision of 4, plus the cover, remove and cover-edit
     * controls, and hides the add button.
     */
    private fun setVideoSelectView(duration: Long) {
        binding.tvVideoTime.text = ConvertUtils.millis2FitTimeSpan(duration, 4)
        visibleViews(
            binding.ivVideoCover,
            binding.ivCancelVideo,
            binding.tvEditVideoCover,
            binding.tvVideoTime
        )
        goneViews(binding.ivAddVideo)
    }

    /**
     * The dialog covers only the signature request. Once the upload starts, the progress layout
     * appears and cover editing is disabled until completion, so the shared uploader is not reused
     * mid-upload.
     */
    private fun uploadVideo(localMedia: LocalMedia) {
        showLoadingDialog()
        mVideoPublish?.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
            override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                LogUtils.iTag("onPublish", "progress=${(100 * uploadBytes / totalBytes).toInt()}")
                // Fills the progress string with the publishing label and an integer percent. For
                // example, 30 of 120 bytes shows 25.
                binding.tvUploadProgress.text = getString(
                    R.string.video_upload_progress,
                    getString(R.string.video_publishing),
                    ((uploadBytes * 100) / totalBytes).toInt()
                )
            }

            override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult?) {

                // On success the whole result is kept, and publishVideo later reads its videoId
                // and videoURL. On failure publishResult is set back to null so the publish checks
                // fail again.
                if (result != null && result.retCode == 0) {
                    LogUtils.iTag("onPublish", "视频上传成功")
                    publishResult = result
                } else {
                    "上传失败".showToast()
                    publishResult = null
                }
                // Both outcomes hide the progress layout and re-enable cover editing.
                binding.videoUploadLayout.gone()
                ViewUtils.setViewEnabled(binding.tvEditVideoCover, true)
                refreshPublishButtonState()

            }

        })
        bbsGetRequest("api/v3/signature", onError = { _, msg ->
            dismissLoadingDialog()
            showCenterMessage(msg)
        }, onResult = {
            dismissLoadingDialog()
            val model: BBSApiResult<PublishVideoSignature> =
                GsonUtils.getGson().fromJson(it, object :TypeToken<BBSApiResult<PublishVideoSignature>>(){}.type)
            if (model.data.token != null && model.data.token.isNotBlank()) {
                val param = TXUGCPublishTypeDef.TXPublishParam()
                param.signature = model.data.token
                param.videoPath = localMedia.realPath
                mVideoPublish?.publishVideo(param)
                binding.videoUploadLayout.visible()
                ViewUtils.setViewEnabled(binding.tvEditVideoCover, false)
            }
        })
    }

    /**
     * Only the text colour and background change. The conditions match the publish-tap guards, so
     * a highlighted button means those guards will pass.
     */
    private fun refreshPublishButtonState() {
        val selected =
            !binding.etTitle.text.isNullOrBlank()
                    && publishText.isNotBlank()
                    && publishResult != null
                    && categoryModel != null


        binding.tvPublish.setTextColor(
            ColorUtils.getColor(
                if (selected) R.color.default_button_color else R.color.text_gray
            )
        )
        binding.tvPublish.setBackgroundResource(
            if (selected) R.drawable.shape_btn_100_radius_main_color_bg else R.drawable.shape_btn_100_radius_gray_bg
        )
    }

    /**
     * Registers the uploaded file with the server using fileId, mediaUrl and an optional coverUrl,
     * then passes the returned id on. The loading dialog stays open through the follow-up create
     * or update request, whose callbacks close it.
     */
    private fun publishVideo() {
        showLoadingDialog()
        val paramMap = hashMapOf<String, Any?>(
            "fileId" to publishResult?.videoId,
            "mediaUrl" to publishResult?.videoURL
        )
        if (!currentCoverUrl.isNullOrBlank()) {
            paramMap["coverUrl"] = currentCoverUrl
        }
        AFApiCore.bbsPostRequest(
            "api/v3/thread/video",
            paramMap,
            true,
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    showCenterMessage(msg)
                    dismissLoadingDialog()
                }

                override fun onResult(response: String) {
                    val model: BBSApiResult<BBSPublishVideo> =
                        GsonUtils.getGson().fromJson(
                            response,
                            object :TypeToken<BBSApiResult<BBSPublishVideo>>(){}.type
                        )
                    // In edit mode the new video id goes to updatePost, and the return keeps
                    // createPost from also running.
                    if (model.code == 0) {
                        if (isEditModel) {
                            updatePost(model.data.id)
                            return
                        }
                        createPost(model.data.id)
                    } else {
                        // On a non-zero code the follow-up request is not made, so the dialog is
                        // closed here.
                        dismissLoadingDialog()
                        showCenterMessage(model.message)
                    }


                }

            })
        )

    }

    /**
     * The editor HTML is turned into paragraphs by splitting on "<br>", dropping blank pieces and
     * wrapping the rest in <p>. For example, "Hi<br><br>there<br><br>" becomes
     * "<p>Hi</p>\n<p>there</p>\n".
     */
    private fun createPost(videoId: Int) {
        var publishContentText = ""
        val publishVideoText = publishText.split("<br>")
        publishVideoText.forEach {
            publishContentText =
                if (it.isBlank()) publishContentText else
                    publishContentText + "<p>$it</p>\n"
        }
        // The server video id is nested under index type 103, the same key editModeInit reads
        // back.
        val publishVideoContentBody = BBSPublishVideoContentBody(videoId)
        val index =
            BBSPublishVideoContent(
                BBSPublishVideoIndexes(
                    BBSPublishVideoX103(
                        publishVideoContentBody, 103
                    )
                ),
                publishContentText
            )
        // Price, free words, attachment price, draft and anonymous are always sent as 0.
        val paramMap = hashMapOf<String, Any?>(
            "categoryId" to this.categoryModel!!.categoryId,
            "title" to binding.etTitle.text.toString(),
            "content" to index,
            "price" to 0,
            "freeWords" to 0,
            "attachmentPrice" to 0,
            "draft" to 0,
            "anonymous" to 0
        )

        AFApiCore.bbsPostRequest("api/v3/thread.create", paramMap, true,
            LifecyclePlainTextResult2(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        showCenterMessage(msg)
                        dismissLoadingDialog()
                        BBSEventPushManager.bbsPostPublish(0, 2, 0, false)
                    }

                    override fun onResult(response: String) {
                        dismissLoadingDialog()
                        val model: BBSApiResult<BbsThreadModel.BbsThreadItem> =
                            GsonUtils.getGson().fromJson(response, object :TypeToken<BBSApiResult<BbsThreadModel.BbsThreadItem>>(){}.type)
                        // On success the new thread's detail screen opens, the returned thread is
                        // broadcast through sendEvent and this screen finishes. On a non-zero code
                        // the message is shown and the screen stays open.
                        if (model.code == 0) {
                            "发布成功，视频正在转码中，请稍候...".showToast()
                            TopicDetailActivity.startTopicDetailActivity(
                                this@PublishVideoActivity,
                                model.data.threadId.toString()
                            )
                            BBSEventPushManager.bbsPostPublish(0, 2, 0, true)
                            sendEvent(model.data)
                            finish()
                        } else {
                            showCenterMessage(model.message)
                            BBSEventPushManager.bbsPostPublish(0, 2, 0, false)
                        }
                    }

                }
            )
        )

    }


    /**
     * The default of -1 means no new video was registered. In that case, or when the video was not
     * changed, the body references editOriginalVideoId.
     */
    private fun updatePost(videoId: Int = -1) {
        val editModel = this.editModel
        if (editModel == null) {
            return
        }
        var editText = ""
        // Unedited content reuses the thread's stored text as is, without the "<br><br>" appended
        // for the editor. Edited content is rebuilt into paragraphs the same way createPost does
        // it.
        if (isEditContent) {
            val publishVideoText = publishText.split("<br>")
            publishVideoText.forEach {
                editText =
                    if (it.isBlank()) editText else
                        editText + "<p>$it</p>\n"
            }
        } else {
            editText = editModel.content.text
        }

        // The new id is used only when both the video changed and a real id was passed. For
        // example, isEditVideo true with videoId 57 sends 57; otherwise the original id is sent.
        val publishVideoContentBody = BBSPublishVideoContentBody(
            if ((isEditVideo && videoId != -1)) videoId else editOriginalVideoId
        )
        val index =
            BBSPublishVideoContent(
                BBSPublishVideoIndexes(
                    BBSPublishVideoX103(
                        publishVideoContentBody, 103
                    )
                ),
                editText
            )

        // These are the same fields as createPost plus threadId, which identifies the thread being
        // updated.
        val paramMap = hashMapOf<String, Any?>(
            "categoryId" to this.categoryModel!!.categoryId,
            "title" to binding.etTitle.text.toString(),
            "content" to index,
            "price" to 0,
            "freeWords" to 0,
            "attachmentPrice" to 0,
            "draft" to 0,
            "anonymous" to 0,
            "threadId" to editModel.threadId
        )

        AFApiCore.bbsPostRequest("api/v3/thread.update", paramMap, true,
            LifecyclePlainTextResult2(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        showCenterMessage(msg)
                        dismissLoadingDialog()
                        BBSEventPushManager.bbsPostPublish(0, 2, 0, false)
                    }

                    override fun onResult(response: String) {
                        dismissLoadingDialog()
                        val model: BBSApiResult<BbsThreadModel.BbsThreadItem> =
                            GsonUtils.getGson().fromJson(response, object :TypeToken<BBSApiResult<BbsThreadModel.BbsThreadItem>>(){}.type)
                        // On success a toast is shown, the updated thread is broadcast and the
                        // screen closes without opening a detail page.
                        if (model.code == 0) {
                            BBSEventPushManager.bbsPostPublish(0, 2, 0, true)
                            ToastUtils.showShort("修改成功")
                            sendEvent(model.data)
                            finish()
                        } else {
                            showCenterMessage(model.message)
                            BBSEventPushManager.bbsPostPublish(0, 2, 0, false)
                        }
                    }

                }

            )
        )

    }


}
