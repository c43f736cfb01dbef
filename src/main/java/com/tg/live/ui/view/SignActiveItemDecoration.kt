/*
 * Draws connector lines between the number badges (active_num) of the visible rows of a
 * RecyclerView, tinted by whether each row's task reward has been received. onDraw joins the badge
 * centres of each pair of neighbouring visible rows, then, if the last visible row is clipped and
 * is not the adapter's final item, drops a vertical line from its badge to the bottom of the list.
 * Every draw goes through setPaintColor, which recolours the single shared Paint using
 * isActiveReceived on the adapter's data.
 */
package com.tg.live.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tg.live.ui.adapter.ActiveTaskAdapter
import com.tg.live.util.string.DensityUtil

class SignActiveItemDecoration(val adapter: ActiveTaskAdapter) : RecyclerView.ItemDecoration(){
    /**
     * One Paint serves every line and its colour is overwritten per segment, so setPaintColor must
     * run right before each drawLine.
     */
    private val mPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = DensityUtil.dp2px(1.5f)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val count = parent.adapter?.itemCount ?: 0
        //画连接线
        for (i in 0 until parent.childCount - 1) {
            val child1 = parent.getChildAt(i)
            val child2 = parent.getChildAt(i + 1)

            val numView1 = child1.findViewById<View?>(R.id.active_num)
            val numView2 = child2.findViewById<View?>(R.id.active_num)
            if (numView1 != null && numView2 != null) {
                // A segment takes the colour of its upper row, so the line between rows i and i+1
                // shows row i's reward state.
                setPaintColor(parent.getChildViewHolder(child1).layoutPosition)
                // Each endpoint is the badge centre in parent coordinates; e.g. child.left 0,
                // badge left 20 and width 30 give x = 35.
                c.drawLine(
                    (child1.left + numView1.left + (numView1.width / 2)).toFloat(),
                    (child1.top + numView1.top + (numView1.height / 2)).toFloat(),
                    (child2.left + numView2.left + (numView2.width / 2)).toFloat(),
                    (child2.top + numView2.top + (numView2.height / 2)).toFloat(),
                    mPaint,
                )
            }
        }
        //最后一个连接线
        val lastChild = parent.getChildAt(parent.childCount -1) ?: return
        val adapterPosition = parent.getChildAdapterPosition(lastChild)
        //如果是最后一个，则不绘制线
        if (adapterPosition == count -1) return
        val numView = lastChild.findViewById<View?>(R.id.active_num)
        //如果没找见，不绘制线
        if (numView == null) return
        // getLocalVisibleRect fills the rect with the on-screen part of the row, so a height
        // smaller than the row's means the row is cut off.
        val localRect = Rect().also {
            lastChild.getLocalVisibleRect(it)
        }
        //可见高度不完全的时才绘制线
        if (localRect.height() >= lastChild.height) return
        //最后一个被切掉才绘制线
        val startX = lastChild.left+ numView.left + (numView.width/2)
        val startY = lastChild.top+ numView.top + (numView.height/2)
        // The line runs to the list's bottom edge, leading toward rows that are not yet laid out.
        val bottom = parent.height
        setPaintColor(adapterPosition)
        c.drawLine(startX.toFloat(), startY.toFloat(), startX.toFloat(), bottom.toFloat(), mPaint)
    }

    /**
     * Received rows get the first colour and all other rows, including the header and out-of-range
     * positions, get the second.
     */
    private fun setPaintColor(position:Int){
        if (isActiveReceived(position)){
            mPaint.color = Color.parseColor("#F2C500")
        }else{
            mPaint.color = Color.parseColor("#66658C")
        }
    }

    /**
     * With three data items, positions 1 to 3 are checked, while positions 0 and 4 return false.
     */
    private fun isActiveReceived(position:Int):Boolean{
        // Position 0 is the header, so row p shows data[p - 1]; out-of-range positions count as
        // not received.
        return position > 0 && position <= adapter.data.size && adapter.data[position - 1].rewardstate != 0
    }
}
