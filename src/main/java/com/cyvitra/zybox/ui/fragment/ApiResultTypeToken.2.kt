package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the ApiResult<Any> generic type visible to Gson at runtime.
 */
class ApiResultTypeToken: TypeToken<ApiResult<Any>>()
