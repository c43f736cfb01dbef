package com.tg.live.ui.module.home.login

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.tg.live.databinding.VipVipBinding
import com.tg.live.entity.VoiceRoom
import com.tg.live.ui.module.home.adapter.VipCarAdapter
import com.tg.live.ui.module.home.adapter.VipPersonAdapter

/**
 * Model of the VIP tab: the first title lists the VIP users in the room, the second the users who
 * came in with a car.
 */
open class VipFraModel : ViewModel() {
    private lateinit var binding: VipVipBinding
    private val personAdapter = VipPersonAdapter()
    private var carAdapter: VipCarAdapter? = null

    fun init(binding: VipVipBinding, context: Context) {
        this.binding = binding
        binding.userList.layoutManager = LinearLayoutManager(context)
        binding.userList.adapter = personAdapter
        carAdapter = VipCarAdapter(context)
        binding.carList.layoutManager = LinearLayoutManager(context)
        binding.carList.adapter = carAdapter
        val users = VoiceRoom.getInstance().roomUsers
        // VIPs are the levels LevelIcons.vipTitleRes names above "普通用户" (level 11 and up)
        personAdapter.submitList(users.filter { it.level >= 11 })
        carAdapter?.submitList(users.filter { !it.carImg.isNullOrEmpty() })
        showList(true)
    }

    /** The two titles switch between the VIP list and the car list. */
    fun handleClick(view: View) {
        showList(view === binding.textFirst)
    }

    private fun showList(vips: Boolean) {
        binding.userList.visibility = if (vips) View.VISIBLE else View.GONE
        binding.carLayout.visibility = if (vips) View.GONE else View.VISIBLE
        binding.textFirst.isSelected = vips
        binding.textSecond.isSelected = !vips
    }
}
