package com.tg.live.entity.event

/**
 * Tells that a phone number was bound (or verified) for the current user.
 */
class EventBindPhone {
    var phone: String? = null
    var isBindPhone = false
}
