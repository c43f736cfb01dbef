package com.tg.live.entity

/**
 * A paid medal: its id, name and picture.
 */
class MedalInfo {
    var id: Int = 0
    var name: String? = null
    var pic: String? = null
}
