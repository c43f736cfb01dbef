package com.tg.live.entity

/**
 * The gift list as the server sends it: the tabs and every gift, each gift naming its tab by
 * tabId.
 */
class GiftData {
    var giftTabs: MutableList<GiftTab>? = null
    var giftList: MutableList<Gift>? = null

    /**
     * Each tab, in order, with the gifts that name it.
     */
    fun getGiftTabMap(): LinkedHashMap<GiftTab, MutableList<Gift>> {
        val map = LinkedHashMap<GiftTab, MutableList<Gift>>()
        giftTabs?.forEach { tab -> map[tab] = getSpecialGift(tab.id) }
        return map
    }

    /**
     * A new list of the gifts of one tab.
     */
    fun getSpecialGift(tabId: Int): MutableList<Gift> {
        return giftList?.filterTo(ArrayList()) { it.tabId == tabId } ?: ArrayList()
    }
}
