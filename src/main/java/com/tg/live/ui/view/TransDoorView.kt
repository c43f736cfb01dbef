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
    private var tick: Runnable? = null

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
        // Drops any pending tick so only one timed loop runs; other views' posts on the window's
        // handler stay. The view must be attached, because handler is null otherwise.
        removeCallbacks(tick)
        handler.post(object : Runnable {
            override fun run() {
                removeOldTransDoor()
                showTransDoor()
                if (transMsgList.isNotEmpty()) {
                    this@TransDoorView.postDelayed(this, 10000)
                }
            }
        }.also { tick = it })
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
        // Cleared now, not when the exit starts a frame later, so a message shown meanwhile
        // counts as showing; with none left, a message queued next restarts the cycle at once.
        isShowing = false
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_left_out)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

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
