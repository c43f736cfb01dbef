package com.tg.live.entity.event

/**
 * Posted after a third-party login; newUser tells whether the account was just created.
 */
class EventUserLogin(val isNewUser: Boolean)
