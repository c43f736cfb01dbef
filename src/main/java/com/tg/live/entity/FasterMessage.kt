package com.tg.live.entity

/**
 * A quick chat message offered in the room.
 */
class FasterMessage {
    var content: String? = null
}
