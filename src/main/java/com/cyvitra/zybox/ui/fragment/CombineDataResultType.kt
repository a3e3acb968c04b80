/*
 * Gson TypeToken that keeps the BBSRecommendInfo generic type for parsing.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSRecommendInfo
import com.google.gson.reflect.TypeToken

class CombineDataResultType : TypeToken<BBSApiResult<BBSRecommendInfo>>() {

}
