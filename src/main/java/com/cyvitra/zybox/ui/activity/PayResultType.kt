package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken

/**
 * 支付结果
 */
class PayResultType:TypeToken<ApiResult<Any>>()
