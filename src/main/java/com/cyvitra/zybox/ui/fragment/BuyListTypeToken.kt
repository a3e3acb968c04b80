/*
 * Keeps the generic purchase-list response type at runtime so Gson can parse it.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken

class BuyListTypeToken:TypeToken<ApiResult<BuyCloudPhoneFragment.BuyListModel>>()
