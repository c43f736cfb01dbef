package com.tg.live.entity

/**
 * A seat of a voice room and the user on it; isTalking is set while that user speaks.
 */
class VoiceSeatInfo {
    var roomUser: RoomUser = RoomUser()
    var isTalking: Boolean = false
}
