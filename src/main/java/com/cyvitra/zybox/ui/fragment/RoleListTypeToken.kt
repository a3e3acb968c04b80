/*
 * Keeps the full generic result-of-role-list type so Gson can deserialize it past erasure.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.RoleModel
import com.google.gson.reflect.TypeToken

class RoleListTypeToken : TypeToken<ApiResult<List<RoleModel>>>()
