package com.tg.live.entity

/**
 * A WeChat pay request as the WeChat SDK's PayReq takes it.
 */
class WxOrderH {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var packageValue: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
