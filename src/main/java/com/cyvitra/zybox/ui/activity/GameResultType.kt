/*
 * Gson type token for a nullable BBSApiResult wrapping a nullable GameEntity.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.GameEntity
import com.google.gson.reflect.TypeToken

class GameResultType : TypeToken<BBSApiResult<GameEntity?>?>()
