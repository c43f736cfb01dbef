package com.tg.live.entity

/**
 * A blind-box record of another user, with that user's name and photo.
 */
class BoxWinsInfo : BoxRecordInfo() {
    var myname: String? = null
    var myphoto: String? = null
}
