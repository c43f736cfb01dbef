package com.tg.live.entity

/**
 * An account bound to a phone number.
 */
class PhoneUser {
    var userIdx: String? = null
}
