package com.tg.live.entity

/**
 * A sticker the anchor put on the room: its id, picture and position (percent of the view).
 */
class RoomStickerInfo {
    var stickerId: Int = 0
    var text: String? = null
    var url: String? = null
    var x: Int = 0
    var y: Int = 0
}
