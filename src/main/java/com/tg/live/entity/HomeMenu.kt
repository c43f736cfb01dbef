package com.tg.live.entity

/**
 * A home menu entry: the part id it opens, its name and icon.
 */
class HomeMenu {
    var part: Int = 0
    var name: String? = null
    var imgurl: String? = null
}
