/*
 * Binds blocked-user rows through BlackListViewHolder, which looks up its child views once when
 * the holder is created. convert fills the avatar frame, nickname, sex icon and grade level, then
 * wires the cancel icon.
 */
package com.tg.live.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.BlackBean
import com.tg.live.net.socket.BaseSocket
import com.tg.live.ui.view.GradeLevelView
import com.tg.live.ui.view.HeadFrameView

class BlackListAdapter : BaseQuickAdapter<BlackBean, BlackListAdapter.BlackListViewHolder>(R.layout.item_black_user) {
    override fun convert(helper: BlackListViewHolder, item: BlackBean) {
        helper.userHead.setHeadFrame(item.myphoto)
        helper.userNick.text = item.myname
        // mysex is compared as a string, so only exactly "1" gets the boy icon. Any other value,
        // including null, gets the girl icon.
        if ("1" == item.mysex) {
            helper.userSex.setImageResource(R.drawable.icon_boy)
        } else {
            helper.userSex.setImageResource(R.drawable.icon_girl)
        }
        helper.levelView.setGradeLevel(item.level, item.grade, 1)
        // Sends the cancel request over the socket, then drops the row locally
        helper.ivCancel.setOnClickListener {
            val userId = AppHolder.getInstance().userId
            val targetId= item.touseridx
            BaseSocket.getInstance().sendMsg(310053, 3, 2, userId, targetId, 0)
            // layoutPosition is read at tap time, not bind time, so after earlier removals it
            // still points at where this row currently sits.
            remove(helper.layoutPosition)
        }
    }

    /**
     * This is a nested, not inner, class with a single View constructor, which lets
     * BaseQuickAdapter create it from the type argument.
     */
    class BlackListViewHolder(view: View) : BaseViewHolder(view) {
        val userHead: HeadFrameView = getView<HeadFrameView>(R.id.user_head)
        val userNick: TextView = getView<TextView>(R.id.user_nick)
        val userSex: ImageView = getView<ImageView>(R.id.user_sex)
        val tvIntroduction: TextView = getView<TextView>(R.id.tv_introduction)
        val ivCancel: ImageView = getView<ImageView>(R.id.iv_cancel)
        val levelView: GradeLevelView = getView<GradeLevelView>(R.id.level_view)

    }
}
