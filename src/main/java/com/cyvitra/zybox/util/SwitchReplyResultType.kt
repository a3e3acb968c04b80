/*
 * Captures BBSApiResult<Any> as a runtime type so Gson can parse reply-switch responses.
 */
package com.cyvitra.zybox.util

import com.cyvitra.zybox.model.BBSApiResult
import com.google.gson.reflect.TypeToken

class SwitchReplyResultType : TypeToken<BBSApiResult<Any>>() {
}
