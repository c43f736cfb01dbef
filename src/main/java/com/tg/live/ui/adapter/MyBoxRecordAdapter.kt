/*
 * Binds the user's own box-open records. Each row shows the box kind with its open count, the
 * time, and a horizontal nested list of the record's packages. A null item leaves the row
 * unchanged.
 */
package com.tg.live.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qingli.roomLive.R
import com.tg.live.entity.BoxRecordInfo

/**
 * 我的记录
 */
class MyBoxRecordAdapter(mData: MutableList<BoxRecordInfo>) :
        BaseQuickAdapter<BoxRecordInfo, BaseViewHolder>(R.layout.item_my_box_record, mData) {
    override fun convert(holder: BaseViewHolder, item: BoxRecordInfo?) {
        bindBoxRecord(holder, item)
    }

    protected fun bindBoxRecord(helper: BaseViewHolder, info: BoxRecordInfo?) {
        info?.apply {
            // The divider is hidden only on the first row, so lines sit between records.
            helper.setVisible(R.id.item_box_line, helper.layoutPosition != 0)
            // blindboxtype 0 picks the ordinary label and any other value picks the advanced one.
            // Example: type 0 with opentimes 10 gives "普通盲盒10拆".
            helper.setText(R.id.item_box_win_name, if (info.blindboxtype == 0) "普通盲盒${info.opentimes}拆" else "高级盲盒${info.opentimes}拆")
            helper.setText(R.id.item_box_win_time, info.processedaddtime)
            // The nested adapter is rebuilt on each bind so recycled rows show the current
            // record's packagelist.
            helper.getView<RecyclerView>(R.id.item_box_pack_ry).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = BoxWinPackageAdapter(info.packagelist)
            }
        }
    }
}
