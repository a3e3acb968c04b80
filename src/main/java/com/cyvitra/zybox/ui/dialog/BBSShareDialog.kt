/*
 * A share dialog for one forum thread. On creation it asks the server for the thread's share link,
 * and on success it replaces the inherited text and share action with a web-link share. It
 * compares the thread author's id with the logged-in user's forum id, then shows either owner
 * actions (edit, open or close replies, delete) or visitor actions (not interested, complaint).
 * Each action calls PublicBBSRequestManager or opens another screen, dismisses, and passes the
 * outcome to the callbacks given to the second constructor.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import androidx.core.os.bundleOf
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.appendUrl
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSShareModel
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.activity.PublishVideoActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.util.PublicBBSRequestManager
import com.google.gson.reflect.TypeToken
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.lang.reflect.Type

class BBSShareDialog : SimpleShareDialog {
    private var bbsThreadItem: BbsThreadModel.BbsThreadItem? = null
    private var editAction: ((BbsThreadModel.BbsThreadItem) -> Unit)? = null
    private var deleteAction: ((Boolean) -> Unit)? = null
    private var switchReplyAction: ((Boolean) -> Unit)? = null

    constructor(context: Context, text: String?, shareAction: ((ShareAction) -> Unit)? = null) : super(
        context,
        text,
        shareAction
    )

    /**
     * Delegates with empty text and no share action; requestShareInfo fills both in when its
     * response arrives.
     */
    constructor(context: Context, bbsThreadItem: BbsThreadModel.BbsThreadItem? = null, editAction: ((BbsThreadModel.BbsThreadItem) -> Unit)? = null, deleteAction: ((Boolean) -> Unit)? = null, switchReplyAction: ((Boolean) -> Unit)? = null) : this(context, "", null) {
        this.bbsThreadItem = bbsThreadItem
        this.editAction = editAction
        this.deleteAction = deleteAction
        this.switchReplyAction = switchReplyAction
    }


    override fun onCreate() {
        super.onCreate()
        // The request runs asynchronously, so the share text and action stay empty until onResult
        // succeeds; the view setup below does not wait for it.
        requestShareInfo()
        // The author id is turned into text before it is compared with the logged-in user's forum
        // user id, which is compared as it stands.
        val isMyHome = bbsThreadItem?.userId.toString() == UserManager.loginUser?.bbsUser?.userId
        if (isMyHome) {
            binding.tvNotInterested.goneViews(binding.tvComplaint)
            binding.tvCloseReply.visibleViews(binding.tvDelete, binding.viewLine)
            // Edit is offered only when the item has content, because the edit handler reads
            // item.content.indexes.
            binding.tvEdit.visibleOrGone(bbsThreadItem?.content != null)
            // Only an explicit true shows the reopen label; false or null both show the close
            // label.
            if (bbsThreadItem?.isCloseReply == true) {
                binding.tvCloseReply.text = StringUtils.getString(R.string.open_reply)
                binding.tvCloseReply.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_open_reply, 0, 0)
            } else {
                binding.tvCloseReply.text = StringUtils.getString(R.string.close_reply)
                binding.tvCloseReply.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_close_reply, 0, 0)
            }
        } else {
            binding.tvNotInterested.visibleViews(binding.tvComplaint)
            binding.tvEdit.goneViews(binding.tvCloseReply, binding.tvDelete, binding.viewLine)
        }
        binding.tvNotInterested.clickListener {
            // The dialog closes only when noInterest invokes its completion callback.
            PublicBBSRequestManager.noInterest(this, bbsThreadItem?.threadId.toString()) {
                this.dismiss()
            }
        }
        binding.tvComplaint.clickListener {
            // The report dialog opens after this dialog has finished dismissing, on the same
            // activity.
            dismissWith {
                createGeneralDialog(activity).asCustom(ReportDialog(activity, bbsThreadItem?.threadId.toString())).show()
            }
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvEdit.clickListener {
            val item = bbsThreadItem ?: return@clickListener
            // The item counts as a video only when indexes is a map with a non-null entry under
            // the key "103"; null or any other shape opens the mixed-topic editor.
            val isVideo = item.content.indexes?.let {
                if (it is Map<*, *> && it["103"] != null) {
                    return@let true
                }
                return@let false
            } ?: false
            if (isVideo) {
                // The video editor gets the whole item as JSON in the extras under editContent,
                // and no edit callback is registered.
                ActivityUtils.startActivity(bundleOf(
                    "editContent" to GsonUtils.toJson(bbsThreadItem)
                ), PublishVideoActivity::class.java)
            } else {
                // The mixed editor passes the edited item back, and it is forwarded to editAction.
                PublishTopicMixActivity.startPublishTopicMixActivity(context, GsonUtils.toJson(bbsThreadItem)) {
                    editAction?.invoke(it)
                }
                dismiss()
            }
            (activity as? TopicDetailActivity)?.finish()
        }
        binding.tvCloseReply.clickListener {
            // With an unknown state the click does nothing; otherwise the request asks for the
            // opposite of the current state.
            if (bbsThreadItem?.isCloseReply == null) return@clickListener
            PublicBBSRequestManager.switchReply(this, bbsThreadItem?.threadId.toString(), !bbsThreadItem?.isCloseReply!!) {
                if (it) {
                    // The local item is not updated, so the message is chosen from the old state:
                    // if isCloseReply was false, the request sends true and the toast says replies
                    // are now closed.
                    ToastUtils.showShort(if (!bbsThreadItem?.isCloseReply!!) "已关闭回复" else "已允许回复")
                }
                // The dialog dismisses and switchReplyAction gets the request's success flag,
                // whether or not the request succeeded.
                dismiss()
                switchReplyAction?.invoke(it)
            }
        }
        binding.tvDelete.clickListener {
            // Deletion needs confirmation; only the TYPE_SURE choice sends the request.
            createGeneralDialog(activity)
                .asCustom(SureCancelDialog(activity, StringUtils.getString(R.string.warm_reminder), StringUtils.getString(R.string.delete_thread_tips))
                { it ->
                    if (it == SureCancelDialog.TYPE_SURE) {
                        PublicBBSRequestManager.deleteThread(this, bbsThreadItem?.threadId.toString()) {
                            dismiss()
                            // deleteAction receives the result flag from deleteThread after the
                            // dialog closes.
                            deleteAction?.invoke(it)
                        }

                    }
                })
                .show()

        }
        //消息通知
        receiveEvent<BbsThreadModel.BbsThreadItem> {
            // A thread-item event dismisses the dialog and then forwards the item to editAction,
            // the same callback the mixed editor uses.
            dismissWith {
                editAction?.invoke(it)
            }
        }
    }

    private fun requestShareInfo() {
        val url = "api/v3/thread/client/share"
        // The thread id is sent as text under thread_id.
        val body = hashMapOf("thread_id" to bbsThreadItem?.threadId.toString())
        AFApiCore.bbsPostRequest(url, body,
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onResult(json: String?) {
                    val type: Type = object : TypeToken<BBSApiResult<BBSShareModel>>() {}.type
                    val result = GsonUtils.getGson().fromJson<BBSApiResult<BBSShareModel>>(json, type)
                    // Success requires code 0 and non-null data; otherwise the server's message is
                    // shown as a toast.
                    if (result.code == 0 && result.data != null) {
                        // share=1 is added to the returned URL, and the result becomes both the
                        // dialog text and the shared link.
                        val url = result.data!!.url.appendUrl(hashMapOf("share" to 1))
                        text = url
                        mAction = ShareAction(activity).withMedia(UMWeb(url).apply {
                            // A blank title or description is replaced with a single space.
                            setTitle(result.data!!.title.ifNullOrBlank(" "))
                            // A blank icon falls back to the bundled share logo; otherwise the
                            // icon string is loaded as the thumbnail.
                            setThumb(
                                if (result.data!!.icon.isNullOrBlank())
                                    UMImage(activity, R.mipmap.icon_logo_share)
                                else UMImage(activity, result.data!!.icon)
                            )
                            description = result.data!!.content.ifNullOrBlank(" ")
                        })
                    } else {
                        ToastUtils.showShort(result.message)
                    }
                }
            }))
    }


}
