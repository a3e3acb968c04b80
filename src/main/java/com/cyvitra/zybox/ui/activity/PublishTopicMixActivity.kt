/*
 * Shows a screen for writing a forum thread (a title, an HTML body from a rich editor, and a
 * category) and sends it as a new thread or as an update of an existing one. Launch arguments come
 * in as intent extras, with the edited thread and the category passed as JSON strings.
 * initActivity reads them once, wires every listener and fills in the form when editing. Title and
 * editor listeners keep publishTitle and publishText current, setPublishState gates the publish
 * button on them and category, and createTopic builds the request from the nested data classes.
 * The companion's static mCallback carries the result of an edit back to whichever caller launched
 * the screen.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import com.zenvono.libx.HttpX
import com.zenvono.libx.UiThreadX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityMixTopicPublishBinding
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.AddTopicTagDialog
import com.cyvitra.zybox.ui.dialog.SelectCategoryDialog
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.cyvitra.zybox.util.UploadFileUtil
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import java.io.File

class PublishTopicMixActivity : BaseActivity<ActivityMixTopicPublishBinding>() {

    /**
     * Read by the isEdit branch of the upload callback as the text to replace in the editor HTML,
     * and set to an empty string once it has been replaced.
     */
    var mCurrentUrl: String? = null

    /**
     * True only when the "editContent" extra parses to a non-null thread item; it picks the update
     * endpoint, the pre-filled form and the raw-HTML content path in createTopic.
     */
    private var editMode: Boolean = false
    private var isEditContent: Boolean = false
    private var editModel: BbsThreadModel.BbsThreadItem? = null
    private var category: BBSCategoryModel? = null
    /**
     * Enforced by the title's LengthFilter and shown in the counter, so 12 typed characters
     * display as "12/30".
     */
    private val maxTopicTitleInputLength = 30
    private var mInputTopic: String? = null
    /**
     * When false, taps on the publish-location row are ignored and the category from the extras or
     * the stored default cannot be changed.
     */
    private var mCanSelectCategory: Boolean = true
    private var publishText: String? = null
    private var publishTitle: String? = null

    /**
     * Image ids sent in the "101" index by createTopic. Only the edited thread's stored index
     * fills it; images uploaded through addPics go into the editor HTML instead of this list.
     */
    private var picListData: ArrayList<UpImage>? = null

    /**
     * Taken when the activity object is constructed, so it holds the callback that the start
     * method stored just before launching this screen.
     */
    private val mLaunchCallback = mCallback
    override fun onDestroy() {
        // The callback is cleared only when the screen is really finishing, not when it is being
        // recreated, and only if no later launch has replaced it. A newer screen's callback is
        // therefore kept.
        if (isFinishing && mCallback === mLaunchCallback) mCallback = null
        super.onDestroy()
    }

    /**
     * The order matters: extras are parsed first, then the stored default category fills a missing
     * one, listeners are wired, the editor is set up, and finally the form is pre-filled.
     */
    override fun initActivity() {

        if (intent.hasExtra("editContent")) {
            val stringExtra = intent.getStringExtra("editContent")
            val typeToken = object : TypeToken<BbsThreadModel.BbsThreadItem>() {}.type
            // Gson returns null for a null string, so a missing or empty value leaves editModel
            // null and editMode false.
            editModel = GsonUtils.getGson().fromJson(stringExtra, typeToken)
            editMode = editModel != null
        }

        if (intent.hasExtra("category")) {
            val stringExtra = intent.getStringExtra("category")
            val typeToken = object : TypeToken<BBSCategoryModel>() {}.type
            category = GsonUtils.getGson().fromJson(stringExtra, typeToken)
        }

        if (intent.hasExtra("topic")) {
            val topic = intent.getStringExtra("topic")
            mInputTopic = topic
        }
        mCanSelectCategory = intent.getBooleanExtra("canSelectCategory", true)

        // A category passed in the extras takes precedence over the one stored in preferences.
        if (category == null) {
            initDefaultCategory()
        }
        val activity = this
        // The bottom toolbar is lifted by the keyboard height. When the keyboard closes the height
        // is 0, which restores the margin, and the event is sent only while the keyboard is shown.
        KeyboardUtils.registerSoftInputChangedListener(activity) { height: Int ->
            binding.toolsBottomLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = height
            }
            if (height > 0) {
                BBSEventPushManager.bbsPostPublish(1, 1)
            }
        }

        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The callback is always enabled, so back presses and the ivBack button never close the
        // screen directly. The screen finishes only when the user confirms in the dialog.
        onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                createGeneralDialog(activity)
                    .asCustom(
                        SureCancelDialog(
                            activity,
                            StringUtils.getString(R.string.warm_reminder),
                            StringUtils.getString(R.string.cancel_publish_tips)
                        ) {
                            if (it == SureCancelDialog.TYPE_SURE) {
                                BBSEventPushManager.bbsPostPublish(0, 1, 0, null)
                                ActivityUtils.finishActivity(activity, true)
                            }
                        })
                    .show()
            }
        })

        picListData = ArrayList()

        // LengthFilter stops input beyond 30 characters, which also covers pasted text.
        binding.elTopicTitle.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxTopicTitleInputLength))
        binding.elTopicTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                publishTitle = s.toString()
                binding.tvTopicTitleLength.text = "${s?.length}/$maxTopicTitleInputLength"
                setPublishState()
            }
        })
        binding.topicLayout.setOnClickListener {
            XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(
                    AddTopicTagDialog(this) {
                        binding.richEditor.insertHtml("<em>#$it#</em>&nbsp;")
                        BBSEventPushManager.bbsPostPublish(2, 1)
                    }
                )
                .show()
        }
        // This initial text comes from a string resource with 0. After the first edit it is
        // replaced by the plain "n/30" form from the watcher.
        binding.tvTopicTitleLength.text =
            getString(R.string.publish_bbs_title_format, 0)
        binding.publishLocationLayout.setOnClickListener {
            if (!mCanSelectCategory) {
                return@setOnClickListener
            }
            XPopup.Builder(activity).enableDrag(false)
                .asCustom(
                    SelectCategoryDialog(activity, category) {
                        category = it

                        // Subcategories show as "parent/child", so parentName "Games" with name
                        // "Tips" gives "Games/Tips". A parentid of 0 shows just the name.
                        binding.tvPublishLocation.text =
                            if (it.parentid == 0) {
                                category?.name
                            } else {
                                "${it.parentName}/${category?.name}"
                            }
                        binding.ivCategory.load(it.icon)
                        binding.ivCategory.visible()
                        setPublishState()
                        BBSEventPushManager.bbsPostPublish(3, 1)
                    }
                )
                .show()
        }

        // isEdit keeps its default of false here, so the uploaded image is inserted into the
        // editor rather than replacing a URL.
        binding.picLayout.setOnClickListener {
            addPics()
            BBSEventPushManager.bbsPostPublish(2, 1)

        }

        binding.tvPublish.setOnClickListener { createTopic() }

        initEditor()

        // This runs after initEditor. In edit mode the setHtml call below overwrites the inserted
        // topic.
        if (!mInputTopic.isNullOrBlank()) {
            binding.richEditor.setHtml("<em>#$mInputTopic#</em>&nbsp;")
        }
        if (editMode) {
            binding.elTopicTitle.setText(Html.fromHtml(editModel?.title) as Editable)
            binding.elTopicTitle.setSelection(binding.elTopicTitle.text.length)
            // The editor gets two trailing breaks, but publishText keeps the stored HTML without
            // them until the editor's change listener fires.
            val html = editModel?.content?.text!!
            binding.richEditor.setHtml("$html<br><br>")
            publishTitle = editModel?.title
            publishText = html
            // The category is rebuilt from the thread's own fields and replaces any category from
            // the extras or the default. It has no icon, so ivCategory stays hidden in edit mode.
            category = BBSCategoryModel(
                categoryId = editModel!!.categoryId,
                category_id = editModel!!.categoryId,
                name = editModel!!.categoryName,
                parentName = editModel!!.parentCategoryName,
                parentid = editModel!!.parentCategoryId
            )
            binding.tvPublishLocation.text = if (category?.parentid == 0) {
                category?.name
            } else {
                "${category?.parentName}/${category?.name}"
            }

            // Restore the ids of already uploaded images from the "101" index of the edited thread
            val index = editModel?.content?.indexes
            // The expected shape is indexes["101"]["body"] as a list. Each entry is serialized
            // back to JSON and parsed as an UpImage so that its id can be sent again on update.
            if (index is Map<*, *>) {
                if (index["101"] != null) {
                    val body = index["101"] as Map<*, *>
                    val body2 = body["body"] as java.util.ArrayList<*>
                    body2.forEach {
                        val jsonData = GsonUtils.toJson(it)
                        val typeToken2 = object : TypeToken<UpImage>() {}.type
                        picListData?.add(GsonUtils.getGson().fromJson(jsonData, typeToken2))
                    }
                }
            }


            setPublishState()
        } else {
            // In create mode the label and icon appear only when a category came from the extras
            // or from the stored default. Otherwise they wait for the selection dialog.
            category?.let {
                binding.tvPublishLocation.text = if (it.parentid == 0) {
                    category?.name
                } else {
                    "${category?.parentName}/${category?.name}"
                }
                binding.ivCategory.load(category?.icon)
                binding.ivCategory.visible()
            }
        }
    }

    /**
     * If the preference is missing or blank, category stays null and publishing stays disabled
     * until the user picks one.
     */
    private fun initDefaultCategory() {
        val string = SPStaticUtils.getString("app_current_game_category")
        if (!string.isNullOrBlank()) {
            category = GsonUtils.fromJson(string, BBSCategoryModel::class.java)
        }
    }

    /**
     * The editor text limit is set to 50000.
     */
    private fun initEditor() {
        binding.richEditor.setMaxLength(50000)
        binding.richEditor.setEditorFontSize(13)
        binding.richEditor.setEditorFontColor(
            resources.getColor(
                R.color.color_20222D
            )
        )
        binding.richEditor.setEditorBackgroundColor(Color.WHITE)
        binding.richEditor.setPadding(0, 10, 0, 10)
        binding.richEditor.setPlaceholder("请尽情发挥吧……")
        // isEditContent is only set by editor changes in edit mode. Changing just the title leaves
        // it false; createTopic sends the stored HTML as is either way.
        binding.richEditor.setOnTextChangeListener { text ->
            LogUtils.e("富文本文字变动", text!!)
            publishText = text
            if (editMode) {
                isEditContent = true
            }
            setPublishState()
        }
    }

    /**
     * Called after every change to the title, the body or the category. For example, title "Hi"
     * and body "<p>x</p>" with a null category still leave the button disabled and grey.
     */
    private fun setPublishState() {
        val isEnable =
            !publishText.isNullOrBlank() && !publishTitle.isNullOrBlank() && category != null
        binding.tvPublish.isEnabled = isEnable
        binding.tvPublish.setTextColor(ColorUtils.getColor(if (isEnable) R.color.default_button_color else R.color.text_gray))
        binding.tvPublish.setBackgroundResource(if (isEnable) R.drawable.shape_btn_100_radius_main_color_bg else R.drawable.shape_btn_100_radius_gray_bg)
    }

    /**
     * isEdit chooses between inserting the uploaded image at the cursor and swapping mCurrentUrl
     * for the uploaded URL in the existing HTML.
     */
    private fun addPics(isEdit: Boolean = false) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImageFileCompressEngine())
            .isDirectReturnSingle(true)
            .isPreviewVideo(false)
            .isGif(false)
            .isPreviewAudio(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    // A cancelled or empty selection does nothing. Single-select mode means only
                    // the first item is used.
                    if (result.isNullOrEmpty()) return
                    val file = File(result[0].realPath)
                        // The upload starts as soon as an image is picked, with the form field
                        // type set to "1". The editor changes only after the server replies.
                        UploadFileUtil.postFile(
                            "api/v3/attachments",
                            hashMapOf("type" to "1"),
                        file,
                        LifecyclePlainTextResult(this@PublishTopicMixActivity, object : HttpX.IPlainTextResult {
                            override fun onResult(response: String) {
                                LogUtils.e(response)
                                val jsonBean2 = GsonUtils.getGson()
                                    .fromJson<BBSApiResult<UpImage>>(
                                        response,
                                        object : TypeToken<BBSApiResult<UpImage>>() {}.type
                                    )
                                // Only code 0 changes the editor. Other codes and the onError path
                                // leave the editor as it was.
                                if (jsonBean2.code == 0) {
                                    if (!isEdit) {
                                        binding.richEditor.insertImage(jsonBean2.data.url, jsonBean2.data.id)
                                        setPublishState()
                                        // Scrolling waits 200 ms, after the insertImage call,
                                        // before moving to the end of the editor.
                                        UiThreadX.runDelay({
                                            binding.richEditor.scrollToBottom()
                                        }, 200)
                                    } else {
                                        // Swap the local image url for the uploaded one
                                        val html = binding.richEditor.html
                                        val newHtml = html.replace(mCurrentUrl!!, jsonBean2.data.url)
                                        binding.richEditor.setHtml(newHtml)
                                        mCurrentUrl = ""
                                    }
                                }
                            }

                            override fun onError(code: Int, message: String) {
                            }
                        })
                    )

                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Checks the same conditions as setPublishState and shows a toast for the first one that
     * fails, then builds the request and sends it to the create or update endpoint.
     */
    private fun createTopic() {
        // The event is sent before validation, so it is recorded even when a check below stops the
        // publish.
        BBSEventPushManager.bbsPostPublish(0, 1, 1, null)
        if (publishTitle.isNullOrBlank()) {
            ToastUtils.showShort("请输入发布标题")
            return
        }
        if (publishText.isNullOrBlank()) {
            ToastUtils.showShort("请输入发布内容")
            return
        }
        if (category == null) {
            ToastUtils.showShort("请选择发布位置")
            return
        }
        var content: String? = ""
        // In edit mode the HTML (stored or edited) is sent as is. Otherwise each non-blank
        // "<br>"-separated piece becomes a paragraph. For example, "a<br><br>b" becomes
        // "<p>a</p>\n<p>b</p>\n", and the empty piece between the breaks is dropped.
        if (editMode) {
            content = publishText!!
        } else {
            // Wrap each non-blank line of the editor text in a paragraph
            publishText!!.split("<br>").forEach {
                if (!it.isBlank()) {
                    content += ("<p>$it</p>\n")
                }
            }
        }
        // Ids come only from picListData. The indexes object is attached only when there is at
        // least one id, so new threads without restored images send text alone.
        val imageIds = arrayListOf<String>()
        picListData?.let { list ->
            list.forEach {
                imageIds.add(it.id.toString())
            }
        }
        val body = Body(imageIds)
        val postContent = if (imageIds.size > 0) {
            PublishContent(content!!, Index(IndexChild(body = body)))
        } else {
            PublishContent(content!!)
        }
        // Every field except categoryId, title, content and the threadId added below is sent as
        // the fixed string "0".
        val params = hashMapOf(
            "categoryId" to (category!!.categoryId),
            "title" to publishTitle,
            "content" to postContent,
            "price" to "0",
            "freeWords" to "0",
            "attachmentPrice" to "0",
            "draft" to "0",
            "anonymous" to "0"
        )

        if (editMode) {
            params["threadId"] = editModel?.threadId
        }

        showLoadingDialog()
        // The button stays disabled during the request. Each failure path below turns it back on,
        // while success finishes the screen.
        binding.tvPublish.isEnabled = false
        AFApiCore.bbsPostRequest(
            if (editMode) "api/v3/thread.update" else "api/v3/thread.create",
            params,
            true,
            LifecyclePlainTextResult2(this, object : com.cyvitra.zybox.net.HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                    ToastUtils.showShort(message)
                    binding.tvPublish.isEnabled = true
                    dismissLoadingDialog()
                    BBSEventPushManager.bbsPostPublish(0, 1, 0, false)
                }

                override fun onResult(response: String) {
                    LogUtils.e(response)
                    dismissLoadingDialog()
                    val jsonBean = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadModel.BbsThreadItem>?>(
                        response,
                        object : TypeToken<BBSApiResult<BbsThreadModel.BbsThreadItem>>() {}.type
                    )
                    // If the response parses to null, the button is turned back on and the failure
                    // event is sent without any toast.
                    if (jsonBean != null) {
                        if (jsonBean.code == 0) {
                            // The thread data is broadcast as an event before the screen closes,
                            // in both create and edit mode.
                            sendEvent(jsonBean.data)
                            ToastUtils.showShort("发布成功")
                            // An edit returns the updated thread through the static callback. A
                            // new thread opens its detail screen by its threadId instead.
                            if (editMode) {
                                mCallback?.invoke(jsonBean.data)
                            } else {
                                ActivityUtils.startActivity(
                                    bundleOf(
                                        "threadId" to jsonBean.data.threadId.toString()
                                    ),
                                    TopicDetailActivity::class.java
                                )
                            }
                            finish()
                            BBSEventPushManager.bbsPostPublish(0, 1, 0, true)
                        } else {
                            binding.tvPublish.isEnabled = true
                            ToastUtils.showShort(jsonBean.message)
                            BBSEventPushManager.bbsPostPublish(0, 1, 0, false)
                        }
                    } else {
                        binding.tvPublish.isEnabled = true
                        BBSEventPushManager.bbsPostPublish(0, 1, 0, false)
                    }
                }
            })
        )
    }

    /**
     * Request content: the HTML text, plus the optional index that holds image ids. Its nesting
     * matches the "101" index that initActivity reads back.
     */
    data class PublishContent(
        var text: String,
        var indexes: Index? = null
    )

    data class Index(
        var `101`: IndexChild
    )

    data class IndexChild(
        var tomId: Int = 101,
        var body: Body
    )

    data class Body(
        var imageIds: ArrayList<String>? = ArrayList()
    )

    companion object {
        /**
         * Static and shared by every launch. Each start method overwrites it, and the second
         * method sets it to null when no callback is given. It is cleared when the screen that
         * received it finishes.
         */
        var mCallback: ((BbsThreadModel.BbsThreadItem) -> Unit)? = null
        /**
         * Used for editing: the editContent extra and the callback are always set.
         * canSelectCategory is not put, so it defaults to true.
         */
        fun startPublishTopicMixActivity(
            context: Context,
            editContent: String,
            callback: (BbsThreadModel.BbsThreadItem) -> Unit
        ) {
            mCallback = callback
            context.startActivity(Intent(context, PublishTopicMixActivity::class.java)
                .apply {
                    putExtra("editContent", editContent)
                })
        }

        /**
         * Every argument is optional. Extras are added only for non-null values, while
         * canSelectCategory is always put.
         */
        fun startPublishTopicMixActivity(
            context: Context,
            category: String? = null,
            topic: String? = null,
            editContent: String? = null,
            canSelectCategory: Boolean = true,
            callback: ((BbsThreadModel.BbsThreadItem) -> Unit)? = null
        ) {
            // Overwrites any earlier callback, even with null, so an earlier screen that is still
            // open loses its callback.
            mCallback = callback
            val intent = Intent(context, PublishTopicMixActivity::class.java)
            intent.putExtra("canSelectCategory", canSelectCategory)
            editContent?.let {
                intent.putExtra("editContent", it)
            }
            category?.let {
                intent.putExtra("category", it)
            }
            topic?.let {
                intent.putExtra("topic", it)
            }
            context.startActivity(intent)
        }
    }
}
