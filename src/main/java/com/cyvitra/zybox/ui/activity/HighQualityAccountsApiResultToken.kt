/*
 * A Gson type token for an API result holding account trades, with the generic type kept for
 * parsing.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.AccountTrade
import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken

class HighQualityAccountsApiResultToken :
    TypeToken<ApiResult<AccountTrade.AccountTrades>>()
