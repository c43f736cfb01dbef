package com.tg.live.entity

/**
 * The games that can run in a voice room, sent when the room is entered.
 */
class VoiceGameInfo {
    var games: MutableList<VoiceGame>? = null
}
