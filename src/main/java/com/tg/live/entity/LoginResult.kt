package com.tg.live.entity

/**
 * The steps and outcomes of a login, carried by EventLogin and EventLoginDialog.
 */
enum class LoginResult {
    START_LOGIN, REAL_LOGIN, SUCCESS, SUCCESS_VERIFY, FAIL, FAIL_VERIFY, THIRD_FAIL
}
