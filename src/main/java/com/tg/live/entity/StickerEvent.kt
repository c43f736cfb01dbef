package com.tg.live.entity

/**
 * A room sticker to show or remove.
 */
class StickerEvent(val path: String?)
