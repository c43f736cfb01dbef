package com.tg.live.entity

/**
 * A room the user is in or was last in.
 */
class Room {
    var roomId: Int = 0
    var serverId: Int = 0
    var anchorIdx: Int = 0
}
