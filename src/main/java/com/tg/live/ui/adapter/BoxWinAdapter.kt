/*
 * Binds winner records into list rows through bindBoxWin. Only items that are BoxWinsInfo get the
 * time, avatar, name and a horizontal nested list of packages. Any other BoxRecordInfo, or null,
 * leaves the recycled row's views unchanged.
 */
package com.tg.live.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qingli.roomLive.R
import com.tg.live.entity.BoxRecordInfo
import com.tg.live.entity.BoxWinsInfo
import com.tg.live.ui.view.PhotoView

/**
 * 中奖
 */
class BoxWinAdapter(mData: MutableList<out BoxRecordInfo>) :
        BaseQuickAdapter<BoxRecordInfo, BaseViewHolder>(R.layout.item_box_wins, mData) {
    override fun convert(holder: BaseViewHolder, item: BoxRecordInfo?) {
        bindBoxWin(holder, item)
    }

    protected fun bindBoxWin(helper: BaseViewHolder, info: BoxRecordInfo?) {
        info?.apply {
            if (info is BoxWinsInfo) {
                // The divider is hidden only on the first row, so lines appear between rows but
                // not above the list.
                helper.setVisible(R.id.item_box_line, helper.layoutPosition != 0)
                helper.setText(R.id.item_box_win_time, processedaddtime)
                helper.getView<PhotoView>(R.id.item_box_win_iv).apply {
                    setImage(info.myphoto)
                }
                helper.setText(R.id.item_box_win_name, info.myname)
                // A new layout manager and BoxWinPackageAdapter are set on every bind. This way a
                // recycled row shows this item's packagelist, not the packages from the item it
                // showed before.
                helper.getView<RecyclerView>(R.id.item_box_pack_ry).apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = BoxWinPackageAdapter(packagelist)
                }
            }
        }
    }
}
