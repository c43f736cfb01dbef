package com.tg.live.entity

/**
 * A change of a voice room's managers: the user and whether he now manages the room.
 */
class VoiceManager {
    var useridx: Int = 0
    var isManager: Boolean = false
}
