/*
 * Binds a Barrage into an inflated win layout and reports the background view's natural width to
 * the barrage base class. The views are looked up once after inflation, and every later bind
 * reuses them.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.barrageview.BaseBarrageLayout
import com.tg.live.entity.Barrage

/**
 * Barrage item for win messages: the text (tv_award) on its background (rl_award). Subclasses
 * choose the background and picture for the kind of win.
 */
open class BarrageWinLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseBarrageLayout<Barrage>(context, attrs, defStyleAttr) {

    protected lateinit var awardBarrageView: View
    protected lateinit var tv_award: TextView
    protected var mBarrage: Barrage? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both ids must exist in the inflated layout, or the !! throws here; calling updateInfo
        // before inflation fails on the uninitialised lateinit fields.
        tv_award = findViewById<TextView>(R.id.tv_award)!!
        awardBarrageView = findViewById<View>(R.id.rl_award)!!
    }

    override fun updateInfo(barrage: Barrage?) {
        if (barrage == null) return
        mBarrage = barrage
        // A non-zero bulletid is taken as the background drawable; 0 uses the default win
        // background.
        awardBarrageView.setBackgroundResource(if (barrage.bulletid != 0) barrage.bulletid else R.drawable.win_gift)
        // Only a null content falls back to contentSpan; an empty string is shown as it is.
        tv_award.text = barrage.content ?: barrage.contentSpan
    }

    override fun getContentWidth(): Float {
        // Measuring with UNSPECIFIED gives the width the content asks for, not the width it has on
        // screen.
        awardBarrageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return awardBarrageView.measuredWidth.toFloat()
    }
}
