package com.tg.live.entity

import java.io.Serializable

/**
 * The state of a phone flow (register, bind, reset) carried from step to step: the action, the
 * step reached and what the user has entered so far.
 */
class PhoneAction : Serializable {
    var action: String? = null
    var step: Int = 0
    var phone: String? = null
    var captcha: String? = null
    var password: String? = null
}
