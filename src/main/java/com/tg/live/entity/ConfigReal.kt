package com.tg.live.entity

/**
 * One config value as text.
 */
class ConfigReal {
    var data: String? = null
}
