package com.tg.live.entity.event

/**
 * Account credentials to log in with, and the login type they belong to.
 */
class EventAccountLogin(val name: String?, val pass: String?, val loginType: Int)
