/*
 * Shows one of two summary rows about the user's recharge status, filling shared text and icon
 * views from the VipManager singleton. bindData picks the branch, and each branch writes the same
 * title/money/day/icon views, so the last bind decides what is shown. Views are found through
 * getCachedView, which keeps each findViewById result in viewCache. clearCache drops those
 * entries, so the next bind looks every view up again.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.util.VipManager

class MeRechargeItemView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Maps a view id to the view found for it; only lookups that returned a view are stored.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        inflate(context, R.layout.view_me_recharge_item, this)
    }

    // 1 shows the VIP level, 2 shows the good-id state
    fun bindData(type: Int) {
        // Any other type value matches no branch, so the views keep whatever the previous bind put
        // in them.
        when (type) {
            1 -> bindVipInfo()
            2 -> bindGoodIdInfo()
        }
    }

    private fun bindVipInfo() {
        getCachedView<TextView>(R.id.v_me_recharge_day)!!.setBackgroundResource(R.drawable.bg_vip)
        val vipInfo = VipManager.getInstance().vipInfo
        getCachedView<TextView>(R.id.v_me_recharge_title)!!.text =
                context.getString(R.string.me_vip_tip1, VipManager.getInstance().levelName)
        // The full-level text is used only when both checks hold; for example nextLevel 39 with
        // needMoney 100 still shows the amount.
        if (vipInfo.nextLevel == 39 && vipInfo.needMoney == 0) {
            getCachedView<TextView>(R.id.v_me_recharge_money)!!.text = context.getString(R.string.me_full_level)
        } else {
            getCachedView<TextView>(R.id.v_me_recharge_money)!!.text =
                    context.getString(R.string.me_vip_tip2, vipInfo.needMoney)
        }
        getCachedView<TextView>(R.id.v_me_recharge_day)!!.text =
                context.getString(R.string.me_relegation_day, vipInfo.getnDay())
        getCachedView<PhotoView>(R.id.v_me_recharge_icon)!!.setImageResource(VipManager.getInstance().iconRes)
    }

    private fun bindGoodIdInfo() {
        getCachedView<TextView>(R.id.v_me_recharge_day)!!.setBackgroundResource(R.drawable.bg_vip)
        getCachedView<PhotoView>(R.id.v_me_recharge_icon)!!.setImageResource(R.drawable.me_good_icon)
        val goodIdInfo = VipManager.getInstance().goodIdInfo
        // A null goodIdInfo or iskeep 0 or 3 gives the fixed texts. iskeep 2 shows needamount and
        // dayoff. Every other iskeep value falls to the last branch, which shows the user's good
        // id from AppHolder.
        if (goodIdInfo == null || goodIdInfo.iskeep == 0 || goodIdInfo.iskeep == 3) {
            getCachedView<TextView>(R.id.v_me_recharge_money)!!.text =
                    context.getString(R.string.me_nogoodid_tip1) + "," + context.getString(R.string.me_nogoodid_tip2)
            getCachedView<TextView>(R.id.v_me_recharge_day)!!.text = context.getString(R.string.me_nogoodid_tip3)
        } else if (goodIdInfo.iskeep == 2) {
            getCachedView<TextView>(R.id.v_me_recharge_money)!!.text = context.getString(R.string.me_goodid_tip) + ", " +
                    context.getString(R.string.me_vip_tip2, goodIdInfo.needamount)
            getCachedView<TextView>(R.id.v_me_recharge_day)!!.text =
                    context.getString(R.string.me_relegation_day, goodIdInfo.dayoff)
        } else {
            getCachedView<TextView>(R.id.v_me_recharge_money)!!.text =
                    context.getString(R.string.me_nobgoodid_tip1) + ", " +
                    context.getString(R.string.me_nobgoodid_tip2, AppHolder.getInstance().userInfo.getGoodId())
            getCachedView<TextView>(R.id.v_me_recharge_day)!!.text = context.getString(R.string.me_nobgoodid_tip3)
        }
    }


    /**
     * Returns the cached view if there is one, otherwise calls findViewById and caches a non-null
     * result; an id with no view returns null, which the callers' !! turns into an exception.
     */
    private fun <T : View> getCachedView(id: Int): T? {
        var view = viewCache[id] as T?
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * After this, each id costs one findViewById again on its next lookup.
     */
    fun clearCache() {
        viewCache.clear()
    }
}
