package com.tg.live.entity

/**
 * A prize of a blind box: its prop id, name, small picture and price in coins (0 when it has
 * none).
 */
class BoxGiftInfo {
    var propID: Int = 0
    var name: String? = null
    var smallpic: String? = null
    var price: Int = 0
}
