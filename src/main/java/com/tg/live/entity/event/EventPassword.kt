package com.tg.live.entity.event

/**
 * The room password typed by the user, or cancel when the dialog was dismissed.
 */
class EventPassword {
    var password: String? = null
    var isCancel = false
}
