package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.google.gson.reflect.TypeToken

/** 云手机列表接口返回值的 Gson 类型 */
class CloudPhoneListResultTypeToken : TypeToken<ApiResult<List<CloudPhoneMachine>>>()
