package com.tg.live.entity

import java.io.Serializable

/**
 * An account the user has logged in with, kept for switching accounts: how it logged in, its
 * credentials and what to show for it. Two entries are the same account when userid matches.
 */
class LoginAccountInfo(user: UserInfo, var loginType: Int) : Serializable {
    var userid: Int = user.idx
    var name: String? = user.nick
    var headUrl: String? = user.headUrl
    var accout: String? = user.userName
    var pws: String? = user.password

    /**
     * Takes over the newer login of the same account.
     */
    fun updateInfo(info: LoginAccountInfo) {
        loginType = info.loginType
        name = info.name
        headUrl = info.headUrl
        accout = info.accout
        pws = info.pws
    }

    override fun equals(other: Any?) = other is LoginAccountInfo && other.userid == userid

    override fun hashCode() = userid
}
