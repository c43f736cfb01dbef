package com.tg.live.entity

/**
 * The anchor's place in the three-hour rank and the gap to the one above.
 */
class ThreeHourRank {
    var useridx: Int = 0
    var rank: Int = 0
    var gap: Long = 0L
}
