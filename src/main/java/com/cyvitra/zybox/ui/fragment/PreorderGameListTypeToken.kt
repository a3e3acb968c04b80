package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.GameEntity
import com.google.gson.reflect.TypeToken

// Gson type for parsing the preorder game list response
internal class PreorderGameListTypeToken : TypeToken<ApiResult<ArrayList<GameEntity>>>()
