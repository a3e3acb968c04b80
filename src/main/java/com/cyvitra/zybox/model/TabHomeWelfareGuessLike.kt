/*
 * Carries a mutable list of GameEntity items in one field named game.
 */
package com.cyvitra.zybox.model

data class TabHomeWelfareGuessLike(
    val game: MutableList<GameEntity>
)
