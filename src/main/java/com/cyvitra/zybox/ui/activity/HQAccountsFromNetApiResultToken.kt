/*
 * A Gson type token for a result wrapping account trades, so Gson keeps the nested generic type.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.AccountTrade
import com.cyvitra.zybox.model.ApiResult
import com.google.gson.reflect.TypeToken

class HQAccountsFromNetApiResultToken :
    TypeToken<ApiResult<AccountTrade.AccountTrades>>()
