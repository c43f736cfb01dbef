package com.tg.live.entity

/**
 * The crit (hit) window of both box types: the remaining seconds (tm) and the crit value.
 */
class BoxHitValue {
    var commontm: Int = 0
    var commoncritvalue: Int = 0
    var hightm: Int = 0
    var highcritvalue: Int = 0
}
