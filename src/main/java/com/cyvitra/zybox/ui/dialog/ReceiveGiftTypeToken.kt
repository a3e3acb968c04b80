/*
 * Carries the full generic type ApiResult<ReceiveGiftModel> for Gson parsing.
 */
package com.cyvitra.zybox.ui.dialog

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.ReceiveGiftModel
import com.google.gson.reflect.TypeToken

internal class ReceiveGiftTypeToken : TypeToken<ApiResult<ReceiveGiftModel>>()
