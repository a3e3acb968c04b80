package com.cyvitra.zybox.model

/**
 * 介绍：主播热荐
 */
data class ItemHomeLiverHotRecommend(var games: List<GameEntity>)
