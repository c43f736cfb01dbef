package com.tg.live.entity.mytask

/**
 * A reward granted to the user: the prop index and how many.
 */
class Reward(val index: Int, val num: Int)
