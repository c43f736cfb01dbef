package com.tg.live.entity

import java.io.Serializable

/**
 * An activity advert shown as a dialog: its picture, the page it links to and that page's title.
 */
class ActivityAdInfo : Serializable {
    var picAddr: String = ""
    var linkAddr: String = ""
    var title: String = ""
}
