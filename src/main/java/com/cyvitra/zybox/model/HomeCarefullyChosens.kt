/*
 * Wraps a reassignable list of ItemHomeCarefullyChosen items under the field games.
 */
package com.cyvitra.zybox.model

data class HomeCarefullyChosens(
    var games: List<ItemHomeCarefullyChosen>,
)
