package com.tg.live.entity

import com.tg.live.util.VipManager

/**
 * A user as the server or the saved login returns it. loginType is how the saved login was made;
 * phoneNum is empty when no phone is bound. The user-info answer also carries the good id and the
 * VIP / good-id progress the "me" page shows.
 */
class User {
    var idx: Long = 0
    var loginName: String? = null
    var password: String? = null
    var loginType: Int = 0
    var screenName: String? = null
    var photo: String? = null
    var userToken: String? = null
    var realName: String? = null
    var myTitle: String? = null
    var level: Int = 0
    var gender: Int = 0
    var anchorLevel: Int = 0
    var isvoiceanchor: Int = 0
    var phoneNum: String = ""
    var allPhoneNum: String? = null
    var goodId: Int = 0
    var vipInfo: VipManager.VipInfo? = null
    var goodIdInfo: VipManager.GoodIdInfo? = null
}
