package com.tg.live.entity

/**
 * A private message pushed to the user: the sender and the text.
 */
class ImToUser {
    var fromidx: Int = 0
    var fromname: String? = null
    var fromphoto: String? = null
    var toidx: Int = 0
    var content: String? = null
    var time: Long = 0L
}
