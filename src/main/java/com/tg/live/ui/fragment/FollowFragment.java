package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.databinding.FragmentFollowBinding;
import com.tg.live.entity.FollowData;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.ui.module.home.adapter.HotLiveAdapter;
import com.tg.live.ui.module.home.login.FollowViewModel;
import com.tg.live.ui.view.HomeFollowRemidView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Follow tab of the home screen: the followed anchors that are live, in a grid; a new login
 * reloads it for the new user.
 */
public class FollowFragment extends Fragment {
    private final List<RoomHome> rooms = new ArrayList<>();
    private HotLiveAdapter adapter;
    private FollowViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new HotLiveAdapter(inflater.getContext(), rooms);
        recyclerView.setAdapter(adapter);
        FragmentFollowBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow, container, false);
        ((ViewGroup) binding.getRoot()).addView(recyclerView);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FollowViewModel.class);
        viewModel.getFollowData().observe(getViewLifecycleOwner(), this::show);
        // "N followed anchors are live", shown over the list once per user
        HomeFollowRemidView remind = new HomeFollowRemidView(view.getContext());
        ((ViewGroup) view).addView(remind, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewModel.getFollowCount().observe(getViewLifecycleOwner(), remind::showRemind);
        viewModel.reload();
    }

    private void show(FollowData data) {
        if (data == null) return;
        rooms.clear();
        if (data.getRoomHomeFollowList() != null && data.getRoomHomeFollowList().getList() != null) {
            rooms.addAll(data.getRoomHomeFollowList().getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        if (event.getType() == LoginResult.SUCCESS && viewModel != null) viewModel.reload();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
