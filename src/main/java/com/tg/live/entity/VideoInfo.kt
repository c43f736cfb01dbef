package com.tg.live.entity

/**
 * The video settings of the current broadcast.
 */
class VideoInfo {
    var width: Int = 0
    var height: Int = 0
    var fps: Int = 0
    var bitrate: Int = 0
}
