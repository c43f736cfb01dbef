package com.tg.live.entity

/**
 * A WeChat pay order to be paid in the pay mini program (originalId); code is true when the
 * order was created.
 */
class WxOrder {
    var code: Boolean = false
    var appId: String? = null
    var prepayId: String? = null
    var originalId: String? = null
}
