/*
 * Subclassing Gson's TypeToken keeps ApiResult<TabHomeFeatureModel>, type argument included,
 * available at runtime.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.TabHomeFeatureModel
import com.google.gson.reflect.TypeToken

class TabHomeFeatureApiResultType : TypeToken<ApiResult<TabHomeFeatureModel>>() {
}
