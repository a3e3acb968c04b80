package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken

/**
 * 加载页面资源
 */
class LoadDataResultType:TypeToken<ApiResult<CloudphoneSpecialPriceActivity.LoadData>>()
