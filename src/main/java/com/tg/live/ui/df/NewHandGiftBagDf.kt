/*
 * Shows a full-screen first-login gift dialog that the user can leave only through its two
 * buttons. It clears the per-user display flag as soon as its view is created.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.util.SpUtil
import com.tiange.page.base.BaseDialogFragment

/**
 * 新人首次登陆礼包
 */
class NewHandGiftBagDf : BaseDialogFragment() , View.OnClickListener{
    override fun getLayoutId(): Int {
        return R.layout.dialog_new_hand_gift
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog, so only the two buttons
        // close it.
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0.6f)
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(this)
        requireView().findViewById<View>(R.id.goOpenBag).setOnClickListener(this)
        //一次都不再显示了
        SpUtil.put("new_show_df" + AppHolder.getInstance().userId,false)
    }

    override fun onStart() {
        super.onStart()
        setWindowLayout(Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The close and goOpenBag buttons both reach this method, so both simply dismiss the dialog.
     */
    override fun onClick(v: View) {
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
