package com.tg.live.entity

/**
 * An anchor recommended on the follow page: a [RecommendAnchor] (so the one-tap follow takes the
 * same list) with the room the anchor is in.
 */
class FollowRecom : RecommendAnchor() {
    var roomid: Int = 0
    var serverid: Int = 0
}
