/*
 * Gson type token for the like response, with data left untyped.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.google.gson.reflect.TypeToken

class LikeResultType : TypeToken<BBSApiResult<Any>>()
