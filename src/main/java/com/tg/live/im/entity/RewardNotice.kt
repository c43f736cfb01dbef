package com.tg.live.im.entity

/**
 * A reward notice pushed to the user's message list.
 */
class RewardNotice {
    var content: String? = null
    var time: Long = 0
}
