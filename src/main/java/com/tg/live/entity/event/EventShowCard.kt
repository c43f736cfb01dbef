package com.tg.live.entity.event

import com.tg.live.entity.RoomUser

/**
 * Asks to show the user card of idx; user carries what is already known of that user.
 */
class EventShowCard {
    var idx = 0
    var user: RoomUser? = null
}
