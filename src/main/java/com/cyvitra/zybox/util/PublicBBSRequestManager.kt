/*
 * Sends thread operations to the forum API as POST requests. Each request carries the thread id in
 * a parameter map and is bound to the caller's lifecycle owner. A matching listener parses the
 * reply and passes the outcome to the optional callback.
 */
package com.cyvitra.zybox.util

import androidx.lifecycle.LifecycleOwner
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import kotlin.collections.hashMapOf

object PublicBBSRequestManager {

    fun noInterest(
        lifecycleOwner: LifecycleOwner,
        mThreadId: String, call: ((Boolean) -> Unit)? = null
    ) {
        // The listener is wrapped together with the lifecycle owner before it is handed to the
        // request.
        AFApiCore.bbsPostRequest(
            "api/v3/disinterested",
            hashMapOf("threadId" to mThreadId), LifecyclePlainTextResult(lifecycleOwner,
                NoInterestListener(call)
            )
        )
    }

    fun deleteThread(
        lifecycleOwner: LifecycleOwner,
        mThreadId: String, call: ((Boolean) -> Unit)? = null
    ) {
        AFApiCore.bbsPostRequest(
            "api/v3/thread.delete",
            hashMapOf("threadId" to mThreadId), LifecyclePlainTextResult(lifecycleOwner,
                DeleteThreadListener(call)
            )
        )
    }

    fun switchReply(
        lifecycleOwner: LifecycleOwner,
        mThreadId: String, isCloseReply: Boolean, call: ((Boolean) -> Unit)? = null
    ) {
        // Unlike the other two calls, this one passes an extra true flag, wraps the listener in
        // LifecyclePlainTextResult2, and sends the thread id under the key id instead of threadId.
        AFApiCore.bbsPostRequest(
            "api/v3/threads/operate",
            hashMapOf("id" to mThreadId, "isCloseReply" to isCloseReply),
            true,
            LifecyclePlainTextResult2(lifecycleOwner, SwitchReplyListener(call))
        )
    }
}
