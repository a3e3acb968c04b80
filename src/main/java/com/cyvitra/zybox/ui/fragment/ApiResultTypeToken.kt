/*
 * Subclasses Gson TypeToken so the generic ApiResult<Any> type is kept for deserialization.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken

class ApiResultTypeToken: TypeToken<ApiResult<Any>>() {
}
