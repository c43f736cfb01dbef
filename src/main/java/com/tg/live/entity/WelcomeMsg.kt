package com.tg.live.entity

/**
 * The welcome line shown when a user enters a room, with the user as the room lists them.
 */
class WelcomeMsg {
    var useridx: Int = 0
    var nickname: String? = null
    var content: String? = null
    var user: RoomUser? = null
}
