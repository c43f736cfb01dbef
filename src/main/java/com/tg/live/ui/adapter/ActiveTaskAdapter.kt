/*
 * Binds activity task rows, each with common and luxury tiers drawn by ActiveItemView, a count,
 * and a state button. The button's label and enabled flag come from rewardstate. The tv_state
 * click is registered before the null check, so even an empty item forwards taps to the
 * child-click listener. The class is open for subclasses to extend.
 */
package com.tg.live.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qingli.roomLive.R
import com.tg.live.entity.ActivityTaskInfo
import com.tg.live.ui.view.ActiveItemView

open class ActiveTaskAdapter : BaseQuickAdapter<ActivityTaskInfo, BaseViewHolder>(R.layout.item_active_task) {
    override fun convert(helper: BaseViewHolder, item: ActivityTaskInfo?) {
        helper.addOnClickListener(R.id.tv_state)

        item?.let {

            // Both titles are first hidden, because recycled rows would otherwise keep them. They
            // are then shown only at layout position 1.
            helper.setGone(R.id.active_title, false)
            helper.setGone(R.id.active_task_title, false)
            if (helper.layoutPosition == 1) {
                helper.setVisible(R.id.active_title, true)
                helper.setVisible(R.id.active_task_title, true)

            }
            helper.getView<ActiveItemView>(R.id.active_common).bindData(it, 0)
            helper.getView<ActiveItemView>(R.id.active_luxury).bindData(it, 1)
            val tvNum = helper.getView<TextView>(R.id.active_num)
            // The count is drawn selected whenever rewardstate is non-zero; for example 0 leaves
            // it unselected and 2 selects it.
            tvNum.isSelected = it.rewardstate != 0
            tvNum.text = it.activitynum.toString()
            // Of the four handled states, only 3 disables the button. States 0, 1 and 2 stay
            // tappable with different labels.
            when (it.rewardstate) {
                0 -> {
                    helper.setEnabled(R.id.tv_state, true)
                    helper.setText(R.id.tv_state, "进行中")
                }
                1 -> {
                    helper.setEnabled(R.id.tv_state, true)
                    helper.setText(R.id.tv_state, "可领取")
                }
                2 -> {
                    helper.setEnabled(R.id.tv_state, true)
                    helper.setText(R.id.tv_state, "继续领取")
                }
                3 -> {
                    helper.setEnabled(R.id.tv_state, false)
                    helper.setText(R.id.tv_state, "已领取")
                }
            }

        }


    }
}
