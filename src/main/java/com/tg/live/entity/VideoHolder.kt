package com.tg.live.entity

import android.view.View
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * A list row's live player and the view it plays into, kept so the list can stop them all.
 */
class VideoHolder(private val player: TXLivePlayer, private val videoView: TXCloudVideoView) {

    fun destory() {
        player.stopPlay(true)
        videoView.visibility = View.GONE
    }
}
