/*
 * Holds one plate's id, style and name; tip and game list may be null.
 */
package com.cyvitra.zybox.model

data class PlateItem(
    val id: Int, val style: Int, val name: String, val tip: String?, val data: List<GameEntity>?
)
