/*
 * Captures the generic BBSApiResult<TopicModel> type so Gson can parse topic responses.
 */
package com.cyvitra.zybox.ui.dialog

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.TopicModel
import com.google.gson.reflect.TypeToken

internal class TopicApiResultType : TypeToken<BBSApiResult<TopicModel>>()
