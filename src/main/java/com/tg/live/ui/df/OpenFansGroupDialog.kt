package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.util.ScreenUtil

open class OpenFansGroupDialog : BaseDialogFragment(){


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_open_fans_group, container, false)
        // Without a "content" argument, the layout's own text stays.
        arguments?.getString("content")?.let {
            view.findViewById<TextView>(R.id.tv_content_open_fans_group).text = it
        }
        view.findViewById<TextView>(R.id.tv_cancel_open_fans_group).setOnClickListener(::onCancelClicked)
        view.findViewById<TextView>(R.id.tv_sure_open_fans_group).setOnClickListener(::onSureClicked)
        return view
    }

    private fun onCancelClicked(view: View){
        dismissDialog()
    }

    private fun onSureClicked(view: View){
        // The callback runs before the dialog is dismissed.
        listener?.onSure()
        dismissDialog()
    }

    override fun onStart() {
        super.onStart()
        setWindowLayout(Gravity.CENTER, ScreenUtil.dp(226f), ScreenUtil.dp(199f))
        // Outside taps do not dismiss; the cancel and sure buttons close it.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {

        /**
         * Held in the companion, so it is shared by all instances and kept out of arguments. The
         * listener from the latest getInstance call is the one onSure reaches, until a dialog's
         * view is destroyed.
         */
        private var listener : OnFansGroupListener? = null

        fun getInstance(content: String, listener : OnFansGroupListener?) : OpenFansGroupDialog {
            val fansDialog =  OpenFansGroupDialog()
            val args = Bundle()
            args.putString("content", content)
            this.listener = listener
            fansDialog.arguments = args
            return fansDialog
        }
    }

    interface OnFansGroupListener {
        fun onSure()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The screen that passed itself as listener is not held past the dialog.
        listener = null
    }

}
