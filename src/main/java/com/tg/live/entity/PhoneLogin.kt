package com.tg.live.entity

/**
 * The accounts bound to a phone number.
 */
class PhoneLogin {
    var totalNumber: Int = 0
    var results: List<PhoneUser> = ArrayList()
}
