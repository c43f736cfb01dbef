package com.tg.live.entity

/**
 * The recommended live rooms shown with video on the home page.
 */
class HomeVideo {
    var list: List<RoomHome>? = null
}
