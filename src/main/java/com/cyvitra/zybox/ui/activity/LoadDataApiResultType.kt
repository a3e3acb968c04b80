/*
 * Captures BBSApiResult<TopicHome?> as a Gson type for parsing topic home responses.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.TopicHome
import com.google.gson.reflect.TypeToken

class LoadDataApiResultType : TypeToken<BBSApiResult<TopicHome?>?>()
