package com.tg.live.entity.event

/**
 * Asks the room screen to leave; close also closes the screen itself.
 */
class EventExitRoom {
    var isClose = false
}
