/*
 * Keeps the full generic result-of-gift-game-model type so Gson can deserialize it past erasure.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.TabHomeGameGiftModel
import com.google.gson.reflect.TypeToken

class GiftGameTypeToken : TypeToken<ApiResult<TabHomeGameGiftModel>>()
