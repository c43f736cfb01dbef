package com.tg.live.entity

/**
 * What one load of the follow page produced: the followed rooms split into video and voice, and
 * the recommendations.
 */
class FollowData(action: Int) : Data(action) {
    var videDatas: List<RoomHome>? = null
    var voiceDatas: List<RoomHome>? = null
    var roomHomeFollowList: PageList<RoomHome>? = null
    var followRecomPageList: PageList<FollowRecom>? = null

    override fun isEmpty() = roomHomeFollowList == null && followRecomPageList == null
}
