package com.cyvitra.zybox.yunphone.ui.activity

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.yunphone.model.CloudPhoneProduct
import com.google.gson.reflect.TypeToken

/**
 * 云手机产品数据结构
 * 使用此类型与Gson一起使用，否则将丢失泛型信息
 */
class CloudPhoneProductListTypeToken : TypeToken<ApiResult<List<CloudPhoneProduct>>>()
