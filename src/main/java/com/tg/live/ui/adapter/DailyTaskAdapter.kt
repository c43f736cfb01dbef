/*
 * Binds daily task rows, choosing one of two data-binding layouts per item: tasks whose smallType
 * is 23 get the sign-in row, with a seven-column sign grid, a progress bar and a sign button, and
 * all other tasks get the standard row, with an icon, texts, a state button and an optional event
 * counter. Clicks from both rows go to the single onChildClickListener. The sign-in row's handlers
 * read that property when clicked, while the standard row copies it into its binding each time it
 * is bound.
 */
package com.tg.live.ui.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qingli.roomLive.R
import com.tg.live.base.BindingRecyclerAdapter
import com.tg.live.base.OnItemChildClickListener
import com.tg.live.databinding.ItemTaskSignBinding
import com.tg.live.databinding.RoomTaskItemBinding
import com.tg.live.entity.mytask.Task

class DailyTaskAdapter(
    val context: Context,
    data: List<Task>
) : BindingRecyclerAdapter<Task>(data) {

    var onChildClickListener: OnItemChildClickListener? = null

    init {
        // Type 1 here must match the value getItemViewType returns for smallType 23, or sign-in
        // tasks would inflate the wrong layout.
        setViewType(1, R.layout.item_task_sign)
        setViewType(0, R.layout.room_task_item_layout)
    }

    override fun getItemViewType(position: Int): Int {
        // small type 23 is shown with the sign-in layout
        return if (data[position].smallType == 23) {
            1
        } else {
            super.getItemViewType(position)
        }
    }

    override fun bind(binding: ViewDataBinding, task: Task, position: Int) {
        val state = task.state
        when (binding) {
            is ItemTaskSignBinding -> {
                // A new seven-column layout manager and SignAdapter are created on every bind, so
                // a recycled row never keeps the previous task's sign grid.
                binding.signList.layoutManager = GridLayoutManager(context, 7)
                // States 2 and 0 disable the sign button; any other state enables it with the
                // sign-now label.
                binding.signButton.text = when (state) {
                    2 -> {
                        binding.signButton.isEnabled = false
                        "已签到"
                    }
                    0 -> {
                        binding.signButton.isEnabled = false
                        "未完成"
                    }
                    else -> {
                        binding.signButton.isEnabled = true
                        "立即签到"
                    }
                }

                // progress grows by 20 per step and is capped at 140 from step 7 on
                val progressValue = if (task.currentStep < 7) {
                    (task.currentStep - 1) * 20 + 10
                } else {
                    140
                }

                // Worked values: step 1 gives 10 and step 6 gives 110, and any step of 7 or more
                // jumps to 140; step 0 would give -10 and is clamped here to 0.
                binding.signProgress.progress = progressValue.coerceAtLeast(0)

                binding.signList.adapter = SignAdapter(task).apply {
                    // Clicks inside the sign grid report the grid's own item index, not this row's
                    // adapter position, to the same listener the sign button uses; the listener
                    // can tell them apart only by the view it receives.
                    setOnItemChildClickListener { adapter, view, index ->
                        dispatchChildClick(this@DailyTaskAdapter, adapter, view, index)
                    }
                }

                binding.signButton.setOnClickListener {
                    // position is the value captured when this row was bound, not re-read at click
                    // time.
                    dispatchViewClick(this@DailyTaskAdapter, position, it)
                }
            }

            is RoomTaskItemBinding -> {
                binding.taskIcon.setImage(task.picUrl)
                binding.taskIcon.setColorFilter(0)
                binding.taskName.text = task.szName
                binding.taskDetail.text = task.detailText

                when (state) {
                    0 -> {
                        binding.taskButton.text = "未完成"
                        binding.rewardText.visibility = View.GONE
                        binding.taskButton.setTextColor(context.resources.getColor(R.color.black_80))
                        binding.taskButton.setBackgroundResource(R.drawable.task_incomplete_button)
                    }

                    1 -> {
                        binding.taskButton.text = "领取"
                        binding.rewardText.visibility = View.GONE
                        binding.taskButton.setTextColor(context.resources.getColor(R.color.white_90))
                        binding.taskButton.setBackgroundResource(R.drawable.task_receive_button)
                    }

                    2 -> {
                        binding.taskButton.setTextColor(context.resources.getColor(R.color.grey_99))
                        binding.rewardText.visibility = View.VISIBLE
                        // In the claimed state the reward line stays visible even when no coins
                        // were rewarded, showing empty text instead of the coin string.
                        if (task.rewardedCoin > 0) {
                            binding.rewardText.text = context.resources.getString(
                                R.string.task_coin_get,
                                task.rewardedCoin
                            )
                        } else {
                            binding.rewardText.text = ""
                        }
                        binding.taskButton.text = "已领取"
                        binding.taskButton.setBackgroundResource(R.drawable.task_received_button)
                    }
                }

                binding.setVariable(7, task)
                binding.setVariable(11, position)
                binding.setVariable(1, onChildClickListener)

                // The counter shows only for anchor tasks with a non-zero eventCount; otherwise it
                // is hidden so a recycled row does not keep an old count.
                if (task.isAnchorTask && task.eventCount != 0) {
                    binding.eventProgress.visibility = View.VISIBLE
                    // pad the counter to at least 8 characters
                    val progressText =
                        "${task.currentEventCount}/${task.eventCount}".let {
                            if (it.length < 8) {
                                // For example "3/10" has four characters and gets four trailing
                                // spaces; text already eight characters or longer is left
                                // unchanged.
                                it + " ".repeat(8 - it.length)
                            } else {
                                it
                            }
                        }
                    binding.eventProgress.text = progressText
                } else {
                    binding.eventProgress.visibility = View.GONE
                }
            }
        }

        // Applies the variables set above immediately rather than on the next frame, so the row is
        // complete before it is drawn.
        binding.executePendingBindings()
    }

    companion object {
        private fun dispatchChildClick(
            owner: DailyTaskAdapter,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // The adapter argument is unused; only the view and index are forwarded.
            owner.onChildClickListener?.onClick(view, position)
        }

        private fun dispatchViewClick(
            owner: DailyTaskAdapter,
            position: Int,
            view: View
        ) {
            owner.onChildClickListener?.onClick(view, position)
        }
    }
}
