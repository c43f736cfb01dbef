package com.tg.live.entity

/**
 * One prop won from a blind box and how many of it.
 */
class BoxOpenProp {
    var propid: Int = 0
    var propname: String? = null
    var num: Int = 0
}
