/*
 * Holds two nullable GameEntity lists, top and list, both fixed after construction.
 */
package com.cyvitra.zybox.model

data class HomePreorderGame(
    val top: List<GameEntity>?,
    val list: List<GameEntity>?,

    )
