package com.tg.live.entity

import java.io.Serializable

/**
 * The users of a mobile live room.
 */
class MobileRoom : Serializable {
    var roomUsers: MutableList<RoomUser> = ArrayList()

    /**
     * The room user with this idx, or null when the user is not in the room.
     */
    fun getRoomUserWithId(idx: Int): RoomUser? = roomUsers.firstOrNull { it.idx == idx }
}
