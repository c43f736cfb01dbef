package com.tg.live.entity

/**
 * The running score of a team fight: blue and red damage and the seconds left.
 */
class TeamFightDamageData {
    var bluedamage: Long = 0L
    var reddamage: Long = 0L
    var lefttime: Int = 0
}
