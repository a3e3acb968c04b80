/*
 * Subclassing TypeToken preserves ApiResult<List<RoleModel>>, letting Gson build a typed RoleModel
 * list.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.RoleModel
import com.google.gson.reflect.TypeToken

class TabHomeFragmentRequestRoleList1ApiResult1 :
    TypeToken<ApiResult<List<RoleModel>>>()
