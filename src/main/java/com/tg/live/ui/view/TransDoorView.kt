package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.qingli.roomLive.R
import com.tg.live.entity.Barrage
import com.tg.live.util.BarrageViewFactory

/**
 * Shows queued transfer messages one at a time. The message on screen is always transMsgList[0]
 * until it is removed.
 */
class TransDoorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val transMsgList: MutableList<Barrage> = mutableListOf()
    private var currentDisplayView: View? = null

    var isShowing = false
    lateinit var barrageViewFactory: BarrageViewFactory

    fun putTransDoorMsg(barrage: Barrage) {
        transMsgList.add(barrage)
        if (!isShowing) {
            iteratingMsg()
        }
    }

    // Shows the next message, then repeats every 10 seconds while messages remain
    private fun iteratingMsg() {
        // Drops any pending tick so only one timed loop runs. The view must be attached, because
        // handler is null otherwise.
        handler.removeCallbacksAndMessages(null)
        handler.post(object : Runnable {
            override fun run() {
                removeOldTransDoor()
                showTransDoor()
                if (transMsgList.isNotEmpty()) {
                    this@TransDoorView.postDelayed(this, 10000)
                }
            }
        })
    }

    private fun removeOldTransDoor() {
        if (currentDisplayView == null) {
            return
        }
        // The displayed view belongs to the head of the queue, so removing the view also drops
        // that message.
        if (transMsgList.isNotEmpty()) {
            transMsgList.removeAt(0)
        }
        val oldView = currentDisplayView
        currentDisplayView = null
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_left_out)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Cleared when the exit starts, so a message queued during the animation restarts
                // the cycle at once.
                isShowing = false
            }

            override fun onAnimationEnd(animation: Animation) {
                // Posted so the view is not removed from inside its own animation callback.
                post { removeView(oldView) }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        oldView?.startAnimation(anim)
    }

    private fun showTransDoor() {
        if (transMsgList.isNotEmpty()) {
            val barrage = transMsgList[0]
            val layout = barrageViewFactory.createView(context, barrage) as BarrageTransferLayout
            layout.bindBarrage(barrage)
            // Closing a message removes it and shows the next one at once instead of waiting for
            // the 10-second tick.
            layout.setCancelListener {
                removeOldTransDoor()
                iteratingMsg()
            }
            addView(layout)
            currentDisplayView = layout
            isShowing = true
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    fun clearCache() {
        viewCache.clear()
    }
}
