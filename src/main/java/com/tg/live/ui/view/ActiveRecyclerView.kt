/*
 * Shows a vertical list of ActivityTaskInfo items under a header that displays progress, a
 * countdown to month end and a state-dependent expiry line, all read from the ActiveTaskState
 * singleton. bindData must be called to install the layout manager, adapter, header and click
 * handling, and the header's view fields are filled while the header is built. Claim buttons
 * either send a task request over BaseSocket or pass the header's go icon to the listener. When a
 * LifecycleOwner was given, progressLiveData updates keep the header and list current.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.ActivityTaskInfo
import com.tg.live.manager.ActiveTaskState
import com.tg.live.manager.UserConfigManager
import com.tg.live.net.socket.BaseSocket
import com.tg.live.ui.adapter.ActiveTaskAdapter
import java.util.Calendar

class ActiveRecyclerView:RecyclerView{

    /**
     * Set by bindData and null before then, so header clicks do nothing until it runs.
     */
    private var listener: ActiveClickListener? = null
    /**
     * These header views are assigned only in getHeadView, so reading them before bindData throws
     * because they are lateinit.
     */
    private lateinit var taskPb: ProgressBar
    private lateinit var taskNum: TextView
    private lateinit var goIv: ImageView
    private lateinit var supDaysTv: TextView
    /**
     * Only the LifecycleOwner constructor sets this; without it the header never observes progress
     * changes.
     */
    private var lifeOwner: LifecycleOwner? =null

    constructor(context: Context) : this(context,null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){

    }
    constructor(lifeOwner: LifecycleOwner, context: Context) : this(context,null, 0){
        this.lifeOwner=lifeOwner
    }

    fun bindData(mData: MutableList<ActivityTaskInfo>, listener: ActiveClickListener):RecyclerView.Adapter<*> {
        this.listener=listener
        layoutManager = LinearLayoutManager(context)
        val adapter = ActiveTaskAdapter()
        adapter.addHeaderView(getHeadView())
        // Only clicks on the tv_state child act. Reward states 1 and 3 claim the task. State 2
        // claims it too, unless ActiveTaskState.state is 0, in which case the listener gets the
        // header's go icon. Other states are ignored.
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_state) {
                val info = mData[position]
                when (info.rewardstate) {
                    1, 3 -> getTask(info.activitytaskid)
                    2 -> {
                        if (ActiveTaskState.getInstance().state == 0) {
                            listener.headClick(goIv)
                        } else {
                            getTask(info.activitytaskid)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        adapter.setNewData(mData)
        addItemDecoration(SignActiveItemDecoration(adapter))
        setAdapter(adapter)
        return adapter
    }

    private fun getHeadView():View{
        val view = LayoutInflater.from(context).inflate(R.layout.head_active_task,this,false)
        goIv=view.findViewById(R.id.head_active_go)
        supDaysTv=view.findViewById(R.id.head_active_day)
        goIv.setOnClickListener {
            listener?.headClick(it)
        }
        view.findViewById<TextView>(R.id.head_active_time).apply {
            setOnClickListener {
                listener?.headClick(it)
            }
            val calendar = Calendar.getInstance()
            // Days left in the current month: on the 12th of a 30-day month this shows 18. It is
            // computed once, when the header is built.
            text = "${calendar.getActualMaximum(Calendar.DAY_OF_MONTH)-calendar.get(Calendar.DAY_OF_MONTH)}天后重置"
        }
        taskPb = view.findViewById(R.id.head_active_pb)
        taskNum = view.findViewById(R.id.head_pb_num)
        taskPb.max = ActiveTaskState.getInstance().maxProgress
        taskPb.progress = ActiveTaskState.getInstance().progress
        taskNum.text = "${ActiveTaskState.getInstance().progress}/${taskPb.max}"
        // This runs only after goIv and supDaysTv are assigned above, because it dereferences
        // both.
        setLuxuriousUI()
        lifeOwner?.let { lifeOwner->
            ActiveTaskState.getInstance().progressLiveData.observe(lifeOwner, Observer {
                // Value 1 refreshes the bar and counter and value 2 refreshes the state views. For
                // every value the list is redrawn.
                when(it){
                    1->{
                        taskPb.progress = ActiveTaskState.getInstance().progress
                        taskNum.text = "${ActiveTaskState.getInstance().progress}/${taskPb.max}"
                    }
                    2->{
                        setLuxuriousUI()
                    }
                }
                // adapter is this RecyclerView's current adapter, which is null until setAdapter
                // in bindData has run, hence the safe call.
                adapter?.notifyDataSetChanged()
            })
        }
        return view
    }

    private fun setLuxuriousUI(){
        // The go icon is selected only while state is 0, and the expiry line shows luxuriouDays
        // only while state is 1.
        goIv.isSelected = ActiveTaskState.getInstance().state == 0
        if (ActiveTaskState.getInstance().state == 1) {
            supDaysTv.visibility = View.VISIBLE
            supDaysTv.text = "${UserConfigManager.instance.luxuriouDays}天后到期"
        } else {
            supDaysTv.visibility = View.GONE
        }
    }

    private fun getTask(taskId: Int) {
        // Marks ActiveTaskState as not active, then sends the fixed message code with the current
        // user id and this task id.
        ActiveTaskState.getInstance().active=(false)
        BaseSocket.getInstance().sendMsg(130022,
            13, AppHolder.getInstance().userId,taskId )
    }

    /**
     * headClick receives the header's go icon or time text, or goIv when a state-2 item is tapped
     * while state is 0.
     */
    interface ActiveClickListener{
        fun headClick(view: View)
        fun itemClick()
    }
}
