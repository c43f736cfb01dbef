package com.tg.live.entity

/**
 * A record of one blind-box opening: the box type, how many were opened, when, and the props
 * won.
 */
open class BoxRecordInfo {
    var blindboxtype: Int = 0
    var opentimes: Int = 0
    var processedaddtime: String? = null
    var packagelist: List<BoxOpenProp>? = null
}
