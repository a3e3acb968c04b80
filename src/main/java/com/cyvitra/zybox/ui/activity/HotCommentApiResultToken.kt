/*
 * A Gson type token for a BBS result that holds a list of hot comments.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.HotCommentModel
import com.google.gson.reflect.TypeToken

class HotCommentApiResultToken : TypeToken<BBSApiResult<List<HotCommentModel>>>()
