package com.tg.live.util

import android.content.Context
import android.view.View
import com.tg.live.entity.Barrage
import com.tg.live.ui.view.BarrageTransferLayout

/**
 * Makes the view a barrage is shown with on the transfer-door track.
 */
class BarrageViewFactory {

    /** A tap on an award barrage. */
    interface OnBarrageListener {
        fun onAwardClick(barrage: Barrage?)
    }

    fun createView(context: Context, barrage: Barrage): View = BarrageTransferLayout(context)
}
