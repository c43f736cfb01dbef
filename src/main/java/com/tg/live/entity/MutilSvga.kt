package com.tg.live.entity

import java.io.Serializable

/**
 * A win animation with placeHolderNum number slots.
 */
class MutilSvga : Serializable {
    @JvmField
    var svgaUrl: String? = null
    @JvmField
    var placeHolderNum: Int = 0
}
