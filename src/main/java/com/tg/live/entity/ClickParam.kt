package com.tg.live.entity

/**
 * The id of a click event reported to analytics.
 */
class ClickParam(val eventId: String)
