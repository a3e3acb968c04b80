/*
 * Turns a plain-text HTTP result into a list of follow statuses for the callback. A transport
 * error delivers an empty list, so the caller handles one shape either way.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUserFollowStatus
import com.cyvitra.zybox.net.HttpX
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class FollowStatusResultCallback(
    val callback: (data: List<BBSUserFollowStatus>) -> Unit
) : HttpX.IPlainTextResult {
    override fun onError(code: Int, message: String) {
        callback.invoke(
            ArrayList()
        )
    }

    override fun onResult(result: String) {
        // The TypeToken keeps the generic List<BBSUserFollowStatus> type, so Gson builds typed
        // elements rather than maps.
        val apiResult: BBSApiResult<List<BBSUserFollowStatus>> = GsonUtils.getGson()
            .fromJson(
                result,
                object : TypeToken<BBSApiResult<List<BBSUserFollowStatus>>>() {}.type
            )
        callback.invoke(
            apiResult.data
        )
    }
}
