package com.tg.live.entity

/**
 * A gift that can be intercepted in the room: the gift, who sent it to whom and how long it can be intercepted.
 */
class InterceptGift {
    var giftId: Int = 0
    var fromidx: Int = 0
    var toidx: Int = 0
    var count: Int = 0
    var seconds: Int = 0
}
