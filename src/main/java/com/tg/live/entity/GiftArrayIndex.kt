package com.tg.live.entity

import android.graphics.PointF

/**
 * A drawn gift: the points of the drawing and the size of the canvas it was drawn on.
 */
class GiftArrayIndex {
    var location: List<PointF>? = null
    var drawWidth: String? = null
    var drawHeight: String? = null
}
