/*
 * Lists saved login accounts and marks the row whose userid equals the current user id. While
 * delete mode is on, every other row also gets a delete button. changeShowDeleteState flips the
 * mode and rebinds all rows, and convert reads isShowDelete each time it binds. Delete taps reach
 * the adapter's child-click listener only because addOnClickListener is called for those rows.
 */
package com.tg.live.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.LoginAccountInfo
import com.tg.live.ui.view.PhotoView

class AccoutManagerAdapter(mData: MutableList<LoginAccountInfo>) : BaseQuickAdapter<LoginAccountInfo, BaseViewHolder>(
        R.layout.item_accout_manager, mData) {

    override fun convert(helper: BaseViewHolder, item: LoginAccountInfo?) {
        item?.let {
            helper.setText(R.id.item_accout_name, item.name)
            helper.setText(R.id.item_accout_idx, item.userid.toString())
            helper.getView<PhotoView>(R.id.item_accout_head).setImage(item.headUrl)
            // Rows are recycled, so the delete button is reset to hidden with no listener before
            // deciding. Without this, a reused row for the current account could keep a visible,
            // clickable delete button.
            helper.getView<TextView>(R.id.item_accout_delect).setOnClickListener(null)
            helper.setVisible(R.id.item_accout_delect, false)
            if (item.userid == AppHolder.getInstance().getUserId()) {
                helper.setVisible(R.id.item_accout_current, true)
            } else {
                helper.setVisible(R.id.item_accout_current, false)
                if (isShowDelete) {
                    helper.setVisible(R.id.item_accout_delect, true)
                    helper.addOnClickListener(R.id.item_accout_delect)

                }
            }
            // Maps loginType to its badge; for example 2 gives ic_weixin and 4 gives ic_shouji.
            // Any unlisted value, such as 0 or 5, falls back to ic_kuai.
            helper.setImageResource(R.id.item_accout_type, when (item.loginType) {
                2 -> {
                    R.drawable.ic_weixin
                }
                1 -> {
                    R.drawable.ic_qq
                }
                3 -> {
                    R.drawable.ic_weibo
                }
                4 -> {
                    R.drawable.ic_shouji
                }
                else -> {
                    R.drawable.ic_kuai
                }

            })
        }

    }

    /**
     * Starts off, so no delete buttons appear until the first toggle.
     */
    private var showDelete = false
    val isShowDelete get() = showDelete

    fun changeShowDeleteState() {
        showDelete = !showDelete
        notifyDataSetChanged()

    }
}
