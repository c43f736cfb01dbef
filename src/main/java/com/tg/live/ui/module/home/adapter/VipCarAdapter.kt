/*
 * Feeds a RecyclerView of room users, each row showing a car image, a level icon, a grand-level
 * badge of up to three digit images, and a nickname. Submitted lists are diffed by idx and shown
 * fields. onCreateViewHolder inflates a row through VipCarHolder.from. onBindViewHolder then sets
 * the binding's data, draws the images in initLevel, and sets a click that posts an EventShowCard
 * on the default EventBus.
 */
package com.tg.live.ui.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tg.live.databinding.VipCarInfoItemBinding
import com.tg.live.entity.RoomUser
import com.tg.live.entity.event.EventShowCard
import com.tg.live.util.GuardIcons
import com.tg.live.util.LevelIcons
import org.greenrobot.eventbus.EventBus

/**
 * The context is used only by Glide.with, which ties the car image loads to it.
 */
open class VipCarAdapter(var context: Context) : 
    ListAdapter<RoomUser, VipCarAdapter.VipCarHolder>(VIP_CAR_DIFF) {
    
    companion object {
        private val VIP_CAR_DIFF = object : DiffUtil.ItemCallback<RoomUser>() {
            override fun areItemsTheSame(oldItem: RoomUser, newItem: RoomUser): Boolean {
                // Identity is idx alone, so a user whose shown fields change keeps its row and is
                // rebound in place.
                return oldItem.idx == newItem.idx
            }
            
            // Contents are the fields the row shows, so a user whose car, level or name changes
            // under the same idx is rebound by a list diff.
            override fun areContentsTheSame(oldItem: RoomUser, newItem: RoomUser): Boolean {
                return oldItem.idx == newItem.idx && oldItem.carImg == newItem.carImg && oldItem.level == newItem.level
                        && oldItem.sex == newItem.sex && oldItem.grandLevel == newItem.grandLevel && oldItem.nickname == newItem.nickname
            }
        }
    }
    
    /**
     * Sets every image of the row from user. Rows are recycled, so each digit view a user does not
     * need is set to GONE rather than left as before.
     */
    private fun initLevel(binding: VipCarInfoItemBinding, user: RoomUser) {
        Glide.with(context).load(user.carImg).into(binding.ivVipCarItemCar)
        binding.ivVipCarItemLevel.setImageResource(LevelIcons.levelIconRes(user.level, user.sex))
        
        val digitView1 = binding.tvVipCarItemLevel1
        val digitView2 = binding.tvVipCarItemLevel2
        val digitView3 = binding.tvVipCarItemLevel3
        
        // A grand level of 0 is shown as level 1
        val grandLevel = if (user.grandLevel == 0) 1 else user.grandLevel
        binding.layoutVipCarItemGrandLevel.setBackgroundResource(GuardIcons.grandLevelBackground(grandLevel))
        // Entry i of the digit list goes to view i+1: for a two-entry result, views 1 and 2 show
        // and view 3 is hidden. A size outside 1..3 matches no branch, so the three views keep
        // whatever the row last showed.
        val digits = GuardIcons.splitDigitIcons(grandLevel)
        when (digits.size) {
            1 -> {
                digitView1.setImageResource(digits[0])
                digitView1.visibility = View.VISIBLE
                digitView2.visibility = View.GONE
                digitView3.visibility = View.GONE
            }
            2 -> {
                digitView1.setImageResource(digits[0])
                digitView1.visibility = View.VISIBLE
                digitView2.setImageResource(digits[1])
                digitView2.visibility = View.VISIBLE
                digitView3.visibility = View.GONE
            }
            3 -> {
                digitView1.setImageResource(digits[0])
                digitView1.visibility = View.VISIBLE
                digitView2.setImageResource(digits[1])
                digitView2.visibility = View.VISIBLE
                digitView3.setImageResource(digits[2])
                digitView3.visibility = View.VISIBLE
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipCarHolder {
        return VipCarHolder.from(parent)
    }
    
    /**
     * Runs for each shown position and again whenever the diff marks a row's contents changed, so
     * all row state is set here.
     */
    override fun onBindViewHolder(holder: VipCarHolder, position: Int) {
        val user = getItem(position)
        holder.bind(user)
        initLevel(holder.binding, user)
        holder.binding.tvVipCarItemName.text = user.nickname
        // The listener is replaced on each bind, so a click carries the user now at this row, not
        // one from an earlier bind of the recycled view.
        holder.binding.root.setOnClickListener {
            val event = EventShowCard()
            event.idx = user.idx
            event.user = user
            EventBus.getDefault().post(event)
        }
    }
    
    class VipCarHolder(val binding: VipCarInfoItemBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): VipCarHolder {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                val binding = VipCarInfoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return VipCarHolder(binding)
            }
        }
        
        /**
         * Stores the user in the layout's data variable for any layout expressions that read it.
         */
        fun bind(data: RoomUser) {
            binding.setData(data)
        }
    }
}
