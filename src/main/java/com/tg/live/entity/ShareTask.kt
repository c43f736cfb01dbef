package com.tg.live.entity

/**
 * The share task: num of allNum shares done; the next share unlocks at afterTime (ms), 0 when it
 * is unlocked.
 */
class ShareTask {
    var allNum: Int = 0
    var num: Int = 0
    var afterTime: Long = 0
}
