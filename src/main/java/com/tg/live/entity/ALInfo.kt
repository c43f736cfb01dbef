package com.tg.live.entity

/**
 * An anchor-level change in a room: the anchor and his new level and experience.
 */
class ALInfo {
    var useridx: Int = 0
    var level: Int = 0
    var exp: Long = 0L
}
