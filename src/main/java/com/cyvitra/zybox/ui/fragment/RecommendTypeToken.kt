/*
 * Keeps the full generic result-of-welfare-model type so Gson can deserialize it past erasure.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.TabHomeWelfareModel
import com.google.gson.reflect.TypeToken

class RecommendTypeToken : TypeToken<ApiResult<TabHomeWelfareModel>>()
