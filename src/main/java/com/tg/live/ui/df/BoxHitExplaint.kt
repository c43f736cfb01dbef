/*
 * Shows a centered dialog, 320 by 210 dp on a transparent background, whose text is
 * BoxDataSource's hit explanation; the close icon dismisses it.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.manager.BoxDataSource
import com.tg.live.util.string.DensityUtil
import com.tiange.base.BaseDialogFragment

class BoxHitExplaint : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_hit_explaint
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is read once when the view is created, so it is not refreshed while the dialog
        // stays open.
        requireView().findViewById<TextView>(R.id.hit_tv).text =
            BoxDataSource.get().getHitExplainText()
        requireView().findViewById<ImageView>(R.id.box_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        setWindowLayout(Gravity.CENTER, DensityUtil.dpToPx(320), DensityUtil.dpToPx(210))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
