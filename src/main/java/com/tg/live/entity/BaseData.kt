package com.tg.live.entity

/**
 * A reply that carries only a result code and a message.
 */
class BaseData {
    var code: Int = 0
    var msg: String? = null
}
