package com.tg.live.entity

/**
 * A tab of the gift panel. roomShowType says in which rooms an activity tab shows.
 */
class GiftTab {
    var id: Int = 0
    var title: String? = null
    var roomShowType: Int = 0
}
