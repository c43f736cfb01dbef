/*
 * Inflates the VIP user page and binds it to a VipUserFraModel fetched through
 * ViewModelProvider(this), so the model is scoped to this fragment and outlives view recreation.
 * The model is first set on the binding, then given the binding and a context to set itself up.
 * That init call repeats on the same model each time the view is rebuilt.
 */
package com.tg.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.qingli.roomLive.R
import com.tg.live.databinding.VipUserBinding
import com.tg.live.ui.module.home.login.VipUserFraModel

open class VipDialogUserFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val dataBinding: VipUserBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_user, group, false)
        //自动实现ViewMode
        val vipCenterModel = ViewModelProvider(this).get(VipUserFraModel::class.java)
        dataBinding.viewModel = vipCenterModel
        vipCenterModel.init(dataBinding, requireContext())
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
