package com.tg.live.entity.event

/**
 * Posted when the app moves between foreground and background; true means no activity is resumed.
 */
class EventChangeState(val isBackground: Boolean)
