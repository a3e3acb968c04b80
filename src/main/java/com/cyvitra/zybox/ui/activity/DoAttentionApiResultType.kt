/*
 * Captures BBSApiResult<Any?> as a Gson type for parsing follow responses.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.google.gson.reflect.TypeToken

class DoAttentionApiResultType : TypeToken<BBSApiResult<Any?>?>()
