package com.tg.live.entity

/**
 * A floating advert on the home screen: its picture and the page it opens.
 */
class FloatingADInfo {
    var picUrl: String? = null
    var linkUrl: String? = null
    var title: String? = null
}
