package com.tg.live.entity

/**
 * A room chat line about a gift sent by or to the current user.
 */
class Chat(val gift: Gift)
