/*
 * Shows one activity-task row: a background, scrolling text, an icon and a state badge, all taken
 * from an ActivityTaskInfo. Position 0 shows the task's common reward and every other position its
 * luxurious one, while the badge reflects the reward state and the shared ActiveTaskState lock.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.qingli.roomLive.R
import com.tg.live.entity.ActivityTaskInfo
import com.tg.live.manager.ActiveTaskState

class ActiveItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_active_item, this)
    }

    /**
     * Redirects the background to the inner active_bg view instead of this layout, so the calls in
     * bindData restyle that child.
     */
    override fun setBackgroundResource(resid: Int) {
        findViewById<View>(R.id.active_bg).setBackgroundResource(resid)
    }

    fun bindData(info: ActivityTaskInfo?, position: Int) {
        info?.let {
            // Clears the badge first so a reused view keeps no stale icon when no state below
            // applies.
            findViewById<ImageView>(R.id.active_state).setImageResource(0)
            // Called before the strings, resource ids and pictures below are read.
            it.configActiveTaskInfo()
            if (position == 0) {
                setBackgroundResource(R.drawable.ic_active_cbg)
                findViewById<MarqueeText>(R.id.active_content).setText(it.getCommonStr(context).toString())
                // A nonzero bundled resource id takes precedence over the picture.
                if (it.commonResId != 0)
                    findViewById<PhotoView>(R.id.active_iv).setImageResource(it.commonResId)
                else
                    findViewById<PhotoView>(R.id.active_iv).setImage(it.commonPic)
                if (it.rewardstate == 2) {
                    findViewById<ImageView>(R.id.active_state).setImageResource(R.drawable.ic_active_ok)
                }
            } else {
                setBackgroundResource(R.drawable.ic_active_lbg)

                findViewById<MarqueeText>(R.id.active_content)
                    .setText(it.getluxuriousStr(context).toString())

                if (it.luxuriousResId != 0)
                    findViewById<PhotoView>(R.id.active_iv).setImageResource(it.luxuriousResId)
                else
                    findViewById<PhotoView>(R.id.active_iv).setImage(it.luxuriousPic)

                if (ActiveTaskState.getInstance().luxuriousStatus == 0) {
                    (findViewById<ImageView>(R.id.active_state)).setImageResource(R.drawable.ic_active_lock)
                }
            }
            // Checked after both branches, so state 3 shows the ok badge at any position and
            // replaces the lock icon.
            if (it.rewardstate == 3) {
                (findViewById<ImageView>(R.id.active_state)).setImageResource(R.drawable.ic_active_ok)
            }
        }

    }
}
