package com.tg.live.im.entity.event

/**
 * Asks the home screen to jump to the page that a chat card points at; type selects the page.
 */
class CardJumpEvent(val type: Int)
