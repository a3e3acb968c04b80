/*
 * Gson type token for a BBSApiResult whose data is a BBSUserInfo.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUserInfo
import com.google.gson.reflect.TypeToken

class UserInfoResultType : TypeToken<BBSApiResult<BBSUserInfo>>()
