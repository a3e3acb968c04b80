package com.cyvitra.zybox.model

/**
 * 介绍：超级小游推荐
 */
data class ItemHomeSuperGame(var games: List<GameEntity>)
