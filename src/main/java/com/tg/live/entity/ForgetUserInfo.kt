package com.tg.live.entity

import java.io.Serializable

/**
 * The account whose password is being reset; fromSecondSetting marks the reset started from the
 * second-password setting.
 */
class ForgetUserInfo : Serializable {
    var useridx: Int = 0
    var userid: String? = null
    var fromSecondSetting: Boolean = false
}
