/*
 * Captures the full generic type ApiResult<HomeContentNew> so Gson can deserialize it, type
 * argument included.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.HomeContentNew
import com.google.gson.reflect.TypeToken

class TabHotGameFragmentLoadHomeNew1ApiResult1 :
    TypeToken<ApiResult<HomeContentNew>>() {
}
