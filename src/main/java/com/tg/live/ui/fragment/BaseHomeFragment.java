/*
 * Shows one home category's rooms in a two-column grid fed by a HomeViewModel. newInstance stores
 * the menu's part and name in the arguments; onViewCreated requests page 1 for that part, and each
 * HotData the view model emits is merged into the rooms list that the HotLiveAdapter reads.
 * Scrolling down to the bottom asks the view model for more.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.entity.HomeMenu;
import com.tg.live.entity.HotData;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.module.home.adapter.HotLiveAdapter;
import com.tg.live.ui.module.home.login.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A category page of the home screen (new, talent, looks, ...): the rooms of the menu's part in a
 * two-column grid; scrolling to the end loads the next page.
 */
public class BaseHomeFragment extends Fragment {
    private static final String ARG_PART = "part";
    private static final String ARG_NAME = "name";

    /**
     * Shared by reference with the adapter, so it is changed in place and each change is followed
     * by a notify.
     */
    private final List<RoomHome> rooms = new ArrayList<>();
    private HotLiveAdapter adapter;
    private HomeViewModel viewModel;

    public static BaseHomeFragment newInstance(HomeMenu menu) {
        BaseHomeFragment f = new BaseHomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PART, menu.getPart());
        args.putString(ARG_NAME, menu.getName());
        f.setArguments(args);
        return f;
    }

    private int part() {
        // Without arguments the part is 0.
        return getArguments() == null ? 0 : getArguments().getInt(ARG_PART);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new HotLiveAdapter(inflater.getContext(), rooms);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only a downward scroll that can go no further asks for more; upward scrolls and
                // scrolls with room left are ignored.
                if (dy > 0 && !rv.canScrollVertically(1)) viewModel.hasMore();
            }
        });
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        viewModel.getHotData().observe(getViewLifecycleOwner(), this::showData);
        viewModel.loadPage(part(), 1);
    }

    private void showData(HotData data) {
        if (data == null) return;
        // Action 3 appends the new rooms to those shown; any other action replaces them. For
        // example, a first page of 10 followed by an action-3 page of 10 shows 20.
        if (data.getAction() != 3) rooms.clear();
        if (data.getLiveList() != null) rooms.addAll(data.getLiveList());
        adapter.notifyDataSetChanged();
    }
}
