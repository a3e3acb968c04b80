package com.cyvitra.zybox.yunphone.ui.activity

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.yunphone.model.BuyCloudPhoneResult
import com.google.gson.reflect.TypeToken

/**
 * 购买云手机服务返回数据结构
 * 使用此类型与Gson一起使用，否则将丢失泛型信息
 */
class BuyCloudPhoneResultTypeToken : TypeToken<ApiResult<BuyCloudPhoneResult>>()
