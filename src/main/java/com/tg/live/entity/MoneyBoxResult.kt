package com.tg.live.entity

/**
 * The result of opening a money box: result 0 is success, coin the coins won.
 */
class MoneyBoxResult {
    var result: Int = 0
    var useridx: Int = 0
    var coin: Long = 0L
}
