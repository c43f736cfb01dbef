package com.tg.live.entity

/**
 * A change of a voice room's type: the room and its new type and name.
 */
class VoiceRoomTypeInfo {
    var roomId: Int = 0
    var type: Int = 0
    var typeName: String? = null
}
