package com.tg.live.entity

import java.io.Serializable

/**
 * A voice room in the online list; islock 1 marks a room with a password.
 */
class VoiceOnline : Serializable {
    var roomid: Int = 0
    var serverid: Int = 0
    var roomname: String? = null
    var roomphoto: String? = null
    var onlinenum: Int = 0
    var islock: Int = 0
}
