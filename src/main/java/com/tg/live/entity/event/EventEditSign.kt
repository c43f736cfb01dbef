package com.tg.live.entity.event

/**
 * The signature the user has just edited.
 */
class EventEditSign {
    var sign: String? = null
}
