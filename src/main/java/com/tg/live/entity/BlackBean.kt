package com.tg.live.entity

/**
 * A user on the black list: touseridx is the blocked user; mysex is "1" for male.
 */
class BlackBean {
    var touseridx: Int = 0
    var myname: String? = null
    var myphoto: String? = null
    var mysex: String? = null
    var level: Int = 0
    var grade: Int = 0
}
