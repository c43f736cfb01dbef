/*
 * Caps the list's measured width at the mwvMaxWidth attribute. During a mainly horizontal drag it
 * asks its parent not to intercept touches. onMeasure lets RecyclerView measure normally and then
 * trims only the width. onTouchEvent records the ACTION_DOWN point and compares each ACTION_MOVE
 * position with it.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import kotlin.math.abs

class MaxWidthRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /**
     * Holds pixels as returned by getDimension; any value of zero or below disables the cap.
     */
    private var maxWidth = -1f
    private var initialTouchX = 0
    private var initialTouchY = 0
    private var lastTouchX = 0
    private var lastTouchY = 0

    init {
        // 读取属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.maxWidthView)
        if (array != null) {
            // The default of -1 means no width cap.
            maxWidth = array.getDimension(R.styleable.maxWidthView_mwvMaxWidth, -1f)
            array.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Example: with maxWidth 300f and a measured width of 420, the view becomes 300 wide while
        // its measured height is kept.
        if (maxWidth > 0 && measuredWidth > maxWidth) {
            setMeasuredDimension(maxWidth.toInt(), measuredHeight)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // 首先调用 super，让 RecyclerView 处理触摸事件（例如滚动）
        val handled = super.onTouchEvent(e)

        // super has already handled scrolling; this block only adds a side effect and never
        // changes the returned value.
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 记录初始触摸坐标
                initialTouchX = (e.x + 0.5f).toInt()
                lastTouchX = initialTouchX
                // Adding 0.5 before toInt rounds non-negative coordinates to the nearest pixel.
                initialTouchY = (e.y + 0.5f).toInt()
                lastTouchY = initialTouchY
            }

            MotionEvent.ACTION_MOVE -> {
                val x = (e.x + 0.5f).toInt()
                val y = (e.y + 0.5f).toInt()

                // The offset is measured from the DOWN point, not the previous move; example: down
                // (100,100), move (60,90) gives dx 40 and dy 10, and 40 > 10.5, so the parent is
                // told not to intercept until the gesture ends.
                val dx = initialTouchX - x
                val dy = initialTouchY - y

                // 如果水平滑动距离大于垂直滑动距离（意图是左右滑动）
                if (abs(dx) > abs(dy) + 0.5) {
                    // 请求父视图不要拦截触摸事件
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        return handled // 返回 super 的结果
    }
}
