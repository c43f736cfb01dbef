package com.tg.live.entity

/**
 * A private-chat block change: who blocked whom, and whether the block is on.
 */
class PrivateBlock {
    var useridx: Int = 0
    var touseridx: Int = 0
    var isBlock: Boolean = false
}
