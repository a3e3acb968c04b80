/*
 * A Gson type token that keeps the generic type of a game entity result.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.GameEntity
import com.google.gson.reflect.TypeToken

class GameInfoApiResultToken : TypeToken<ApiResult<GameEntity>>()
