package com.cyvitra.zybox.model

/**
 * launchTime is plain text rather than a timestamp, shared by every game listed.
 */
data class ItemHomeLatestServerLaunch(
    var games: List<GameEntity>,
    var launchTime: String,
    var position: Int
) {
    /** Whether the section shows all its games (the home list toggles it). */
    var isOpen: Boolean = false
}
