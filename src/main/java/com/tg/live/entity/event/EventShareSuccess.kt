package com.tg.live.entity.event

/**
 * Result of a share; code is the share SDK's result code.
 */
class EventShareSuccess {
    var code = 0
}
