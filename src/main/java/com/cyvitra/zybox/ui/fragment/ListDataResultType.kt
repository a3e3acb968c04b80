package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.google.gson.reflect.TypeToken

/**
 * Anonymous subclass keeps the full generic type for Gson deserialization at runtime.
 */
class ListDataResultType : TypeToken<BBSApiResult<BbsThreadModel>>() {

}
