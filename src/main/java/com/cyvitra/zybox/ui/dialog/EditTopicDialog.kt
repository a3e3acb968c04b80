/*
 * Bottom popup for editing an existing topic: the user chooses a cover image and writes a
 * description, then submits both to the forum API. The constructor fills the topic fields, and
 * onCreate binds the layout and wires up the text watcher, image picker and buttons. Choosing an
 * image compresses it, uploads it to the attachments endpoint and stores the returned URL in
 * mCover. setSureState enables submitting only while mCover is non-blank. update posts topicId,
 * cover and description, and on code 0 it passes cover and description to the callback and closes.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogEditTopicBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.cyvitra.zybox.util.UploadFileUtil
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

class EditTopicDialog : BaseBottomPopupView {

    lateinit var binding: DialogEditTopicBinding
    private var mTopicId: String? = null
    private var mTopicTitle: String? = null
    /**
     * Holds the current description text and is refreshed on every edit. It starts empty, so the
     * blank checks need no null handling.
     */
    private var mTopicDesc = ""
    /**
     * The cover URL can be preset by the constructor, replaced by a successful upload or cleared
     * by imgClear. It alone decides whether submitting is allowed.
     */
    internal var mCover: String? = null
    /**
     * Called only after the server accepts the update, with the cover and description that were
     * sent.
     */
    private var mEditCallback: ((cover: String?, desc: String?) -> Unit)? = null

    /**
     * This constructor leaves mTopicTitle null, so onCreate dismisses the popup straight away.
     */
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        topicId: String,
        topicTitle: String,
        topicDesc: String,
        topicCover: String?,
        editCallback: ((cover: String?, desc: String?) -> Unit)?
    ) : this(context) {
        mTopicId = topicId
        mTopicTitle = topicTitle
        mTopicDesc = topicDesc
        mCover = topicCover
        mEditCallback = editCallback
    }

    override fun onCreate() {
        super.onCreate()
        // On this path binding is never assigned, which is why all setup sits in the else branch.
        if (mTopicTitle.isNullOrBlank()) dismiss()
        else {
            binding = DialogEditTopicBinding.bind(this.popupImplView)

            binding.etDescription.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Each change is stored so that update sends the latest text, and the button
                    // state is refreshed.
                    mTopicDesc = s.toString()
                    setSureState()
                }

            })
            binding.tvTitle.text = mTopicTitle
            // A preset description is filled in with the cursor placed at its end; for "Weekly
            // news" that is position 11.
            if (mTopicDesc.isNotBlank()) {
                binding.etDescription.setText(mTopicDesc)
                binding.etDescription.setSelection(mTopicDesc.length)
            }

            binding.imgIcon.setOnClickListener {
                // The picker allows a single still image (no GIF, video or audio preview),
                // compresses it and returns on the first tap because of isDirectReturnSingle.
                PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setCompressEngine(ImageFileCompressEngine())
                    .isDirectReturnSingle(true)
                    .isPreviewVideo(false)
                    .isGif(false)
                    .isPreviewAudio(false)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                // Only the first result is used, which matches the
                                // single-selection mode.
                                val file = File(result[0].realPath)
                                // The picked file is uploaded as form data with the extra field
                                // type=1; the response is delivered through the popup's lifecycle
                                // wrapper.
                                UploadFileUtil.postFile(
                                    "api/v3/attachments",
                                    hashMapOf("type" to "1"),
                                    file,
                                    LifecyclePlainTextResult(this@EditTopicDialog, object :
                                        HttpX.IPlainTextResult {
                                        override fun onResult(result: String?) {
                                            LogUtils.e(result)
                                            // The response is parsed as BBSApiResult<UpImage>.
                                            // Only code 0 replaces the cover, shows the clear
                                            // button and enables submit; any other code leaves the
                                            // current cover unchanged.
                                            val postTextResult =
                                                GsonUtils.getGson().fromJson<BBSApiResult<UpImage>>(
                                                    result,
                                                    object :
                                                        TypeToken<BBSApiResult<UpImage>?>() {}.type
                                                )
                                            when (postTextResult.code) {
                                                0 -> {
                                                    mCover = postTextResult.data.url
                                                    binding.imgIcon.loadCorner(mCover)
                                                    binding.imgClear.visible()
                                                    setSureState()
                                                }
                                            }
                                        }

                                        override fun onError(code: Int, message: String?) {
                                            // If the message is null, the numeric code is shown
                                            // instead; a null message with code 500 toasts "500".
                                            ToastUtils.showShort(message ?: code.toString())
                                        }
                                    })
                                )
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }

            binding.tvSure.setOnClickListener { update() }

            binding.imgClear.setOnClickListener {
                // Clearing hides the button, drops the URL, restores the placeholder icon and,
                // since mCover is now null, disables submit.
                binding.imgClear.gone()
                mCover = null
                binding.imgIcon.setImageResource(R.drawable.icon_edit_topic)
                setSureState()
            }

            // The clear button starts hidden and is shown again below only when a preset cover
            // exists.
            binding.imgClear.gone()

            setSureState()

            if (!mCover.isNullOrBlank()) {
                binding.imgIcon.loadCorner(mCover)
                binding.imgClear.visible()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_topic
    }

    internal fun setSureState() {
        // The button is enabled only when a cover is present; the description may be empty. With
        // mCover "" or null, the button is disabled and drawn in the pale colours.
        binding.tvSure.isEnabled = !mCover.isNullOrBlank()
        binding.tvSure.setSolid(resources.getColor(if (binding.tvSure.isEnabled) R.color.main_color else R.color.color_F8F9FF))
        binding.tvSure.setTextColor(resources.getColor(if (binding.tvSure.isEnabled) R.color.white else R.color.color_C8C9D0))
    }

    private fun update() {
        // This check repeats the button's enabled rule, so no request is sent without a cover.
        if (!mCover.isNullOrBlank()) {
            AFApiCore.bbsPostRequest(
                "api/v3/topic.update",
                hashMapOf("topicId" to mTopicId, "cover" to mCover, "description" to mTopicDesc),
                LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                    override fun onResult(result: String?) {
                        val postTextResult = GsonUtils.getGson()
                            .fromJson<BBSApiResult<Any>>(
                                result,
                                object :
                                    TypeToken<BBSApiResult<Any>?>() {}.type
                            )
                        when (postTextResult.code) {
                            0 -> {
                                // Runs only on code 0; for any other code the popup stays open and
                                // nothing is reported.
                                mEditCallback?.invoke(mCover, mTopicDesc)
                                dismiss()
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        ToastUtils.showShort(message ?: code.toString())
                    }
                })
            )
        }
    }

}
