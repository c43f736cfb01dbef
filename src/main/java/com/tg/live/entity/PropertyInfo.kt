package com.tg.live.entity

/**
 * A prop: its id, name, icon and price in coins (0 when it has none).
 */
class PropertyInfo {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var price: Int = 0
}
