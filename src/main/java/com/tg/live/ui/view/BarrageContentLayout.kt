/*
 * Shows one message barrage: updateInfo sets the row's background and text from a Barrage,
 * getContentWidth measures that row for the base barrage layout, and a click on the row passes the
 * last bound Barrage to onBarrageListener. onFinishInflate must run first, because the other
 * methods use the lateinit views it looks up.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.barrageview.BaseBarrageLayout
import com.tg.live.entity.Barrage
import com.tg.live.util.BarrageViewFactory
import com.tg.live.util.StringUtil

/**
 * 消息弹幕的View
 */
class BarrageContentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseBarrageLayout<Barrage>(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var tvContent: TextView
    private lateinit var awardBarrageView: LinearLayout

    /**
     * Last non-null barrage given to updateInfo; it stays null until then, so a click before any
     * binding passes null to the listener.
     */
    private var mBarrage: Barrage? = null

    var onBarrageListener: BarrageViewFactory.OnBarrageListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvContent = findViewById(R.id.tv_award)
        awardBarrageView = findViewById(R.id.rl_award)
        awardBarrageView.setOnClickListener(this)
    }

    override fun updateInfo(barrage: Barrage?) {
        if (barrage == null) {
            return
        }
        this.mBarrage = barrage
        if (barrage.bulletid != 0) {
            awardBarrageView.setBackgroundResource(barrage.bulletid)
        } else {
            awardBarrageView.setBackgroundResource(R.drawable.bg_translucent)//未知的类型给个
        }
        // The styled contentSpan is used only when content is empty, so plain content wins when
        // both are set.
        if (StringUtil.isEmpty(barrage.content)) {
            tvContent.text = barrage.contentSpan
        } else {
            tvContent.text = barrage.content
        }
    }

    override fun getContentWidth(): Float {
        // UNSPECIFIED on both axes measures the row at its natural size, not bounded by the
        // parent.
        awardBarrageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return awardBarrageView.measuredWidth.toFloat()
    }

    override fun onClick(view: View?) {
        onBarrageListener?.onAwardClick(mBarrage)
    }
}
