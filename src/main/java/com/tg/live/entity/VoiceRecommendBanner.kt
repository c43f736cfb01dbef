package com.tg.live.entity

/**
 * The banners shown above the voice room list.
 */
class VoiceRecommendBanner {
    var list: List<AdInfo>? = null
}
