package com.tg.live.entity

/**
 * One barrage (bullet comment) line. bulletid is the background drawable to use (0 for the
 * default one); contentSpan is shown when content is empty.
 */
class Barrage {
    var bulletid: Int = 0
    var content: String? = null
    var contentSpan: CharSequence? = null
    var fromLevel: Int = 0
    var giftId: Int = 0
}
