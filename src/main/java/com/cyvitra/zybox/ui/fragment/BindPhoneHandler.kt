/*
 * Serializes each BindPhoneEvent it is given to a JSON string with Gson and passes that string to
 * the bind handler's callback.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.BindPhoneEvent
import kotlinx.coroutines.CoroutineScope

internal class BindPhoneHandler(
    private val bindHandler: BindHandler
) {

    suspend fun invoke(scope: CoroutineScope, event: BindPhoneEvent) {
        bindHandler.callback(GsonUtils.toJson(event))
    }
}
