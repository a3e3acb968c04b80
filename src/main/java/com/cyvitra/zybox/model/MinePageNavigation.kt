/*
 * Immutable navigation entry pairing a name and url with a description.
 */
package com.cyvitra.zybox.model

data class MinePageNavigation(
     val name: String,
     val url: String,
     val desc: String
)
