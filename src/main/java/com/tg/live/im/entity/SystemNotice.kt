package com.tg.live.im.entity

/**
 * A system notice pushed to the user's message list.
 */
class SystemNotice {
    var content: String? = null
    var time: Long = 0
}
