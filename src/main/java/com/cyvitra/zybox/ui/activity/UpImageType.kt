/*
 * Gson type token for parsing a response directly into a nullable UpImage, with no BBSApiResult
 * wrapper.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.UpImage
import com.google.gson.reflect.TypeToken

class UpImageType : TypeToken<UpImage?>()
