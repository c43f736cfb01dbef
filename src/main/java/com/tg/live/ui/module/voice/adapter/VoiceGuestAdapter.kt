/*
 * Binds voice-room seats to seat views and ranks the guest seats by cash. Each bind sizes the view
 * by position, shows the user and talking state, applies the shared cap flag and, when a child
 * listener is set, wires a click on the seat or boss icon. notifyAdapter recomputes the max and
 * min cash flags before redrawing every row.
 */
package com.tg.live.ui.module.voice.adapter

import android.view.View
import com.qingli.roomLive.R
import com.tg.live.base.BaseAdapter
import com.tg.live.databinding.RvGuestLayoutBinding
import com.tg.live.entity.VoiceSeatInfo
import com.tg.live.ui.view.VoiceTalkView
import com.tg.live.util.ScreenUtil
import com.tiange.album.OnItemClickListener

class VoiceGuestAdapter(private val seats: List<VoiceSeatInfo>) :
    BaseAdapter<VoiceSeatInfo, RvGuestLayoutBinding>(seats, R.layout.rv_guest_layout) {

    private var showCap: Boolean = false
    /**
     * Receives taps on the seat or boss icon; while null, binding attaches no click handlers.
     */
    private var listener: OnItemClickListener<VoiceSeatInfo>? = null


    fun getSeats(): List<VoiceSeatInfo> {
        return seats
    }

    /**
     * 点击item上其他view
     */
    fun setOnChildClickListener(onItemClickListener: OnItemClickListener<VoiceSeatInfo>) {
        this.listener = onItemClickListener
    }

    override fun onBindViewHolder(binding: RvGuestLayoutBinding, item: VoiceSeatInfo, position: Int) {
        val talkView = binding.vtGuest
        layoutTalkView(talkView, position)
        binding.vtGuest.bindUser(item.roomUser, position)
        // The talking state shows only for an unlocked, open user whose isTalk is set; otherwise
        // item.isTalking is ignored.
        if (item.roomUser.isLock || item.roomUser.isCloseTalk || !item.roomUser.isTalk) {
            binding.vtGuest.setTalking(false)
        } else {
            binding.vtGuest.setTalking(item.isTalking)
        }
        binding.vtGuest.setShowCap(showCap)
        if (listener == null) return
        val seat = binding.vtGuest.findViewById<View>(R.id.iv_seat)
        val boss = binding.vtGuest.findViewById<View>(R.id.iv_boss)
        // Only one icon gets a handler: the seat icon wins when both are visible, and neither gets
        // one when both are hidden.
        when {
            seat!=null&& seat.visibility == View.VISIBLE -> {
                seat.setOnClickListener{ onSeatClick(this,item, position,it) }
            }
            boss!=null&&boss.visibility == View.VISIBLE -> {
                boss.setOnClickListener { onBossClick(this,item, position,it) }
            }
        }
    }

    private fun onSeatClick(adapter: VoiceGuestAdapter, item: VoiceSeatInfo, position: Int,view: View) {
        listener!!.onItemClick(null,view, item, position)
    }

    private fun onBossClick(adapter: VoiceGuestAdapter, item: VoiceSeatInfo, position: Int,view:View) {
        listener!!.onItemClick(null,view, item, position)
    }

    /**
     * The first seat is drawn at 50dp and passes index 0; every other seat is 43dp and passes its
     * own position.
     */
    private fun layoutTalkView(talkView: VoiceTalkView, position: Int) {
        if (position == 0) {
            talkView.setSeatSize(ScreenUtil.dp2px(50f), ScreenUtil.dp2px(50f), 0)
        } else {
            talkView.setSeatSize(ScreenUtil.dp2px(43f), ScreenUtil.dp2px(43f), position)
        }
    }

    fun setShowCap(showCap: Boolean) {
        this.showCap = showCap
    }

    /**
     * Call this instead of notifyDataSetChanged after seat data changes, so the rows read fresh
     * isMax and isMin flags.
     */
    fun notifyAdapter() {
        markCashExtremes()
        notifyDataSetChanged()
    }

    /**
     * 标记除第一个座位外麦上用户中现金最多和最少的用户
     */
    private fun markCashExtremes() {
        for (s in seats) {
            s.roomUser.isMax = false
            s.roomUser.isMin = false
        }
        if (seats.size > 1) {
            // The first seat is never ranked, and seats whose user idx is 0 are left out too.
            val guestSeats: List<VoiceSeatInfo> = seats.subList(1, seats.size)
            val rankedSeats = guestSeats.filter { s -> s.roomUser.idx != 0 }
            if (rankedSeats.size > 1) {
                var maxSeat: VoiceSeatInfo? = null
                for (v in rankedSeats) {
                    // Strict less-than keeps the earliest seat on ties: cash 5, 0, 5 marks the
                    // first 5 as max.
                    if (maxSeat == null || maxSeat.roomUser.cash < v.roomUser.cash) {
                        maxSeat = v
                    }
                }
                maxSeat?.roomUser?.isMax = true
                val zeroCashSeats: List<VoiceSeatInfo> =
                    rankedSeats.filter { s -> s.roomUser.cash == 0 }
                // A min is marked only when fewer than two ranked seats have zero cash; with cash
                // 0, 0, 7 no seat gets isMin.
                if (zeroCashSeats.size < 2) {
                    var minSeat: VoiceSeatInfo? = null
                    for (v in rankedSeats) {
                        // The >= comparison picks the last of the tied lowest seats, so with cash
                        // 5, 5 one seat is max and the other min.
                        if (minSeat == null || minSeat.roomUser.cash >= v.roomUser.cash) {
                            minSeat = v
                        }
                    }
                    minSeat?.roomUser?.isMin = true
                }
            } else if (rankedSeats.size == 1) {
                val one = rankedSeats[0]
                one.roomUser?.isMax = true
            }
        }
    }

}
