/*
 * Binds team battle results. winteamno picks the row background and result text, then id,
 * battleval and battletime are shown as text.
 */
package com.tg.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qingli.roomLive.R
import com.tg.live.entity.TeamResultInfo

/**
 * 战队记录结果
 */
class TeamResultAdapter(mData: MutableList<TeamResultInfo>) :
        BaseQuickAdapter<TeamResultInfo, BaseViewHolder>(R.layout.item_team_result, mData) {
    override fun convert(holder: BaseViewHolder, item: TeamResultInfo) {
        bindResultItem(holder, item)
    }

    protected fun bindResultItem(helper: BaseViewHolder, item: TeamResultInfo) {
        // 0 means blue wins, 1 red wins and -1 a draw. Any other value sets neither background nor
        // result text, so a recycled row keeps what it showed before.
        when (item.winteamno) {

            0 -> {
                helper.itemView.setBackgroundResource(R.drawable.ic_win_blue)
                helper.setText(R.id.tv_result, "蓝队胜")
            }

            1 -> {
                helper.setText(R.id.tv_result, "红队胜")
                helper.itemView.setBackgroundResource(R.drawable.ic_win_hong)
            }
            -1 -> {
                helper.setText(R.id.tv_result, "平局")
                helper.itemView.setBackgroundResource(R.drawable.ic_win_mid)
            }
        }
        helper.setText(R.id.tv_num, item.id.toString())
        helper.setText(R.id.tv_team_num, item.battleval.toString())
        helper.setText(R.id.tv_time, item.battletime.toString())
    }
}
