/*
 * Holds a game entity and its position; data-class equality and copy cover both fields.
 */
package com.cyvitra.zybox.model

data class ItemHomeRecommend(var gameEntity: GameEntity, var position: Int)
