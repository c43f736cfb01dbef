/*
 * Renders one prize cell with an icon and a price label, bound either from a property id looked up
 * in PropertyManager or from a BoxGiftInfo. After binding, the cell is switched among three looks:
 * showSelectUIInTurning marks it selected with a 64dp icon and no count, showResultUI does the
 * same but shows the count as x followed by the number, and resetUI restores the unselected 50dp
 * look. Every method finds its child views by id in the view_item_box layout inflated at
 * construction.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qingli.roomLive.R
import com.tg.live.entity.BoxGiftInfo
import com.tg.live.entity.PropertyInfo
import com.tg.live.manager.PropertyManager
import com.tg.live.util.string.DensityUtil
import java.util.Locale

class BoxItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_item_box, this)
    }

    /**
     * If PropertyManager has no entry for giftId nothing is changed, so the cell keeps its
     * previous icon and label.
     */
    fun bindData(giftId: Int) {
        val info: PropertyInfo? = PropertyManager.getInstance().getPropertyById(giftId)
        if (info != null) {
            findViewById<PhotoView>(R.id.item_box_pic).setImage(info.icon)
            // Label rule: price 0 shows the name, under 100000 the full price followed by 金币,
            // otherwise the price in ten-thousands rounded by %.0f followed by w金币; e.g. 123456
            // gives 12.3456, shown as 12w金币, and 155000 gives 15.5, which rounds up to 16w金币.
            if (info.price == 0) {
                findViewById<TextView>(R.id.item_box_coin).text = "" + info.name
            }else if (info.price < 100000) {
                findViewById<TextView>(R.id.item_box_coin).text = (info.price.toString() + "金币")
            } else {
                val tenThousands: Float = info.price.toFloat() / 10000.0f
                // Locale.CHINA pins the number format so the output does not change with the
                // device locale.
                val rounded = String.format(Locale.CHINA, "%.0f", tenThousands)
                findViewById<TextView>(R.id.item_box_coin).text= rounded + "w金币"
            }
        }
    }

    /**
     * Same label rule as the id overload, read straight from the BoxGiftInfo, with no lookup that
     * can come back empty.
     */
    fun bindData(boxGift : BoxGiftInfo) {
        findViewById<PhotoView>(R.id.item_box_pic).setImage(boxGift.smallpic)
        if (boxGift.price == 0) {
            findViewById<TextView>(R.id.item_box_coin).text = "" + boxGift.name
        }else if (boxGift.price < 100000) {
            findViewById<TextView>(R.id.item_box_coin).text = (boxGift.price.toString() + "金币")
        } else {
            val tenThousands: Float = boxGift.price.toFloat() / 10000.0f
            val rounded = String.format(Locale.CHINA, "%.0f", tenThousands)
            findViewById<TextView>(R.id.item_box_coin).text= rounded + "w金币"
        }
    }

    fun showSelectUIInTurning() {
        findViewById<ConstraintLayout>(R.id.root).isSelected=true
        findViewById<ImageView>(R.id.item_box_noselect_bg).visibility= View.INVISIBLE
        findViewById<TextView>(R.id.item_box_num).visibility= View.GONE
        // Assigning the edited params back requests a new layout at 64dp; if the icon has no
        // params yet, its size is left as is.
        val layoutParams = findViewById<PhotoView>(R.id.item_box_pic).getLayoutParams()
        if (layoutParams != null) {
            layoutParams.width = DensityUtil.dpToPx(64)
            layoutParams.height = DensityUtil.dpToPx(64)
            findViewById<PhotoView>(R.id.item_box_pic).layoutParams = layoutParams
        }
    }

    /**
     * Same selected look as showSelectUIInTurning, plus the count shown as x and the number, e.g.
     * 3 gives x3.
     */
    fun showResultUI(num : Int) {
        findViewById<ConstraintLayout>(R.id.root).isSelected=true
        findViewById<ImageView>(R.id.item_box_noselect_bg).visibility= View.INVISIBLE
        findViewById<TextView>(R.id.item_box_num).visibility= View.VISIBLE
        findViewById<TextView>(R.id.item_box_num).text= ("x"+num)
        val layoutParams = findViewById<PhotoView>(R.id.item_box_pic).getLayoutParams()
        if (layoutParams != null) {
            layoutParams.width = DensityUtil.dpToPx(64)
            layoutParams.height = DensityUtil.dpToPx(64)
            findViewById<PhotoView>(R.id.item_box_pic).layoutParams = layoutParams
        }
    }

    fun resetUI() {
        // Only a selected cell is reset, undoing either selected look and shrinking the icon back
        // to 50dp; an unselected cell is left untouched.
        if (findViewById<ConstraintLayout>(R.id.root).isSelected){
            findViewById<ConstraintLayout>(R.id.root).isSelected=false
            findViewById<ImageView>(R.id.item_box_noselect_bg).visibility= View.VISIBLE
            findViewById<TextView>(R.id.item_box_num).visibility= View.GONE
            findViewById<TextView>(R.id.item_box_num).text= ""
            val layoutParams = findViewById<PhotoView>(R.id.item_box_pic).getLayoutParams()
            if (layoutParams != null) {
                layoutParams.width = DensityUtil.dpToPx(50)
                layoutParams.height = DensityUtil.dpToPx(50)
                findViewById<PhotoView>(R.id.item_box_pic).layoutParams = layoutParams
            }
        }
    }
}
