/*
 * Captures BBSApiResult<BBSUserInfo?> as a Gson type for parsing user-info responses.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUserInfo
import com.google.gson.reflect.TypeToken

class InitViewsDataApiResultType : TypeToken<BBSApiResult<BBSUserInfo?>?>()
