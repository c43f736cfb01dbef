/*
 * Shows a gift-win barrage on top of BarrageWinLayout: updateInfo resolves the gift from
 * GiftManager and then from GiftBitmapLoader, shows its icon and picks a background, and
 * getContentWidth derives the row width from the text. updateInfo fills the inherited mBarrage and
 * awardBarrageView, and ivGift must already be bound by onFinishInflate when it runs.
 */
package com.tg.live.ui.view

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.qingli.roomLive.R
import com.tg.live.entity.Barrage
import com.tg.live.manager.GiftBitmapLoader
import com.tg.live.manager.GiftManager
import com.tg.live.util.string.DensityUtil
import com.tg.live.util.GuardIcons
import com.tg.live.util.ScreenUtil

/**
 * 礼物中奖的弹幕
 */
class BarrageGiftWinLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BarrageWinLayout(context, attrs, defStyleAttr) {

    lateinit var ivGift: PhotoView

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivGift = findViewById(R.id.iv_gift)
    }

    override fun updateInfo(barrage: Barrage?) {
        if (barrage == null) {
            return
        }
        mBarrage = barrage
        var gift = GiftManager.getInstance().findGift(barrage.giftId)
        if (gift == null) {
            gift = GiftBitmapLoader.getInstance().getGiftById(barrage.giftId)
        }
        // When neither source knows the gift, the icon is hidden and a generic win background is
        // used instead.
        if (gift == null) {
            ivGift.visibility = View.GONE
            awardBarrageView.setBackgroundResource(R.drawable.win_gift)
        } else {
            ivGift.visibility = View.VISIBLE
            ivGift.setImage(gift.hotIcon, DensityUtil.dpToPx(60), DensityUtil.dpToPx(60))
            awardBarrageView.setBackgroundResource(GuardIcons.winGiftIcon(barrage.fromLevel, gift.giftId))
        }
        // A non-zero bulletid overrides whichever background was chosen above.
        if (barrage.bulletid != 0) {
            awardBarrageView.setBackgroundResource(barrage.bulletid)
        }
        awardBarrageView.visibility = View.VISIBLE
        tv_award.text = barrage.content
    }

    override fun getContentWidth(): Float {
        val rect = Rect()
        val paint: TextPaint = tv_award.paint
        paint.getTextBounds(tv_award.text.toString(), 0, tv_award.text.toString().length, rect)
        // Text bound width plus 132dp, never less than 368dp; e.g. at 3 px per dp, 200px of text
        // gives 596px, which is under the 1104px floor, so 1104 is returned.
        var contentWidth = rect.width() + ScreenUtil.dpToPx(132f)
        val min = ScreenUtil.dpToPx(368f)
        if (contentWidth > min) {
            return contentWidth.toFloat()
        }
        contentWidth = min
        return contentWidth.toFloat()
    }

}
