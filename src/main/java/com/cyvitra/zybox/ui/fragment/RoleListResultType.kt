/*
 * Subclassing Gson's TypeToken keeps the whole ApiResult<List<RoleModel>> type, nested list
 * argument included, at runtime.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.RoleModel
import com.google.gson.reflect.TypeToken

class RoleListResultType : TypeToken<ApiResult<List<RoleModel>>>() {
}
