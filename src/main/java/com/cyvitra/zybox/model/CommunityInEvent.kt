/*
 * Immutable value holding one integer index, with equality based on that index alone.
 */
package com.cyvitra.zybox.model

data class CommunityInEvent(val index: Int)
