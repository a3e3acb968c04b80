/*
 * Wraps one non-null list of GameEntity values in an immutable data class.
 */
package com.cyvitra.zybox.model

data class TabHomeFeatureGuessLike(
    val game: List<GameEntity>,
)
