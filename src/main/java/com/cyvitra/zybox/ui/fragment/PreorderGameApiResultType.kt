package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.GameEntity
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * 预约游戏列表响应类型令牌
 */
private class PreorderGameApiResultType : TypeToken<ApiResult<ArrayList<GameEntity>>>()
