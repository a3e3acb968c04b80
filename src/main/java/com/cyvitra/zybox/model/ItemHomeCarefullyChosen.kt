/*
 * Wraps one game entity with an integer position; both fields stay reassignable after
 * construction.
 */
package com.cyvitra.zybox.model

data class ItemHomeCarefullyChosen(var gameEntity: GameEntity, var position: Int)
