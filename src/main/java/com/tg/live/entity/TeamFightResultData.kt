package com.tg.live.entity

import java.io.Serializable

/**
 * The end of a team fight: the winning team (0 blue, 1 red, -1 draw), the best assist and the
 * guests of the winning team.
 */
class TeamFightResultData : Serializable {
    var team: Int = 0
    var assistusername: String? = null
    var assistuserphoto: String? = null
    var winteaminfo: MutableList<WinTeamInfo>? = null

    /**
     * A guest of the winning team.
     */
    class WinTeamInfo : Serializable {
        var guestidx: Int = 0
        var guestname: String? = null
        var guestphoto: String? = null
    }
}
