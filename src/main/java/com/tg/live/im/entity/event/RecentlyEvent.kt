/*
 * Declares a class with no members, so only its type is conveyed.
 */
package com.tg.live.im.entity.event

class RecentlyEvent
