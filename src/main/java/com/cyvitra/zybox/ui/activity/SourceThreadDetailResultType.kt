/*
 * Gson type token for a BBSApiResult whose data is a single BbsThreadModel.BbsThreadItem.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.google.gson.reflect.TypeToken

class SourceThreadDetailResultType : TypeToken<BBSApiResult<BbsThreadModel.BbsThreadItem>>()
