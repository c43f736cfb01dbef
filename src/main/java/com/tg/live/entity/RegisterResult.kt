package com.tg.live.entity

import java.io.Serializable

/**
 * The reply to a registration: status 0 is success, msg the server's message otherwise.
 */
class RegisterResult : Serializable {
    var status: Int = 0
    var msg: String? = null
    var useridx: Int = 0
}
