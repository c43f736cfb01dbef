/*
 * Shows a bottom-sheet dialog whose layout is bound to a VipDialogModel scoped to this fragment.
 * The model gets the binding, the fragment and the child fragment manager, so it can drive the
 * view and open further dialogs. While its view exists, the dialog listens on the default EventBus
 * and closes itself when any EventSeat is posted.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.qingli.roomLive.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.databinding.DialogVipOnlineBinding
import com.tg.live.entity.event.EventSeat
import com.tg.live.ui.module.home.login.VipDialogModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class VipOnlineDialog : BaseDialogFragment() {

    lateinit var binding : DialogVipOnlineBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_vip_online, container, false)
        val viewModel = ViewModelProvider(this).get(VipDialogModel::class.java)
        binding.viewModel = viewModel
        viewModel.init(binding, this, childFragmentManager)
        // Registration happens with each new view and is undone in onDestroyView, so the
        // subscription lasts only as long as the view.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    override fun onStart() {
        super.onStart()
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.apply {
            val defaultDisplay = window?.windowManager?.defaultDisplay
            if (defaultDisplay != null) {
                // bottom sheet taking 70% of the screen height
                val height = (defaultDisplay.height * 0.7)
                // Example: a 2000 px tall display gives a 1400 px window. The width fills the
                // parent and R.style.bottomEnter is passed as the style.
                setWindowStyle(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, height.toInt(), R.style.bottomEnter)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventSeat) {
        dismiss()
    }
}
