package com.cyvitra.zybox.yunphone.ui.activity

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CouponModel
import com.google.gson.reflect.TypeToken

/**
 * 优惠券列表结果数据结构
 * 使用此类型与Gson一起使用，否则将丢失泛型信息
 */
class CouponListTypeToken : TypeToken<ApiResult<List<CouponModel>>>()
