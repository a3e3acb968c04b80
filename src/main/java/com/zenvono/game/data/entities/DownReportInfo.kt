/*
 * Plain holder pairing a game id with its URL.
 */
package com.zenvono.game.data.entities

class DownReportInfo {
    var _gameId: String = ""
    var _gameUrl: String = ""
}
