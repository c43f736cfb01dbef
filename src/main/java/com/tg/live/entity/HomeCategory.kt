package com.tg.live.entity

/**
 * A tab of the home page: the part id it loads, its name and its icon.
 */
class HomeCategory(val part: Int, val name: String?, val imgurl: String?)
