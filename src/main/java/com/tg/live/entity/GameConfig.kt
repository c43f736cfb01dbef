package com.tg.live.entity

/**
 * The leisure-game settings for the current user.
 */
class GameConfig {
    var isopen: Int = 0
    var url: String? = null
}
