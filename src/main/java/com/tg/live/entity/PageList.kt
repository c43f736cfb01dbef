package com.tg.live.entity

/**
 * One page of a server list and how many pages there are.
 */
class PageList<T> {
    var list: List<T> = ArrayList()
    var totalPage: Int = 0
}
