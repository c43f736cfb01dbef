package com.tg.live.entity

/**
 * A user the current user follows.
 */
class MeFollow {
    var useridx: Int = 0
    var nickname: String? = null
    var headimg: String? = null
}
