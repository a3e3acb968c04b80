/*
 * Captures the full generic type ApiResult<List<RoleModel>> so Gson can rebuild the typed list.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.RoleModel
import com.google.gson.reflect.TypeToken

class TabHotGameFragmentRequestRoleList1ApiResult1 :
    TypeToken<ApiResult<List<RoleModel>>>() {
}
