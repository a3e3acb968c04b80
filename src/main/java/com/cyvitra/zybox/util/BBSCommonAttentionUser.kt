/*
 * Sends a follow or unfollow request for a forum user and ends the MyStateButton loading state
 * when the request finishes. isFollow picks the endpoint and parameters, and the response is
 * delivered through a LifecyclePlainTextResult bound to the given LifecycleOwner. The optional
 * callback gets true on a zero response code or an error code of -4003, and false otherwise.
 */
package com.cyvitra.zybox.util

import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.view.MyStateButton
import com.google.gson.reflect.TypeToken

object BBSCommonAttentionUser {

    /**
     *  @param callback 最后的回调 是否成功关注了
     */
    fun doAttention(
        lifecycleObserver: LifecycleOwner,
        myStateButton: MyStateButton,
        isFollow: Boolean,
        userId: String,
        callback: ((boolean: Boolean) -> Unit)? = null
    ) {


        // isFollow is the current state: false creates a follow keyed by toUserId, true deletes it
        // with id plus type "1".
        AFApiCore.bbsPostRequest(if (!isFollow) "api/v3/follow.create" else "api/v3/follow.delete",
            if (!isFollow) {
                hashMapOf("toUserId" to userId)
            } else hashMapOf("id" to userId, "type" to "1"),
            LifecyclePlainTextResult(lifecycleObserver, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                    // finishLoading runs on both the error and result paths, so the button always
                    // leaves its loading state once a response arrives.
                    myStateButton.finishLoading()
                    callback?.invoke(code == -4003)
                }

                override fun onResult(str: String?) {
                    LogUtils.e(str)
                    myStateButton.finishLoading()
                    val fromJson: BBSApiResult<*> = GsonUtils.getGson()
                        .fromJson(
                            str, object : TypeToken<BBSApiResult<Any?>?>() {}.type
                        )
                    // A non-zero code is shown as a toast and reported as false; only code 0
                    // reports true.
                    if (fromJson.code != 0) {
                        ToastUtils.showShort(fromJson.message)
                        callback?.invoke(false)
                        return
                    }
                    callback?.invoke(true)
                }
            })
        )
    }
}
