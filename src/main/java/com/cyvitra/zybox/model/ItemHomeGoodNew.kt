package com.cyvitra.zybox.model

/**
 * 介绍：好游新作
 */
data class ItemHomeGoodNew(var gameEntity: GameEntity?)
