package com.tg.live.entity

/**
 * Base of the page data posted by the home view models; action is the load that produced it.
 */
abstract class Data(val action: Int) {
    abstract fun isEmpty(): Boolean
}
