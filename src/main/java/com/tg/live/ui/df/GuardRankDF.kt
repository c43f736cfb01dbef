/*
 * Fetches the guards of the current voice room's anchor and shows them in guard_rank_df's list.
 * One POST goes out per created view, with the anchor read from the VoiceRoom singleton at that
 * moment. On success the GuardRankAdapter is set. On failure no adapter is set. The adapter does
 * no sorting: rows keep the server's order and take their place number from their position.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.qingli.roomLive.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.base.BindingRecyclerAdapter
import com.tg.live.databinding.ItemCompanyBinding
import com.tg.live.databinding.GuardRankDfBinding
import com.tg.live.entity.GuardRank
import com.tg.live.entity.VoiceRoom
import com.tg.live.util.GuardIcons
import com.tg.live.util.string.DensityUtil
import http.ApiRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The voice room anchor's guard rank (守护榜): its guards, highest company value first. */
class GuardRankDF : BaseDialogFragment() {

    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: GuardRankDfBinding = DataBindingUtil.inflate(inflater, R.layout.guard_rank_df, container, false)
        binding.guardList.layoutManager = LinearLayoutManager(inflater.context)
        // Kept so onDestroyView can cancel a reply that arrives after the view is gone.
        request = ApiRequest.post("/Guard/GetAnchorGuardList")
            .add("anchoridx", VoiceRoom.getInstance().anchorIdx)
            .asList(GuardRank::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding.guardList.adapter = GuardRankAdapter(it) }, { /* the list stays empty */ })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The height is a fixed 400dp, converted to pixels by DensityUtil.
        setWindowLayout(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(400))
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }

    /** Rows of item_company: place, head (the top three framed gold, silver, copper), name with the guard icon, levels, company value. */
    class GuardRankAdapter(guards: List<GuardRank>) : BindingRecyclerAdapter<GuardRank>(guards) {
        init {
            // Every row uses the single view type 0, laid out from item_company, which is why bind
            // can cast the binding to ItemCompanyBinding.
            setViewType(0, R.layout.item_company)
        }

        override fun bind(binding: ViewDataBinding, data: GuardRank, position: Int) = with(binding as ItemCompanyBinding) {
            // The place is the position plus one, so the first row shows "1".
            serialNumber.text = (position + 1).toString()
            headImage.setImage(data.headimg)
            headImage.setBackgroundResource(GuardIcons.guardRankFrame(position))
            topGuardName.text = data.nickname
            // Only the end slot gets a drawable: the icon for this guard's type and level.
            topGuardName.setCompoundDrawablesWithIntrinsicBounds(0, 0, GuardIcons.guardIcon(data.guardType, data.guardLevel), 0)
            levelView.setGradeLevel(data.level, data.grade, 0)
            companyValue.text = data.companyValue.toString()
        }
    }
}
