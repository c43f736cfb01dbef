package com.tg.live.entity

import java.io.Serializable

/**
 * One lucky-gift win: the multiple won and the winner's levels.
 */
class LuckyWin : Serializable {
    var winCount: Int = 0
    var level: Int = 0
    var grandLevel: Int = 0
}
