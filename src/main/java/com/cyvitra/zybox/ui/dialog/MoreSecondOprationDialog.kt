/*
 * A centered confirmation popup that, when the user taps confirm, sends one forum request picked
 * by an operation code: deleting a thread, marking a post as deleted, or toggling one of a
 * thread's essence, sticky, hot or sink flags. The secondary constructor fills the fields that the
 * click handler and the three request methods later read. Each request parses the JSON reply into
 * BBSApiResult, shows a toast, reports success through the callback and then dismisses the popup.
 * Codes outside 3, 6 and 8 to 11 make the confirm button do nothing.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogMoreOprationSecondBinding
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.LikeCommentBack
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class MoreSecondOprationDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: DialogMoreOprationSecondBinding
    /**
     * Chooses the confirm action: 3 deletes the thread, 6 deletes the post, and 8, 9, 10 and 11
     * toggle essence, sticky, hot and sink in that order.
     */
    private var mOprationType: Int = 0
    private var mPostId: String? = null
    private var mThreadId: String? = null
    /**
     * These four flags hold the thread's current state, and operateThread sends the negation of
     * the matching one.
     */
    private var mIsTop: Boolean = false
    private var mIsBottom: Boolean = false
    private var mIsEssence: Boolean = false
    private var mIsHot: Boolean = false
    /**
     * Called only when the server replies with code 0, and it receives the operation code.
     */
    private var mOprationCallback: ((Int) -> Unit)? = null

    constructor(
        context: Context,
        postId: String?,
        threadId: String?,
        oprationType: Int,
        isTop: Boolean = false,
        isEssence: Boolean = false,
        isHot: Boolean = false,
        isBottom: Boolean = false,
        callback: ((Int) -> Unit)?
    ) : this(context) {
        mOprationType = oprationType
        mPostId = postId
        mThreadId = threadId
        mIsTop = isTop
        mIsBottom = isBottom
        mIsEssence = isEssence
        mIsHot = isHot
        mOprationCallback = callback
    }

    override fun onCreate() {
        super.onCreate()
        // A logged-out user sees the popup close before the buttons get listeners, so no request
        // can be sent.
        if (!UserManager.isLogin()) {
            dismiss()
            return
        }

        // popupImplView holds the layout returned by getImplLayoutId, which is bound here.
        binding = DialogMoreOprationSecondBinding.bind(popupImplView).apply {
            tvCancel.setOnClickListener {
                dismiss()
            }
            tvSure.setOnClickListener {
                when(mOprationType) {
                    3 -> deleteThread()
                    6 -> deletePosts()
                    8,9,10,11 -> operateThread()
                }
            }
        }
    }

    private fun deleteThread() {
        // The thread is picked by mThreadId alone, and the reply is handled through a wrapper that
        // receives this popup.
        AFApiCore.bbsPostRequest("api/v3/thread.delete", hashMapOf("threadId" to mThreadId),
            LifecyclePlainTextResult(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String?) {
                        ToastUtils.showShort(msg)
                    }

                    override fun onResult(response: String?) {
                        LogUtils.e(response)
                        val data = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(response, object : TypeToken<BBSApiResult<Any>>(){}.type)
                        // Code 0 means success. Any other code shows the server's message instead.
                        if (data.code == 0) {
                            ToastUtils.showShort("删除成功")
                            mOprationCallback?.invoke(3)
                        } else {
                            ToastUtils.showShort(data.message)
                        }
                        // This runs on both branches of the reply. onError only toasts, so after a
                        // failed request the popup stays open and confirm can be tapped again.
                        dismiss()
                    }

                })
        )
    }

    private fun deletePosts() {
        // The post is deleted by updating it with isDeleted set to "1", not by calling a delete
        // endpoint.
        AFApiCore.bbsPostRequest("api/v3/posts.update",
            hashMapOf("postId" to mPostId, "data[attributes][isDeleted]" to "1"),
            LifecyclePlainTextResult(
                this,
                object : HttpX.IPlainTextResult{
                    override fun onError(code: Int, msg: String?) {
                        ToastUtils.showShort(msg)
                    }

                    override fun onResult(response: String?) {
                        LogUtils.e(response)
                        val data = GsonUtils.getGson().fromJson<BBSApiResult<LikeCommentBack>>(response, object : TypeToken<BBSApiResult<LikeCommentBack>>(){}.type)
                        if (data.code != 0) {
                            ToastUtils.showShort(data.message)
                        } else {
                            ToastUtils.showShort("删除成功")
                            // Unlike deleteThread, this passes mOprationType, which is 6 whenever
                            // this path is reached.
                            mOprationCallback?.invoke(mOprationType)
                        }
                        dismiss()
                    }

                })
        )
    }

    private fun operateThread() {
        // mThreadId must be a non-null numeric string. For example, "42" is sent as the integer
        // 42, while null or non-digits throw before any request is sent.
        val options = hashMapOf<String, Any>("id" to mThreadId!!.toInt())
        // Each operation toggles the current state of its flag
        when(mOprationType) {
            // Example: with mIsEssence false, code 8 sends isEssence=true.
            8 -> options["isEssence"] = !mIsEssence
            9 -> options["isSticky"] = !mIsTop
            10 -> options["isHot"] = !mIsHot
            11 -> options["isSink"] = !mIsBottom
        }
        // Unlike the other two requests, this one takes an extra true argument and a
        // LifecyclePlainTextResult2 wrapping the HttpX.IPlainTextResult interface from
        // com.cyvitra.zybox.net.
        AFApiCore.bbsPostRequest("api/v3/threads/operate", options, true, LifecyclePlainTextResult2(
            this,
            object : com.cyvitra.zybox.net.HttpX.IPlainTextResult{
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onResult(response: String?) {
                    LogUtils.e(response)
                    val data = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(response, object : TypeToken<BBSApiResult<Any>>(){}.type)
                    if (data.code == 0) {
                        mOprationCallback?.invoke(mOprationType)
                        ToastUtils.showShort("操作成功")
                    } else {
                        ToastUtils.showShort(data.message)
                    }
                    dismiss()
                }

            }
        ))
    }

    /**
     * Lets the popup grow to the app's full width.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_more_opration_second
    }

}
