package com.tg.live.entity

/**
 * The users the current user follows.
 */
class MeFollowList {
    var list: List<MeFollow>? = null
}
