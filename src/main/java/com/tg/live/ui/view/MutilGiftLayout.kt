/*
 * Shows a row of gift icons, each a fixed square with an "x" count label, and places them by hand
 * once measured. updateGifts rebuilds the children and records how many there are; onMeasure reads
 * that count to pick a one-, two- or three-icon arrangement, and any other count keeps
 * FrameLayout's default placement.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.entity.Gift
import com.tg.live.manager.GiftBitmapLoader
import com.tg.live.util.string.DensityUtil

class MutilGiftLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by updateGifts and read by onMeasure to choose the arrangement.
     */
    private var giftSize = 0
    private val childWidth = DensityUtil.dp(38)
    fun updateGifts(gifts: List<Gift>) {
        // Clearing first makes each call replace the previous icons instead of adding to them.
        removeAllViews()
        giftSize = gifts.size
        for (gift in gifts) {
            addView(getGiftView(gift))
        }
    }

    private fun getGiftView(gift: Gift): View {
        val view = inflate(context, R.layout.view_quick_giftitem, null)
        val giftIcon = view.findViewById<ImageView>(R.id.iv_quickGift)
        giftIcon.setImageBitmap(GiftBitmapLoader.bitmapOf(GiftBitmapLoader.loader().fetch(gift)))

        //礼物数量
        val giftCount = view.findViewById<TextView>(R.id.tv_quickNum)
        // A gift with count 5 shows "x5".
        giftCount.text = "x" + gift.count
        view.layoutParams = LayoutParams(childWidth, childWidth)
        return view
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeight = measuredHeight
        val measuredWidth = measuredWidth
        // Vertical offset for the two-gift row, e.g. a measured height of 100 px gives pairTop = 40.
        val pairTop = measuredHeight / 2 - 10
        when (giftSize) {
            // A single gift is drawn at 65dp and centred horizontally; e.g. a measured width of
            // 300 px with 65dp at 130 px gives x = (300 - 130) / 2 = 85.
            1 -> {
                getChildAt(0)?.let { child ->
                    child.layoutParams.height = DensityUtil.dp(65)
                    child.layoutParams.width = DensityUtil.dp(65)
                    child.y = DensityUtil.dp(12).toFloat()
                    child.x = (measuredWidth - child.layoutParams.width) / 2f
                }
            }
            // Two gifts sit side by side, the second shifted right by one child width plus 5 px.
            2 -> {
                getChildAt(0)?.let { child ->
                    child.y = pairTop.toFloat()
                    child.x = 0f
                }
                getChildAt(1)?.let { child ->
                    child.y = pairTop.toFloat()
                    child.x = childWidth + 5f
                }
            }
            // Three gifts form a triangle: one centred on top, two side by side from halfway down.
            3 -> {
                getChildAt(0)?.let { child ->
                    child.y = 0f
                    child.x = (measuredWidth - childWidth) / 2f
                }
                getChildAt(1)?.let { child ->
                    child.y = measuredHeight / 2f
                    child.x = 0f
                }
                getChildAt(2)?.let { child ->
                    child.y = measuredHeight / 2f
                    child.x = childWidth + 5f
                }
            }
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun findCachedView(id: Int): View? {
        // A missing id makes findCachedView return null without storing anything, so it is looked
        // up again next time; found views stay cached until clearCache.
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    fun clearCache() {
        viewCache.clear()
    }

}
