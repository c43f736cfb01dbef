package com.tg.live.entity

/**
 * A wish on the anchor's wish list: giftnum of gift giftindex wanted, recvnum received so far,
 * and how the anchor repays (rewardtype). isDone is set once recvnum reaches giftnum.
 */
class WishData {
    var giftindex: Int = 0
    var giftnum: Int = 0
    var recvnum: Int = 0
    var rewardtype: Int = 0
    var isDone: Boolean = false
}
