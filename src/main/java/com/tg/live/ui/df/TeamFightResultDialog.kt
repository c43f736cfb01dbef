/*
 * Shows the outcome of a team fight from a TeamFightResultData stored in the arguments by
 * newInstance. In onViewCreated, team -1 shows only the draw image. Any other value shows the
 * winner panel with a blue or red background, the best-assist avatar and name, the winning members
 * in TeamFightWinnerAdapter, and a punishment line naming the first member. onStart fixes a
 * 315×330dp window that is horizontally centered, anchored to the top and pushed 50dp down.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.entity.TeamFightResultData
import com.tg.live.ui.adapter.TeamFightWinnerAdapter
import com.tg.live.ui.view.CircleImageView
import com.tg.live.ui.view.SpacingItemDecoration
import com.tg.live.util.ScreenUtil

/**
 * Instances come from newInstance, which stores the result in the arguments; the public
 * constructor is the one the system recreates the dialog with.
 */
class TeamFightResultDialog : BaseDialogFragment() {
    /**
     * Created once per fragment instance and attached to the list each time the view is built.
     */
    private val winnerAdapter = TeamFightWinnerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_team_fight_result, container, false)
    }

    //胜利方 0:蓝队 1:红队  -1平局
    private var resultData: TeamFightResultData?=null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments this is null, and null equals neither -1 nor 0, so the else branch
        // runs with the red background.
        resultData = arguments?.getSerializable(TAG_KEY) as TeamFightResultData?
        if (resultData?.team==-1){
            requireView().findViewById<ImageView>(R.id.iv_draw).visibility= View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_win_team).visibility= View.GONE
        }else{
            requireView().findViewById<ImageView>(R.id.iv_draw).visibility= View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_win_team).visibility= View.VISIBLE
            // Only 0 gets blue, and every other non-draw value gets red. For example, 1 gives
            // red_team_win.
            if (resultData?.team==0){
                requireView().findViewById<LinearLayout>(R.id.ll_win_team).setBackgroundResource(R.drawable.blue_team_win)
            }else{
                requireView().findViewById<LinearLayout>(R.id.ll_win_team).setBackgroundResource(R.drawable.red_team_win)
            }
            //最佳助攻
            val headView= requireView().findViewById<CircleImageView>(R.id.iv_head)
            headView.setImage(resultData?.assistuserphoto)
            val bestSupportName =requireView().findViewById<TextView>(R.id.tv_best_support_name)
            bestSupportName.text=resultData?.assistusername
            // 赢方列表展示
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter=winnerAdapter
            // Adds 10 of spacing between rows of the winner list.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpacingItemDecoration(context, 10f))
            winnerAdapter.setNewData(resultData?.winteaminfo)
            //惩罚文案
            val punishText=  requireView().findViewById<TextView>(R.id.tv_mvp_punish)
            // The list is checked for null inside, because let is called without a safe call. If
            // the list is empty, the punishment text keeps its layout default. With members [A,
            // B], mvp_punish is formatted with A's guestname.
            resultData?.winteaminfo.let { list ->
                if (list!=null&&list.isNotEmpty()){
                    punishText.text=getString(R.string.mvp_punish,list[0].guestname)
                }
            }
        }
        // Set in both branches, so the draw view can also be closed.
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        val width = ScreenUtil.dp2px(315F)
        val height =ScreenUtil.dp2px(330F)
        // With TOP gravity, the y offset set below is measured down from the screen's top edge.
        setWindowLayout(Gravity.CENTER_HORIZONTAL or Gravity.TOP, width, height)
        val attributes =  currentDialog()?.window?.attributes
        // The attributes are changed after setWindowLayout and assigned back to the window so the
        // 50dp offset is applied to the shown dialog.
        attributes?.y=ScreenUtil.dp2px(50F)
        currentDialog()?.window?.attributes=attributes
    }




    companion object {
        private const val TAG_KEY = "Tag"

        @JvmStatic
        fun newInstance(teamFightResultData: TeamFightResultData): TeamFightResultDialog {
            val fragment = TeamFightResultDialog()
            val args = Bundle()
            args.putSerializable(TAG_KEY, teamFightResultData)
            fragment.arguments = args
            return fragment
        }
    }

}
