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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.HotAnchorLayoutBinding;
import com.tg.live.entity.HomeInsert;
import com.tg.live.entity.HotData;
import com.tg.live.entity.RoomHome;
import com.tg.live.third.banner.BannerListener;
import com.tg.live.ui.module.home.adapter.HomeAdapter;
import com.tg.live.ui.module.home.login.HomeViewModel;
import com.tg.live.ui.module.voice.activity.VoiceActivity;
import com.tg.live.util.RoomNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "hot" home page: the banner row, then the live rooms, with muted previews that stop while
 * the page is hidden. Scrolling to the end loads the next page.
 */
public class HotAnchorFragment extends Fragment implements BannerListener {
    private final List<Object> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    private HomeViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new HomeAdapter(inflater.getContext(), items);
        adapter.setListener(this);
        adapter.setOnItemClickListener((parent, view, item, position) -> onRowClick(item, position));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) viewModel.hasMore();
            }
        });
        HotAnchorLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.hot_anchor_layout, container, false);
        ((ViewGroup) binding.getRoot()).addView(recyclerView);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        viewModel.getHotData().observe(getViewLifecycleOwner(), this::showData);
        viewModel.loadPage(0, 1);
    }

    private void showData(HotData data) {
        if (data == null) return;
        if (data.getAction() != 3) items.clear();
        if (data.getAdInfoList() != null && !data.getAdInfoList().isEmpty() && items.isEmpty()) {
            items.add(data.getAdInfoList());
        }
        List<RoomHome> hot = viewModel.getHotLiveList().getValue();
        // the first hot rooms (muted previews) share one double row, as HotData.isHasRecommend asks
        if (data.getAction() != 3 && hot != null && hot.size() > 1) items.add(hot);
        int base = items.size();
        List<RoomHome> rooms = data.getLiveList();
        if (rooms != null) {
            items.addAll(rooms);
            if (AppHolder.roomHomes == null || data.getAction() != 3) AppHolder.roomHomes = new ArrayList<>();
            AppHolder.roomHomes.addAll(rooms);
        }
        // inserts sit at their position among the rooms; the voice inserts form one anchor-ad row
        List<HomeInsert> voices = data.getVoiceInsertList();
        if (voices != null && !voices.isEmpty()) items.add(Math.min(base + voices.get(0).getPosition(), items.size()), voices);
        if (data.getOtherInsertList() != null) {
            for (HomeInsert insert : data.getOtherInsertList()) items.add(Math.min(base + insert.getPosition(), items.size()), insert);
        }
        adapter.notifyDataSetChanged();
    }

    /** The page came back into view: the previews are bound (and started) again. */
    public void onPageShow() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** The page left the view: the previews stop. */
    public void onPageHide() {
        if (adapter != null) adapter.releasePlayers();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) onPageHide();
        else onPageShow();
    }

    /** A room row opens its room: a live room, an inserted live room, or an inserted voice room. */
    private void onRowClick(Object item, int position) {
        if (item instanceof RoomHome) {
            onRoomHome((RoomHome) item, position);
        } else if (item instanceof HomeInsert && ((HomeInsert) item).getLivetype() == 2) {
            HomeInsert insert = (HomeInsert) item;
            VoiceActivity.start(requireActivity(), insert.getRoomid(), insert.getServerid());
        } else if (item instanceof HomeInsert && ((HomeInsert) item).getLivetype() != 5) {
            RoomNavigator.setRoomList(feedRooms());
            RoomNavigator.enterRoom(requireActivity(), ((HomeInsert) item).getRoomid());
        }
    }

    /** The live rooms of the feed in their order, one entry a room (the double row's come again below), for moving to the next room. */
    private List<RoomHome> feedRooms() {
        List<RoomHome> rooms = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (Object item : items) {
            for (Object row : item instanceof List ? (List<?>) item : Collections.singletonList(item)) {
                if (row instanceof RoomHome && !ids.contains(((RoomHome) row).getRoomId())) {
                    ids.add(((RoomHome) row).getRoomId());
                    rooms.add((RoomHome) row);
                }
            }
        }
        return rooms;
    }

    @Override
    public void onRoomHome(RoomHome home, int position) {
        RoomNavigator.setRoomList(feedRooms());
        RoomNavigator.enterRoom(requireActivity(), home);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if (recyclerView != null) recyclerView.requestLayout();
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) adapter.releasePlayers();
        super.onDestroyView();
    }
}
