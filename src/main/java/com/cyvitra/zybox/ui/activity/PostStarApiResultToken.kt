/*
 * A Gson type token for a BBS result holding thread star data, which PostStarCallback uses to
 * parse.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.google.gson.reflect.TypeToken

class PostStarApiResultToken : TypeToken<BBSApiResult<BbsThreadStarModel>>()
