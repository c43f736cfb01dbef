package com.tg.live.entity

/**
 * The share-task counters from the server: code "100" is success; counts of allCount shares are
 * done, and when shareTime is set the next share unlocks dateDiff seconds from now.
 */
class ShareGetCash {
    var code: String? = null
    var allCount: String? = null
    var counts: String? = null
    var shareTime: String? = null
    var dateDiff: String? = null
}
