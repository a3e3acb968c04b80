/*
 * Subclassing TypeToken keeps BBSApiResult<Any> readable by Gson despite erasure.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.google.gson.reflect.TypeToken

class CollectResultType : TypeToken<BBSApiResult<Any>>()
