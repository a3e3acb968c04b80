package com.zenvono.game

/**
 * Events of the game center posted through EventBusHelper.
 */
object Events {
    /** A package was installed. */
    class GameIdEvent(val packageName: String)

    /** A package was removed. */
    class DownloadEvent(val packageName: String)
}
