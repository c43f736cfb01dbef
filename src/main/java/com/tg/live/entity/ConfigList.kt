package com.tg.live.entity

/**
 * The list of config values.
 */
class ConfigList {
    var list: List<ConfigReal> = ArrayList()
}
