package com.tg.live.entity

/**
 * The result of using a gift from the package: result 0 is success, count the number left.
 */
class PackageGiftUse {
    var result: Int = 0
    var giftId: Int = 0
    var count: Int = 0
}
