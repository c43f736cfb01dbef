package com.tg.live.entity

/**
 * The blind-box state sent when the box opens: recent wins (Data), the crit window of each box
 * type and the total energy.
 */
class BoxInit {
    var Data: List<BoxOpenData>? = null
    var critdata: List<CritData>? = null
    var crittotalvalue: Int = 0

    /**
     * The crit window of one box type (0 common, 1 high).
     */
    class CritData {
        var blindboxtype: Int = 0
        var countdowntm: Int = 0
        var critval: Int = 0
    }
}
