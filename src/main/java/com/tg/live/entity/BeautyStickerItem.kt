package com.tg.live.entity

import sensetime.senseme.com.effects.view.StickerState

/**
 * A beauty sticker offered to the anchor: where to download it (fileurl), where it was saved
 * (path), its download state and whether it is the selected one.
 */
class BeautyStickerItem {
    var name: String? = null
    var icon: String? = null
    var fileurl: String? = null
    var path: String? = null
    var state: StickerState = StickerState.NORMAL_STATE
    var selected: Boolean = false

    /**
     * The file name the download is saved under: the last part of fileurl.
     */
    val nameByUrl: String
        get() = fileurl?.substringAfterLast('/')?.substringBefore('?') ?: ""
}
