package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.entity.ActivityTaskInfo;
import com.tg.live.AppHolder;
import com.tg.live.manager.ActiveTaskState;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.adapter.DailyTaskAdapter;
import com.tg.live.ui.df.FirstRechargeDF;
import com.tg.live.ui.view.ActiveRecyclerView;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.UrlUtil;

import com.tg.live.entity.ActiveReward;
import com.tg.live.entity.event.TaskChangeNotifyEvent;
import com.tg.live.entity.mytask.Reward;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Task sheet of a room: the luxury activity track (ActiveRecyclerView) over the daily tasks with
 * the seven-day sign-in (DailyTaskAdapter). The daily tasks are the socket's last task list
 * (ActiveTaskState); TaskChangeNotifyEvent shows a new list; a granted activity reward marks its
 * step claimed.
 */
public class TaskListDialogFragment extends DialogFragment implements ActiveRecyclerView.ActiveClickListener {
    private RecyclerView.Adapter<?> activeAdapter;
    private RecyclerView dailyList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ActiveRecyclerView active = new ActiveRecyclerView(this, inflater.getContext());
        activeAdapter = active.bindData(ActiveTaskState.getInstance().getActiveTasks(), this);
        root.addView(active, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        dailyList = new RecyclerView(inflater.getContext());
        dailyList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(dailyList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showDailyTasks();
        return root;
    }

    private void showDailyTasks() {
        if (dailyList != null) {
            java.util.List<com.tg.live.entity.mytask.Task> tasks = ActiveTaskState.getInstance().getDailyTasks();
            DailyTaskAdapter adapter = new DailyTaskAdapter(requireContext(), tasks);
            // 立即签到 and 领取: the sign-in or the reward of a done task, asked of the socket
            adapter.setOnChildClickListener((view, position) -> {
                boolean button = view.getId() == R.id.sign_button || view.getId() == R.id.task_button;
                if (button && position < tasks.size() && tasks.get(position).getState() == 1) {
                    BaseSocket.getInstance().sendMsg(BaseSocket.MSG_TASK_REWARD, 13, AppHolder.getInstance().getUserId(), tasks.get(position).getTaskId());
                }
            });
            dailyList.setAdapter(adapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The go button opens the luxury track's purchase (as the web sheet's openTaskLuxuryRewards); the reset time, the luxury rewards page. */
    @Override
    public void headClick(@NonNull View view) {
        if (view.getId() == R.id.head_active_time) {
            com.tg.live.ui.df.WebBottomDF.newInstance(com.tg.live.util.WebHelper.buildRewardsUrl(), 290).show(getChildFragmentManager(), "WebBottomDF");
            return;
        }
        String url = UrlUtil.getPayUrl("/V/9158H5PayRoom/prepareNew.aspx") + "?czType=tvip";
        FirstRechargeDF.newInstance(url, getString(R.string.recharge_active_task), 30).show(getChildFragmentManager());
    }

    @Override
    public void itemClick() {
        // no caller in the app: the rows report their taps through the adapter's child clicks
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Reward event) {
        ToastUtil.show("任务奖励 #" + event.getIndex() + " x" + event.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveReward event) {
        // The claimed step: the common reward only while the luxury track is locked, else all.
        for (ActivityTaskInfo info : ActiveTaskState.getInstance().getActiveTasks()) {
            if (info.getActivitytaskid() == event.getTaskid()) {
                info.setRewardstate(ActiveTaskState.getInstance().getLuxuriousStatus() == 0 ? 2 : 3);
            }
        }
        ActiveTaskState.getInstance().setActive(true);
        if (activeAdapter != null) activeAdapter.notifyDataSetChanged();
        ToastUtil.show("活动任务 " + event.getTaskid() + " 奖励 x" + event.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskChangeNotifyEvent event) {
        showDailyTasks();
        if (activeAdapter != null) activeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
