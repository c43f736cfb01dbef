package com.tg.live.entity

/**
 * What one load of the voice page produced: the banner and a page of online voice rooms.
 */
class VoiceData(action: Int) : Data(action) {
    var voiceBanner: VoiceRecommendBanner? = null
    var voiceOnlineList: PageList<VoiceOnline>? = null

    override fun isEmpty() = voiceBanner == null && voiceOnlineList == null
}
