package com.tg.live.entity.event

/**
 * The login dialog's copy of EventUserLogin.
 */
class EventUserLoginDialog(val isNewUser: Boolean)
