/*
 * Captures the generic type ApiResult<Any> so Gson can deserialize it at runtime.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken

class TabHomeFragmentLoadFloatAd2ApiResult1 : TypeToken<ApiResult<Any>>()
