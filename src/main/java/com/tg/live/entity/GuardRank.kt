package com.tg.live.entity

/**
 * One guard of an anchor in its guard rank: the user, their guard type (1 silver, 2 gold, 3 fans
 * group) and guard level, and the company value the rank is sorted by.
 */
class GuardRank {
    var idx: Int = 0
    var nickname: String? = null
    var headimg: String? = null
    var level: Int = 0
    var grade: Int = 0
    var guardType: Int = 0
    var guardLevel: Int = 0
    var companyValue: Long = 0L
}
