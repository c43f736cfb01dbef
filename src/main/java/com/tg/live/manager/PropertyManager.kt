package com.tg.live.manager

import com.tg.live.entity.PropertyInfo
import com.tg.live.entity.mytask.Reward

/**
 * The props (items): the prop catalogue (id, name, icon, price; the blind-box prizes fill it) and
 * how many of each prop the signed-in user has been given (rewards go to the backpack). The
 * counts are cleared at logout.
 */
class PropertyManager private constructor() {

    companion object {
        private val INSTANCE = PropertyManager()

        @JvmStatic
        fun getInstance(): PropertyManager = INSTANCE

        val instance: PropertyManager
            @JvmName("instance") get() = INSTANCE
    }

    private val properties = LinkedHashMap<Int, PropertyInfo>()
    private val counts = LinkedHashMap<Int, Int>()

    /** Adds props to the catalogue (a prop already known is replaced). */
    @Synchronized
    fun addProperties(list: List<PropertyInfo>?) {
        list?.forEach { properties[it.id] = it }
    }

    @Synchronized
    fun getPropertyById(id: Int): PropertyInfo? = properties[id]

    /** The icon URL of a prop, null for an unknown prop. */
    @Synchronized
    fun getPropertyImage(id: Int): String? = properties[id]?.icon

    /** A reward of [Reward.num] props with id [Reward.index] goes to the backpack. */
    @Synchronized
    fun addReward(reward: Reward) {
        if (reward.num <= 0) return
        counts[reward.index] = (counts[reward.index] ?: 0) + reward.num
    }

    @Synchronized
    fun reset() {
        counts.clear()
    }
}
