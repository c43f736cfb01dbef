package com.tg.live.entity

/**
 * A ride or pet shown when a user enters: the user and the effect id.
 */
class RidePetInfo {
    var useridx: Int = 0
    var petId: Int = 0
    var url: String? = null
}
