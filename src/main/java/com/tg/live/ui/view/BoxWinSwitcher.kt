/*
 * Rotates a one-line announcement of box-opening wins through two TextView children, sliding each
 * new line in from the bottom. Entries sit in a synchronized list. startInternal renders the entry
 * at currentPos into the hidden child and calls showNext. The in-animation's end listener then
 * posts startInternal again after 2000 ms, so the cycle repeats while isRunning holds.
 * startWithNewList and addAndStart begin the cycle; stop clears the list, detaches both animation
 * listeners and drops pending posts, and detaching from the window calls stop unless isAutoStop is
 * false.
 */
package com.tg.live.ui.view

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewSwitcher
import com.qingli.roomLive.R
import com.tg.live.entity.BoxOpenData
import java.util.ArrayList
import java.util.Collections

class BoxWinSwitcher : ViewSwitcher {

    /**
     * Index of the next entry to show; startInternal wraps it back to 0 once it reaches the list
     * size.
     */
    private var currentPos = 0
    private val TAG = "BoxWinSwitcher"
    var isRunning = false
        private set

    /**
     * 是否自动停止动画
     */
    var isAutoStop = true

    /**
     * Created on first access and synchronized; index 0 always holds the most recently added
     * entry.
     */
    private val mDataDelegate = lazy { Collections.synchronizedList(ArrayList<BoxOpenData>()) }
    private val mData: MutableList<BoxOpenData> by mDataDelegate

    /**
     * Created on first use, so it binds to the Looper of the thread that first touches it.
     */
    private val mHandlerDelegate = lazy { Handler() }
    private val mHandler: Handler by mHandlerDelegate

    constructor(context: Context?) : super(context) {
        setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_box_bottom_in))
        setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_box_top_out))
        // Supplies the two children that ViewSwitcher alternates between; each is inflated without
        // attaching so ViewSwitcher itself can add it.
        setFactory {
            LayoutInflater.from(this.context).inflate(R.layout.view_box_win_switcher_tv, this, false)
        }
        // Clips the sliding text to this view's bounds so lines entering and leaving are not drawn
        // outside it.
        setClipChildren(true)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            clipToOutline = true
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_box_bottom_in))
        setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_box_top_out))
        setFactory {
            LayoutInflater.from(this.context).inflate(R.layout.view_box_win_switcher_tv, this, false)
        }
        setClipChildren(true)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            clipToOutline = true
        }
    }

    fun addAndStart(boxWin: BoxOpenData) {
        // The newest win goes to the front and currentPos is reset, so it is the next line shown;
        // if a cycle is already running, the pending tick picks it up instead of a second cycle
        // starting.
        mData.add(0, boxWin)
        currentPos = 0
        if (!isRunning) {
            isRunning = true
            startInternal()
        }
    }

    fun startWithNewList(newData: List<BoxOpenData>) {
        //先停止再启动，否则会导致数据被清空
        stop()
        mData.addAll(newData)
        isRunning = true
        // stop removed this listener, so it is reattached here; without it the first line would
        // appear but the rotation would not continue.
        setInAnimationListener()
        startInternal()
    }

    private fun setInAnimationListener() {
        inAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                if (isRunning) {
                    // Each completed slide-in schedules the next entry 2000 ms later; stop drops
                    // these posts through removeCallbacksAndMessages.
                    mHandler.postDelayed({ startInternal() }, 2000)
                }
            }
        })
    }

    private fun startInternal() {
        if (!isRunning) return
        if (mData.size > 0) {
            // With 3 entries, positions 0, 1 and 2 are shown, then currentPos 3 resets to 0. An
            // empty list shows nothing, and because no slide runs, no further tick is scheduled.
            if (currentPos >= mData.size) {
                currentPos = 0
            }
            setBoxWinUI(mData[currentPos])
            currentPos++
        }
    }

    private fun setBoxWinUI(data: BoxOpenData?) {
        // nextView is the child currently hidden, so its text is set before showNext slides it in.
        val textView = nextView as TextView
        if (null == data) {
            textView.text = ""
        } else {
            val ss = SpannableStringBuilder()
            ss.append("恭喜")
            if (data.isMy) {
                val nameStart = ss.length
                ss.append(" 您")
                ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.ffff47)), nameStart, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                val nameStart = ss.length
                ss.append(data.username)
                ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.ffff47)), nameStart, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            ss.append("在")
            val boxStart = ss.length
            ss.append("【")
            // blindboxtype 0 reads as the ordinary box and any other value as the advanced one;
            // with type 1 and opentimes 10 the highlighted part reads 【高级10连拆】.
            ss.append(if (data.blindboxtype == 0) "普通" else "高级")
            ss.append("${data.opentimes}连拆】")
            ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.ffff47)), boxStart, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.append("中奖得了").append(" ")
            val prizeStart = ss.length
            ss.append(data.propDes.toString())
            ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.ffff47)), prizeStart, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = ss
        }

        // Runs the in and out animations; the in-animation's end callback drives the next tick.
        showNext()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isAutoStop) {
            stop()
        }
    }

    fun stop() {
        isRunning = false
        mData.clear()
        currentPos = 0
        // Listeners are removed before cancel so that cancelling does not fire onAnimationEnd and
        // post another tick.
        inAnimation.setAnimationListener(null)
        outAnimation.setAnimationListener(null)
        inAnimation.cancel()
        outAnimation.cancel()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Never grow wider than the background's intrinsic width.
        val background = background
        if (background != null) {
            val bgWidth = background.intrinsicWidth
            // Example: a measured width of 500 px against a background 300 px wide leaves a width
            // of 300, with the height unchanged.
            if (measuredWidth > bgWidth) {
                setMeasuredDimension(bgWidth, measuredHeight)
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    private val cachedViews: MutableMap<Int, View> = mutableMapOf()
    fun getCachedView(viewId: Int): View? {
        // A found view is cached until clearCachedViews. When findViewById returns null, the
        // non-local return exits with null and nothing is stored, so the lookup is tried again on
        // the next call.
        return cachedViews.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }


}
