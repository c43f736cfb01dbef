package com.tg.live.entity

/**
 * The client's address as the server sees it.
 */
class NetIp {
    var ip: String? = null
}
