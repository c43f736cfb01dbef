package com.tg.live.entity

/**
 * The result of opening a blind box: code 1 is success, Data the props won. Also used for the
 * recent-wins lines, where my marks the current user's own win.
 */
class BoxOpenData {
    var code: Int = 0
    var blindboxtype: Int = 0
    var opentimes: Int = 0
    var useridx: Int = 0
    var username: String? = null
    var isMy: Boolean = false
    var Data: List<BoxOpenProp> = emptyList()
    var propDes: CharSequence? = null

    /**
     * Builds propDes from Data, e.g. "玫瑰x2 跑车x1". An open result (isOpen) is the user's own.
     */
    fun bulidPropDes(isOpen: Boolean) {
        if (isOpen) isMy = true
        val des = StringBuilder()
        Data.forEach {
            if (des.isNotEmpty()) des.append(' ')
            des.append(it.propname ?: "").append('x').append(it.num)
        }
        propDes = des.toString()
    }
}
