package com.tg.live.entity

/**
 * The reply to switching the user's stream CDN: result 0 is success; url is the new pull address.
 */
class ChangeUserCDNResult {
    var result: Int = 0
    var useridx: Int = 0
    var url: String? = null
}
