package com.tg.live.entity

/**
 * A WeChat mini program to open: the app id to register, the program's user name, its page path
 * and type.
 */
class MiniprogramOrder {
    var appId: String? = null
    var userName: String? = null
    var path: String? = null
    var miniprogramtype: Int = 0
}
