/*
 * Shows a paging banner of intercepted gifts whose list is held by the InterceptGiftManager
 * singleton, which this view mirrors. showForGift adds an id, then builds the adapter on first use
 * or refreshes it on later calls. onGiftRemoved removes an id and hides the banner once the list
 * is empty. hide clears the whole list, and it also runs on detach. Pages get this view as their
 * GiftActionListener, and it forwards interceptions to interceptGiftListener. configureBanner sets
 * looping and the indicator from the current list size, so it is rerun after each change.
 */
package com.tg.live.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.entity.Gift
import com.tg.live.listener.GiftActionListener
import com.tg.live.manager.InterceptGiftManager
import com.tg.live.third.banner.InterceptGiftView
import com.tg.live.util.SpUtil
import com.tg.live.util.string.DensityUtil
import java.text.SimpleDateFormat
import java.util.Date

class InterceptGiftBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), GiftActionListener {

    /**
     * Resolved on first access rather than at construction, once child views exist.
     */
    private val interceptBanner: ConvenientBanner<Gift> by lazy { findViewById<ConvenientBanner<Gift>>(R.id.intercept_banner) }
    private val interceptTip: TextView by lazy { findViewById<TextView>(R.id.tv_intercept_tip) }
    var interceptGiftListener: GiftActionListener? = null

    fun showForGift(id: Int) {
        // When the manager rejects the id, nothing changes: visibility, the adapter and the tip
        // are all left alone.
        if (!InterceptGiftManager.getInstance().addGift(id)) {
            return
        }
        visibility = VISIBLE

        // The first call builds the pages from the manager's list; later calls only tell the
        // existing adapter to re-read its data.
        if (interceptBanner.viewPager.adapter == null) {
            interceptBanner.setPages(
                { InterceptGiftView(this@InterceptGiftBanner) },
                InterceptGiftManager.getInstance().getGiftList()
            )
        } else {
            interceptBanner.viewPager.adapter!!.notifyDataSetChanged()
        }
        configureBanner()

        showTipOnce()
    }

    // The tip is shown at most once per day, keyed by today's date
    private fun showTipOnce() {
        // The key is today's date formatted in the default style, so it changes each day; the
        // default of true means the first call on each day shows the tip for 1500 ms and stores
        // false for that day.
        val date = SimpleDateFormat.getDateInstance().format(Date(System.currentTimeMillis()))
        if (SpUtil.getBoolean(date, true)) {
            SpUtil.putBoolean(date, false)
            interceptTip.visibility = View.VISIBLE
            postDelayed({
                interceptTip.visibility = View.GONE
            }, 1500)
        }
    }

    private fun configureBanner() {
        interceptBanner.setPageIndicator(
            intArrayOf(
                R.drawable.shape_indicator_normal,
                R.drawable.shape_indicator_select
            )
        )
        // Example: with one gift there is no loop, no dots and no turning; with two or more gifts
        // the banner loops, shows dots and auto-turns every 3000 ms.
        if (InterceptGiftManager.getInstance().getGiftList().size <= 1) {
            interceptBanner.setCanLoop(false)
            interceptBanner.setPointViewVisible(false)
            interceptBanner.stopTurning()
        } else {
            interceptBanner.setCanLoop(true)
            interceptBanner.startTurning(3000L)
            interceptBanner.setPointViewVisible(true)
        }
    }

    fun onGiftRemoved(id: Int) {
        // The adapter is refreshed only when the manager reports a removal with a non-null result.
        if (InterceptGiftManager.getInstance().removeGift(id) != null) {
            interceptBanner.viewPager.adapter?.notifyDataSetChanged()
            configureBanner()
        }
        // This is checked even when nothing was removed, so the banner hides whenever the list is
        // empty.
        if (InterceptGiftManager.getInstance().getGiftList().size == 0) {
            visibility = GONE
        }
    }

    fun hide() {
        InterceptGiftManager.getInstance().clear()
        visibility = View.GONE
        // The notify comes after clearing, so the adapter sees the empty list.
        interceptBanner.viewPager.adapter?.notifyDataSetChanged()
        interceptBanner.stopTurning()
    }

    override fun onGiftIntercepted(gift: Gift?) {
        // A null gift is ignored; a real one hides the tip before being forwarded.
        gift?.run {
            interceptTip.visibility = View.GONE
            interceptGiftListener?.onGiftIntercepted(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching clears the shared manager list, so the next showForGift starts from an empty
        // list.
        hide()
    }

    fun animateBottomMargin(show: Boolean) {
        // When shown, the target is 312 dp converted to pixels; otherwise the value 30 is used as
        // it stands.
        val bottomMargin = if (show) DensityUtil.dp2px(312) else 30
        val viewParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // No animation starts when the margin is already at the target; otherwise the margin moves
        // linearly over 2000 ms.
        if (bottomMargin != viewParams.bottomMargin) {
            ValueAnimator.ofInt(viewParams.bottomMargin, bottomMargin).also {
                it.addUpdateListener { anim ->
                    setBottomMarginFromAnimator(
                        viewParams,
                        anim
                    )
                }
                it.duration = 2000
                it.interpolator = LinearInterpolator()
                it.start()
            }


        }
    }

    private fun setBottomMarginFromAnimator(
        viewParams: ViewGroup.MarginLayoutParams,
        animation: ValueAnimator
    ) {
        // Reassigning layoutParams triggers a new layout, so each animation frame's margin
        // actually takes effect.
        viewParams.bottomMargin = animation.animatedValue as Int
        layoutParams = viewParams
    }
}
