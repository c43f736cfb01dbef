package com.tg.live.entity.event

/**
 * Asks for the fans list of the user with this idx.
 */
class EventFansList {
    var idx = 0
}
