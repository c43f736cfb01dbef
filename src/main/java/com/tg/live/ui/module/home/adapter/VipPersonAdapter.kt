/*
 * Feeds a RecyclerView of room users as person rows: a head image, a level icon, a grand-level
 * badge of up to three digit images, a nickname and a sex icon. It follows the same flow as the
 * car list. Lists are diffed by idx and shown fields, and rows are inflated by
 * VipPersonHolder.from. onBindViewHolder sets the binding data and images, and a row click posts
 * an EventShowCard carrying idx and user on the default EventBus.
 */
package com.tg.live.ui.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tg.live.databinding.VipPersonInfoItemBinding
import com.tg.live.entity.RoomUser
import com.tg.live.entity.event.EventShowCard
import com.tg.live.util.GuardIcons
import com.tg.live.util.LevelIcons
import org.greenrobot.eventbus.EventBus

open class VipPersonAdapter : ListAdapter<RoomUser, VipPersonAdapter.VipPersonHolder>(VIP_PERSON_DIFF) {
    
    companion object {
        private val VIP_PERSON_DIFF = object : DiffUtil.ItemCallback<RoomUser>() {
            // Identity is idx alone, so a changed user with the same idx is rebound in place
            // rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: RoomUser, newItem: RoomUser): Boolean {
                return oldItem.idx == newItem.idx
            }
            
            override fun areContentsTheSame(oldItem: RoomUser, newItem: RoomUser): Boolean {
                // As in VipCarAdapter, the fields the row shows are compared, so changes to them
                // under the same idx trigger a rebind.
                return oldItem.idx == newItem.idx && oldItem.photo == newItem.photo && oldItem.level == newItem.level
                        && oldItem.sex == newItem.sex && oldItem.grandLevel == newItem.grandLevel && oldItem.nickname == newItem.nickname
            }
        }
    }
    
    private fun initLevel(binding: VipPersonInfoItemBinding, user: RoomUser) {
        // The head view receives the short level, whether guardType equals 2, the photo and
        // headID; what it draws from them is decided inside that view.
        binding.ivVipPersonItemHead.bindHead(user.getnShortLevel(), user.guardType == 2, user.photo, user.headID)
        binding.ivVipPersonItemLevel.setImageResource(LevelIcons.levelIconRes(user.level, user.sex))
        
        val digitView1 = binding.tvVipPersonItemLevel1
        val digitView2 = binding.tvVipPersonItemLevel2
        val digitView3 = binding.tvVipPersonItemLevel3
        
        // A grand level of 0 is shown as level 1
        val grandLevel = if (user.grandLevel == 0) 1 else user.grandLevel
        binding.layoutVipPersonItemGrandLevel.setBackgroundResource(GuardIcons.grandLevelBackground(grandLevel))
        // Entry i of the digit list goes to view i+1, and unused views are set to GONE. A recycled
        // row that once showed three digits therefore drops its third when the new user needs only
        // one or two. A size outside 1..3 changes none of the three views.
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
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPersonHolder {
        return VipPersonHolder.from(parent)
    }
    
    /**
     * Everything the row shows is set on each call, because a recycled holder still carries the
     * previous user's images, text and listener.
     */
    override fun onBindViewHolder(holder: VipPersonHolder, position: Int) {
        val user = getItem(position)
        holder.bind(user)
        initLevel(holder.binding, user)
        holder.binding.tvVipPersonItemName.text = user.nickname
        holder.binding.root.setOnClickListener {
            val event = EventShowCard()
            event.idx = user.idx
            event.user = user
            EventBus.getDefault().post(event)
        }
        
        // Only sex 1 gets the boy icon; 0 or any other value gets the girl icon. Both branches set
        // an image, so no recycled icon survives a rebind.
        if (user.sex == 1) {
            holder.binding.ivVipPersonItemSex.setImageResource(R.drawable.icon_boy)
        } else {
            holder.binding.ivVipPersonItemSex.setImageResource(R.drawable.icon_girl)
        }
    }
    
    class VipPersonHolder(val binding: VipPersonInfoItemBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): VipPersonHolder {
                // The row is not attached here, since RecyclerView adds it to the parent itself.
                val binding = VipPersonInfoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return VipPersonHolder(binding)
            }
        }
        
        /**
         * setData stores the user in the layout's binding variable for any layout expressions that
         * read it.
         */
        fun bind(data: RoomUser) {
            binding.setData(data)
        }
    }
}
