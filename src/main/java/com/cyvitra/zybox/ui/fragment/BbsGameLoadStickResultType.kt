/*
 * Its type property carries BBSApiResult<List<BbsThreadStick>>, so Gson builds the list elements
 * as BbsThreadStick rather than generic maps.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadStick
import com.google.gson.reflect.TypeToken

class BbsGameLoadStickResultType : TypeToken<BBSApiResult<List<BbsThreadStick>>>() {
}
