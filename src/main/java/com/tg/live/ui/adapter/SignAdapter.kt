/*
 * Shows a seven-day sign-in strip with fixed reward labels and marks days as signed by comparing
 * each row's position with the task's currentStep and state. Day 7, at position 6, gets the box
 * image and is the only row that registers a child click. Every bind first resets the image, the
 * click handler and the styling, because holders are recycled.
 */
package com.tg.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qingli.roomLive.R
import com.tg.live.entity.mytask.Task
import android.view.View

class SignAdapter(private val signTask: Task) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sign) {

    /**
     * Seven labels fill mData at construction, so the strip always has seven rows and index 6 is
     * the box day.
     */
    init {
        mData.add("100币")
        mData.add("120币")
        mData.add("150币")
        mData.add("180币")
        mData.add("200币")
        mData.add("300币")
        mData.add("神秘大礼")
    }

    override fun convert(holder: BaseViewHolder?, item: String?) {
        bindSignItem(holder, item)
    }

    protected fun bindSignItem(holder: BaseViewHolder?, label: String?) {
        holder?.apply {
            setText(R.id.item_sign_day, "第${layoutPosition + 1}天")
            setText(R.id.item_sign_money, label.toString())
            setImageResource(R.id.item_sign_iv, R.drawable.selector_sign_state)
            // The listener is cleared before the position-6 check, so a holder recycled from the
            // day-7 row loses its click handler.
            getView<View>(R.id.item_sign_iv).setOnClickListener(null)
            if (layoutPosition == 6) {
                setImageResource(R.id.item_sign_iv, R.drawable.selector_sign_box_state)
                addOnClickListener(R.id.item_sign_iv)
            }

            signTask.apply {
                // Positions below currentStep count as signed. Example: currentStep 3 marks
                // positions 0, 1 and 2 as selected.
                if (layoutPosition < currentStep) {
                    setGone(R.id.item_sign_ok, true)
                    getView<View>(R.id.item_sign_can).run {
                        background = null
                    }
                    // On signed days item_sign_ok is hidden, except on the latest one (position
                    // currentStep - 1) when state is not 2. That day shows it together with the
                    // ic_sign_can background.
                    if (2 != state && layoutPosition + 1 == currentStep) {
                        setGone(R.id.item_sign_ok, false)
                        setBackgroundRes(R.id.item_sign_can, R.drawable.ic_sign_can)
                    }
                    itemView.isSelected = true
                } else {
                    // Unsigned days show item_sign_ok, clear the background and deselect the row,
                    // which drops any signed styling left by a recycled holder.
                    setGone(R.id.item_sign_ok, false)
                    getView<View>(R.id.item_sign_can).run {
                        background = null
                    }
                    itemView.isSelected = false
                }
            }
        }
    }
}
