/*
 * Anonymous-subclass TypeToken keeping ApiResult<HomeContentNew> intact for Gson despite erasure.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.HomeContentNew
import com.google.gson.reflect.TypeToken

class TabHomeFragmentLoadHomeNew1ApiResult1 : TypeToken<ApiResult<HomeContentNew>>()
