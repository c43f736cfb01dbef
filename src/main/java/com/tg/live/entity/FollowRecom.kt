package com.tg.live.entity

/**
 * An anchor recommended on the follow page.
 */
class FollowRecom {
    var useridx: Int = 0
    var nickname: String? = null
    var headimg: String? = null
    var roomid: Int = 0
    var serverid: Int = 0
}
