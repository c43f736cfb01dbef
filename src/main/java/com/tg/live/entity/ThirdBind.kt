package com.tg.live.entity

/**
 * The reply to binding a third-party account: code "A00006" is bound, "A40005" already bound to
 * another account; pwd is the account's encoded password.
 */
class ThirdBind {
    var code: String? = null
    var msg: String? = null
    var pwd: String? = null
}
