package com.tg.live.entity.event

/**
 * A socket login succeeded: whether the service made the account new, and the new-hand gift bag
 * it hands a new account (JSON, or null).
 */
class EventLoginSuccCallBackUI @JvmOverloads constructor(val newUser: Boolean = false, val giftBag: String? = null)
