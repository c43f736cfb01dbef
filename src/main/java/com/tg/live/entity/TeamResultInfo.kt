package com.tg.live.entity

/**
 * One past team fight: its number, the winner (0 blue, 1 red, -1 draw), the battle value and
 * duration.
 */
class TeamResultInfo {
    var id: Int = 0
    var winteamno: Int = 0
    var battleval: Int = 0
    var battletime: Int = 0
}
