package com.tg.live.entity

/**
 * A game started or ended in a voice room: the game, the anchor running it and its page.
 */
class VoiceGameInfo {
    var gameId: Int = 0
    var anchorIdx: Int = 0
    var state: Int = 0
    var url: String? = null
}
