package com.tg.live.entity

/**
 * A home banner or gift-panel activity. For an activity tab, giftlist holds its gifts and
 * roomShowType the rooms it shows in.
 */
class AdInfo {
    var title: String? = null
    var picUrl: String? = null
    var linkUrl: String? = null
    var roomShowType: Int = 0
    var giftlist: MutableList<Gift> = ArrayList()
}
