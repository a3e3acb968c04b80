/*
 * A Gson type token for parsing a single account trade role info.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.AccountTrade
import com.google.gson.reflect.TypeToken

class RoleInfoToken : TypeToken<AccountTrade.RoleInfo>()
