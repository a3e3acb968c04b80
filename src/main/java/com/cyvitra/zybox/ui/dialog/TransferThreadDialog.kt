/*
 * A bottom popup for reposting a forum thread with the user's own text, or for sharing it through
 * WeChat, QQ or a copied link. onCreate binds the layout and starts requestShareInfo, whose
 * response fills mAction and text for the share buttons. Each edit copies the typed text into
 * publishContent, and setPublishState uses it to enable the publish button. onCreate also builds
 * the source preview from the thread and works out mPostId and mIsTransfer. Publishing posts the
 * text, the thread id and mPostId, then invokes mCallBack only when the server reports success.
 */
package com.cyvitra.zybox.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import com.zenvono.libx.UiThreadX
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.Constants
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogTransferThreadsBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.appendUrl
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UMManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSShareModel
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.TopicCommentData
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.google.gson.reflect.TypeToken
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.util.regex.Pattern

/**
 * @Description：转发到论坛说说动态
 */
@SuppressLint("ViewConstructor")
class TransferThreadDialog constructor(context: Context) : BaseBottomPopupView(context) {
    /**
     * Assigned in onCreate, so setPublishState and the preview code must not run before onCreate.
     */
    internal lateinit var binding: DialogTransferThreadsBinding
    /**
     * Stays null until the share-info response arrives; the WeChat and QQ buttons pass it on as it
     * is.
     */
    protected var mAction: ShareAction? = null
    private var publishContent: String? = null

    /**
     * The share URL with share=1 appended, which the copy button uses; null until the share-info
     * response arrives.
     */
    protected var text: String? = null

    /**
     * Sent as repostPostId; when mIsTransfer is false, onCreate overwrites it from the thread.
     */
    private var mPostId: String? = ""
    private var mThreadObj: Any? = null
    /**
     * True means the caller supplies mPostId, and onCreate then requires it to be non-blank.
     */
    private var mIsTransfer: Boolean = false
    internal var mCallBack: (() -> Unit)? = null

    /**
     * thread must be a BbsThreadModel.BbsThreadItem, because onCreate and requestShareInfo cast it
     * to that type.
     */
    constructor(context: Context, thread: Any, isTransfer: Boolean = false, postId: String? = null, callBack: (() -> Unit)?) : this(context) {
        this.mThreadObj = thread
        this.mIsTransfer = isTransfer
        this.mPostId = postId
        this.mCallBack = callBack
    }

    override fun onCreate() {
        super.onCreate()

        binding = DialogTransferThreadsBinding.bind(getPopupImplView())

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        requestShareInfo()
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(chars: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(seq: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(edit: Editable) {
                publishContent = edit.toString()
                // Recomputes the publish button state after every edit.
                UiThreadX.run { setPublishState() }
            }
        })
        binding.tvPublishComment.setOnClickListener {
            // setPublishState enables the button for any non-empty text, so whitespace-only text
            // can be tapped but is rejected here with a toast.
            if (publishContent.isNullOrBlank()) {
                ToastUtils.showShort("请输入转发语")
                return@setOnClickListener
            }

            // Disabled to block repeat taps while the request runs; the error paths below
            // re-enable it.
            binding.tvPublishComment.isEnabled = false
            dismiss()
            val args = mapOf(
                    "content" to publishContent,
                    "id" to (mThreadObj as BbsThreadModel.BbsThreadItem).threadId,
                    "repostPostId" to mPostId
            )
            AFApiCore.bbsPostRequest("api/v3/posts.create", args, true, LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(errorCode: Int, message: String?) {
                    ToastUtils.showShort(message)
                    binding.tvPublishComment.isEnabled = true
                }

                override fun onResult(result: String?) {
                    LogUtils.e(result)
                    // The anonymous TypeToken keeps the generic type, so Gson can deserialize the
                    // wrapper and its data.
                    val apiResult_tt = object : TypeToken<BBSApiResult<TopicCommentData?>?>() {}.type
                    val apiResult: BBSApiResult<TopicCommentData?>? = GsonUtils.getGson().fromJson(result, apiResult_tt)
                    // A null parse re-enables the button without showing a message.
                    if (apiResult == null) {
                        binding.tvPublishComment.isEnabled = true
                        return
                    }
                    if (apiResult.code != 0) {
                        ToastUtils.showShort(apiResult.message)
                        binding.tvPublishComment.isEnabled = true
                        return
                    }
                    ToastUtils.showShort("转发成功")
                    // Runs only on code 0; every other outcome leaves the callback uncalled.
                    mCallBack?.invoke()
                }
            }))
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        // The preview is filled only when the thread is a BbsThreadItem.
        if (mThreadObj != null && mThreadObj is BbsThreadModel.BbsThreadItem) {
            var threadObj: BbsThreadModel.BbsThreadItem? = mThreadObj as BbsThreadModel.BbsThreadItem
            // Example: an item whose threadExt is non-null makes mIsTransfer true and sets mPostId
            // to the item's id, and the preview then shows threadExt; without threadExt, mPostId
            // comes from postId.
            if (!mIsTransfer) {
                mIsTransfer = threadObj?.threadExt != null
                mPostId = if (mIsTransfer) threadObj?.id else threadObj?.postId.toString()
                if (mIsTransfer) {
                    threadObj = threadObj?.threadExt
                }
            } else {
                // A caller-declared transfer without a post id closes the dialog before the
                // preview is built.
                if (mPostId.isNullOrBlank()) {
                    dismiss()
                    return
                }
            }
            // The title is rendered as HTML and hidden when blank.
            binding.layoutSource.tvTitle.text = Html.fromHtml(threadObj?.title)
            binding.layoutSource.tvTitle.visibleOrGone(!threadObj?.title.isNullOrBlank())
            binding.layoutSource.tvDesc.text = Html.fromHtml(threadObj?.content?.text!!)
            // The list under key "101", with its body read as a list of maps; an empty list counts
            // as absent.
            var imgs: List<Map<String, String>>? = null
            if (threadObj?.content?.indexes is Map<*, *>) {
                if ((threadObj.content?.indexes as Map<*, *>)["101"] != null) {
                    val indexes = threadObj.content!!.indexes as Map<*, *>
                    val i1 = indexes["101"]
                    val i2 = i1 as Map<*, *>
                    val i3 = i2["body"]
                    if (i3 is List<*>) {
                        imgs = i3 as List<Map<String, String>>
                        if (imgs.isEmpty()) {
                            imgs = null
                        }
                    }
                }
            }
            // The map body under key "103" supplies coverUrl, which is shown below with the
            // video-play overlay.
            var picUrl: String? = null
            if (threadObj?.content?.indexes is Map<*, *>) {
                if ((threadObj.content?.indexes as Map<*, *>)["103"] != null) {
                    val indexes = threadObj.content?.indexes as Map<*, *>
                    val i1 = indexes["103"]
                    if (i1 is Map<*, *>) {
                        val url = i1["body"]
                        if (url is Map<*, *>) {
                            picUrl = url["coverUrl"]?.toString()
                        }
                    }
                }
            }
            // Order of choice: the first image's url, then coverUrl with the play icon, then an
            // image found in the HTML text; if none is found, the icon stays hidden.
            binding.layoutSource.imgIcon.gone()
            if (imgs != null && imgs.isNotEmpty()) {
                binding.layoutSource.imgIcon.visible()
                binding.layoutSource.imgIcon.loadCorner(imgs[0]["url"]!!)
            } else if (!picUrl.isNullOrBlank()) {
                binding.layoutSource.imgIcon.visible()
                binding.layoutSource.videoPlay.visible()
                binding.layoutSource.imgIcon.loadCorner(picUrl)
            } else {
                // Every regex match is replaced by "<p>...</p>" in the description, and only the
                // first match that has a src value sets the cover. Example: text with two matching
                // tags shows two ellipses and uses the first tag's src.
                val pattern = Pattern.compile(Constants.ThreadPicRegex.REGEX)
                var coverIcon = ""
                var text = threadObj?.content?.text!!
                val matcher = pattern.matcher(threadObj.content?.text!!)
                while (matcher.find()) {
                    val replaceText = matcher.group()
                    if (coverIcon.isBlank()) {
                        // The lookbehind returns only the quoted value after src=".
                        val patImg = Pattern.compile("(?<=src=\")[^\"]+")
                        val matchImg = patImg.matcher(replaceText)
                        if (matchImg.find()) {
                            coverIcon = matchImg.group()
                        }
                    }
                    text = text.replace(replaceText, "<p>...</p>")
                }
                binding.layoutSource.tvDesc.text = Html.fromHtml(text)
                if (!coverIcon.isBlank()) {
                    binding.layoutSource.imgIcon.visible()
                    binding.layoutSource.imgIcon.loadCorner(coverIcon)
                }
            }
        }
        // Starts disabled, because publishContent is still null here.
        setPublishState()
        // The share runs after the dismissal; if the share-info response has not arrived, mAction
        // is still null.
        binding.tvWechat.clickListener { dismissWith { UMManager.shareWx(mAction) } }
        binding.tvQq.clickListener { dismissWith { UMManager.shareQQ(context, mAction) } }
        binding.tvCopy.clickListener {
            UMManager.copy(text)
            dismiss()
        }
    }

    /**
     * Enabled only for non-empty text; the background and text colour follow the enabled flag.
     */
    internal fun setPublishState() {
        binding.tvPublishComment.isEnabled = !publishContent.isNullOrEmpty()
        binding.tvPublishComment.setBackgroundResource(if (binding.tvPublishComment.isEnabled) R.drawable.shape_btn_100_radius_main_color_bg else R.drawable.shape_btn_100_radius_gray_bg)
        binding.tvPublishComment.setTextColor(ColorUtils.getColor(if (binding.tvPublishComment.isEnabled) R.color.text_black else R.color.text_gray))
    }

    /**
     * Requests share metadata for the thread and turns it into the UMWeb action used by the share
     * buttons.
     */
    private fun requestShareInfo() {
        val params = HashMap<String, Any>()
        params["thread_id"] = "${(mThreadObj as BbsThreadModel.BbsThreadItem).threadId}"
        val callback = LifecyclePlainTextResult(this, object : com.zenvono.libx.HttpX.IPlainTextResult {
            override fun onError(errorCode: Int, message: String?) {
                ToastUtils.showShort(message)
            }

            override fun onResult(result: String?) {
                val apiResult_tt = object : TypeToken<BBSApiResult<BBSShareModel?>?>() {}.type
                val apiResult: BBSApiResult<BBSShareModel?>? = GsonUtils.getGson().fromJson(result, apiResult_tt)
                // Any failure shows the server message, which may be null, and leaves mAction and
                // text unset.
                if (apiResult == null || apiResult.code != 0 || apiResult.data == null) {
                    ToastUtils.showShort(apiResult?.message)
                    return
                }
                val map = HashMap<String, Any>()
                // share=1 is appended to the returned URL, and the result serves both the web
                // share and the copy button.
                map["share"] = 1
                text = apiResult.data!!.url.appendUrl(map)
                val myWeb = UMWeb(text)
                // A blank title or content is replaced by a single space.
                myWeb.setTitle(apiResult.data!!.title.ifNullOrBlank(" "))
                // Uses the server icon when present, otherwise the bundled share logo.
                myWeb.setThumb(if (!apiResult.data!!.icon.isNullOrBlank()) UMImage(activity, apiResult.data!!.icon) else com.umeng.socialize.media.UMImage(activity, R.mipmap.icon_logo_share))
                myWeb.setDescription(apiResult.data!!.content.ifNullOrBlank(" "))
                mAction = ShareAction(activity).withMedia(myWeb)
            }
        })
        AFApiCore.bbsPostRequest("api/v3/thread/client/share", params, callback)
    }

    /**
     * The popup base inflates this layout, and onCreate binds to it through getPopupImplView.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_transfer_threads
    }
}
