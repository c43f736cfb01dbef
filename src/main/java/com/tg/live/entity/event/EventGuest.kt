package com.tg.live.entity.event

/**
 * A guest-account step; the type tells which one (e.g. 3 after a guest bind, 6 after a QQ bind).
 */
class EventGuest(val type: Int)
