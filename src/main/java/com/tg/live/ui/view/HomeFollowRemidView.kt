/*
 * Shows a short tip counting followed streamers who are live, for 3 seconds, at most once per
 * signed-in user until the view is detached. showRemind decides what to do from isShowing,
 * isShowDone and the remembered user id. A user change resets state and shows the tip again, a
 * call while the tip is up only refreshes the count, and a call after it has finished does
 * nothing. The timed show runs as a main-thread coroutine held in mJob, so clearData can cancel
 * it.
 */
package com.tg.live.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFollowRemidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var currentUserId = 0

    init {
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.ic_follow_tip_bg)
        setTextColor(context.resources.getColor(R.color.white))
        setTextSize(11f)
        visibility = View.GONE
        // Remembered so showRemind can tell when a different user has signed in.
        currentUserId = AppHolder.getInstance().userId
    }

    //当前显示是否已经结束了
    private  var isShowDone = false
    private  var isShowing = false

    fun showRemind(followCount: Int) {
        if (AppHolder.getInstance() == null)
            return
        // Guests never see the tip.
        if (AppHolder.getInstance().isGuest) {
            this.visibility = View.GONE
            return
        }
        //用户变化时需要清数据
        if (currentUserId != AppHolder.getInstance().userId) {
            currentUserId = AppHolder.getInstance().userId
            clearData()
        } else {
            //如果当前有显示  又重新请求，直接更新数据
            if (isShowing) {
                setTextStr(followCount)
                return
            }
        }

        if (!isShowDone) {
            //说明是第一次
            mJob = GlobalScope.launch(Dispatchers.Main) {
                isShowing = true
                setTextStr(followCount)
                visibility = View.VISIBLE
                delay(3000)

                isShowDone = true
                isShowing = false
                visibility = View.GONE
            }
        }

    }

    private fun setTextStr(
        followCount: Int,
    ) {
        // For followCount 12 the text is 12个关注主播正在直播, and the span from 0 to 2 covers the digits,
        // making them dark red and bold.
        val string = SpannableString(followCount.toString() + "个关注主播正在直播")
        val countText = followCount.toString()
        string.setSpan(
            ForegroundColorSpan(Color.parseColor("#8A0808")), 0, countText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        string.setSpan(StyleSpan(Typeface.BOLD), 0, countText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text = string
    }

    private var mJob: Job? = null


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resets both flags and cancels a running tip, so a later attach can show it again.
        clearData()
    }

    private fun clearData() {
        isShowDone = false
        isShowing = false
        mJob?.cancel()
    }

    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    fun clearCachedViews() {
        cachedViews.clear()
    }

    fun getCachedView(viewId: Int): View? {
        return cachedViews.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

}
