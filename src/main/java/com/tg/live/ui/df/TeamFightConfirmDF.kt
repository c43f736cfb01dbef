/*
 * A yes/no dialog for switching team-fight mode. newInstance puts the current on/off state in the
 * arguments, and onViewCreated reads it back to pick the button label and the question text.
 * Cancel only calls closeDialog. Confirm first runs the optional confirm callback and then closes,
 * so the caller should set confirm before the user can tap. onStart centers the window at 275dp
 * wide, with its height wrapping the content.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.qingli.roomLive.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.util.ScreenUtil

class TeamFightConfirmDF : BaseDialogFragment() {
    // 点击确定事件实现接口
    var confirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_teamfight_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.tv_cancel).setOnClickListener { closeDialog() }
        // Needs the flag set by newInstance, because the non-null Boolean cast fails without it.
        // For example, true labels the button "关闭" and asks whether to turn the mode off.
        val teamOpen =arguments?.getSerializable(TAG_KEY) as Boolean
        if (teamOpen){
            requireView().findViewById<AppCompatButton>(R.id.tv_confirm).text = "关闭"
            requireView().findViewById<TextView>(R.id.tvContent).text = "是否关闭团战模式？"
        }else{
            requireView().findViewById<AppCompatButton>(R.id.tv_confirm).text = "开启"
            requireView().findViewById<TextView>(R.id.tvContent).text = "是否开启团战模式？"
        }
        // The callback runs before closeDialog, so it still sees the dialog attached.
        requireView().findViewById<AppCompatButton>(R.id.tv_confirm).setOnClickListener {
            confirm?.invoke()
            closeDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        val width = ScreenUtil.dp2px(275F)
        setWindowLayout(Gravity.CENTER, width, WindowManager.LayoutParams.WRAP_CONTENT)
    }


    companion object {
        private const val TAG_KEY = "Tag"

        @JvmStatic
        fun newInstance(isOpen: Boolean): TeamFightConfirmDF {
            val fragment = TeamFightConfirmDF()
            val args = Bundle()
            args.putSerializable(TAG_KEY, isOpen)
            fragment.arguments = args
            return fragment
        }
    }
}
