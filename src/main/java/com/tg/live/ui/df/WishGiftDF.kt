/*
 * A bottom dialog that lets the user pick one gift for a wish, paging the gift list into a
 * non-looping banner of 8 gifts per page. onViewCreated builds the pages through configGiftData,
 * which reads giftData, preselects the gift matching the wish's giftindex and stores that gift's
 * page in currentIndex before the banner jumps there. Selection is kept both in each Gift's select
 * flag and in selectGift/selectView. The adapter click handler moves the selection, the confirm
 * button hands selectGift to giftSelectedListener, and onDismiss clears the flags set here.
 */
package com.tg.live.ui.df

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.qingli.roomLive.R
import com.tg.live.entity.Gift
import com.tg.live.entity.WishData
import com.tg.live.manager.GiftBitmapLoader
import com.tg.live.manager.GiftManager
import com.tg.live.third.banner.GridRecyclerHolder
import com.tg.live.ui.adapter.WishGiftAdapter
import com.tg.live.ui.module.voice.activity.VoiceActivity
import com.tg.live.ui.view.ConvenientBanner
import com.tg.live.ui.view.GiftView
import com.tg.live.util.ToastUtil

class WishGiftDF(private var wishData: WishData? = null) : BaseTitleDF() {
    /**
     * Resolved on first use, which has to come after onCreateView, because requireView throws
     * while no view exists.
     */
    private val giftBanner: ConvenientBanner<List<Gift>> by lazy {
        requireView().findViewById<ConvenientBanner<List<Gift>>>(R.id.wish_gift_banner)
    }
    private var selectGift: Gift? = null
    private var firstGift: Gift? = null
    private var selectView: View? = null
    var giftSelectedListener: GiftView.GiftItemClickListener? = null
    private var currentIndex: Int = 0
    private val perPageSize: Int = 8

    override fun titleStr(): String {
        return this.getString(R.string.wish_gift)
    }

    override fun onStart() {
        super.onStart()
        // Full width and as tall as its content, pinned to the bottom.
        this.setWindowParams(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.giftBanner.setPages(
            { GridRecyclerHolder<List<Gift>>(4) { initWishGiftAdapter(it) } },
            configGiftData()
        )
        this.giftBanner.setCanLoop(false)
        this.giftBanner.setPageIndicator(intArrayOf(R.drawable.shape_dot_noselect, R.drawable.shape_dot_select))
        this.giftBanner.setCurrentItem(currentIndex)

        // Confirming needs a chosen gift; without one only a toast appears and the dialog stays
        // open.
        requireView().findViewById<View>(R.id.wish_gift_select).setOnClickListener {
            if (selectGift != null) {
                giftSelectedListener?.onClick(listOf<Gift?>(selectGift))
                dismissDialog()
            } else {
                ToastUtil.show(getString(R.string.wish_select_gift))
            }
        }
    }

    /**
     * Stays -1 when no gift matches the wish, so no page range contains it and currentIndex keeps
     * 0.
     */
    private var selectIndex: Int = -1

    private fun configGiftData(): MutableList<List<Gift>> {
        val pages: MutableList<List<Gift>> = ArrayList<List<Gift>>()
        val gifts: List<Gift> = this.giftData
        var selectedGift: Gift? = null
        for (i in gifts.indices) {
            // The first gift whose id equals the wish's giftindex is marked, chosen, and its page
            // shown; with no wishData nothing is.
            if (wishData != null && wishData!!.giftindex == gifts[i].getGiftId()) {
                selectedGift = gifts[i]
                selectIndex = i
                break
            }
        }

        // Only the wished gift's flag and selectGift are set here; it has no selectView until the
        // user taps an item.
        if (selectedGift != null) {
            selectedGift.setSelect(true)
            selectGift = selectedGift
        }

        // Ceiling division: for example, 17 gifts give 17/8 + 1 = 3 pages, while 16 give exactly
        // 2.
        val pageCount: Int =
            if ((gifts.size % perPageSize == 0)) (gifts.size / perPageSize) else (gifts.size / perPageSize + 1)
        for (i in 0 until pageCount) {
            val from: Int = i * perPageSize
            // Equals from plus the smaller of the remaining count and 8; with 17 gifts, page 2
            // runs from 16 to 17.
            val to: Int = (perPageSize * i + (gifts.size - i * perPageSize).coerceAtMost(perPageSize))
            // The range includes to, so an index on a boundary such as 8 matches both page 0 and
            // page 1; the later assignment wins and selects page 1.
            if (selectIndex in from..to) {
                currentIndex = i
            }
            // subList returns views over gifts rather than copies, so each page shares Gift
            // objects with the source list.
            pages.add(gifts.subList(from, to))
        }

        return pages
    }

    private val giftData: List<Gift>
        get() {
            // Inside a VoiceActivity the list comes from GiftManager's display gifts; any other
            // host uses GiftBitmapLoader's gifts.
            val gifts: List<Gift> =
                if (this.context is VoiceActivity) GiftManager.getInstance()
                    .giftsForDisplay
                else GiftBitmapLoader.getInstance().gifts

            // Every read marks the first gift selected; an empty list marks none. onDismiss clears it.
            val first: Gift? = gifts.getOrNull(0)
            if (first != null) {
                first.setSelect(true)
                firstGift = first
            }

            return gifts
        }

    private fun initWishGiftAdapter(data: List<Gift>?): WishGiftAdapter {
        val adapter: WishGiftAdapter = WishGiftAdapter(data)
        adapter.setOnItemClickListener { clickedAdapter, itemView, position ->
            // The previous choice loses its mark, also the wished gift, which has no view of its own.
            selectView?.setBackgroundResource(0)
            selectGift?.setSelect(false)
            // position indexes only this page's data, which is the sublist given to the adapter,
            // not the full gift list.
            val gift: Gift = (clickedAdapter as WishGiftAdapter).data.get(position)
            gift.setSelect(true)
            selectGift = gift
            selectView = itemView
            itemView.setBackgroundResource(R.drawable.shape_wishgift_select)
        }

        return adapter
    }

    // Clears the flags so neither the chosen gift nor the first one stays marked after closing.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (selectGift != null) {
            selectGift!!.setSelect(false)
        }
        firstGift?.setSelect(false)
    }

    override fun contentView(): Int {
        return R.layout.dialog_wish_gift
    }

    override fun isShowBack(): Boolean {
        return true
    }
}
