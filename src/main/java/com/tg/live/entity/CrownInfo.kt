package com.tg.live.entity

/**
 * A crown (top spender) change in a room: who wears it now and its level.
 */
class CrownInfo {
    var useridx: Int = 0
    var nickname: String? = null
    var crownLevel: Int = 0
}
