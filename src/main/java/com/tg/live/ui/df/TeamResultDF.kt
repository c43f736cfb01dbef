/*
 * A full-width bottom dialog listing team results. onViewCreated sets up the list and observes
 * VoiceRoom's shared teamResultInfoLiveData for as long as the view lives, then sends a socket
 * message. Each non-null value replaces the list's adapter with a new TeamResultAdapter built from
 * that value. Unlike the other two dialogs, this one extends a different BaseDialogFragment and
 * supplies its layout through getLayoutId.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tg.live.entity.VoiceRoom
import com.tg.live.net.socket.BaseSocket
import com.tg.live.ui.adapter.TeamResultAdapter
import com.tg.live.ui.view.SpaceItemDecoration
import com.tg.live.util.string.DensityUtil
import com.tiange.page.base.BaseDialogFragment

class TeamResultDF : BaseDialogFragment() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.ry).layoutManager =LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.ry).addItemDecoration(SpaceItemDecoration(
            context, 4f
        ))
        requireView().findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
            dismissDialog()
        }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed. A
        // null value leaves the previous adapter in place.
        VoiceRoom.getInstance().teamResultInfoLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                requireView().findViewById<RecyclerView>(R.id.ry).adapter = TeamResultAdapter(it)
            }
        }
        // Sent only after the observer is registered.
        BaseSocket.getInstance().sendMsg(60112,12)
    }

    override fun onStart() {
        super.onStart()
        // Fills the width, is 337dp tall and sits at the bottom.
        setWindowLayout(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(337))
    }

    override fun getLayoutId(): Int {
            return R.layout.dialog_team_result
    }

}
