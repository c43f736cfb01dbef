package com.tg.live.entity

/**
 * One server config entry: its id and value.
 */
class Config {
    var id: Int = 0
    var data: Any? = null
}
