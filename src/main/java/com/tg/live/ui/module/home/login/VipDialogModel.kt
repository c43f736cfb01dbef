/*
 * Wires a two-page tab dialog to a FragmentPagerAdapter and fills the signed-in user's row from
 * AppHolder. init must run before anything reads binding, which stays unset until then.
 */
package com.tg.live.ui.module.home.login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModel
import com.tg.live.AppHolder
import com.tg.live.databinding.DialogVipOnlineBinding
import com.tg.live.ui.df.VipOnlineDialog
import com.tg.live.ui.fragment.VipDialogUserFragment
import com.tg.live.ui.fragment.VipDialogVipFragment
import com.tg.live.util.LevelIcons

/**
 * Model of the room's VIP dialog: two tabs (the VIPs and cars in the room, and all room users)
 * and the current user's own line at the bottom.
 */
open class VipDialogModel : ViewModel() {

    companion object {
        /**
         * Page count and tab titles both come from this array; getItem maps position 0 to the VIP
         * page and every other position to the user page.
         */
        val TITLES = arrayOf("贵宾", "在线用户")
    }

    lateinit var binding: DialogVipOnlineBinding
        private set

    fun init(binding: DialogVipOnlineBinding, dialog: VipOnlineDialog, fm: FragmentManager) {
        this.binding = binding
        // Only the visible page reaches RESUMED; the other page stops at STARTED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = TITLES.size
            override fun getItem(position: Int): Fragment =
                if (position == 0) VipDialogVipFragment() else VipDialogUserFragment()

            override fun getPageTitle(position: Int) = TITLES[position]
        }
        // Tab labels come from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Runs after binding is assigned above, which showMyInfo needs.
        showMyInfo()
    }

    private fun showMyInfo() {
        val user = AppHolder.getInstance().userInfo
        binding.myName.text = user.nick
        binding.myHead.setHeadFrame(user.headUrl)
        binding.myLevel.setGradeLevel(user.level, user.gradeLevel, 0)
        binding.sexIcon.setImageResource(LevelIcons.genderIconRes(user.sex))
    }
}
