/*
 * Shows a two-column grid of voice rooms fed by VoiceViewModel's LiveData and opens VoiceActivity
 * on a tap. The fragment owns the room list. The adapter only reads it, and show rewrites it
 * before notifying the whole data set. onViewCreated creates the model, observes it and calls
 * reload, while scrolling down to the end calls hasMore on the same model.
 */
package com.tg.live.ui.module.home.fragment;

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
import com.tg.live.databinding.HomeVoiceFragmentBinding;
import com.tg.live.entity.VoiceData;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.ui.fragment.GuideDialogFragment;
import com.tg.live.ui.module.home.adapter.OnlineRoomAdapter;
import com.tg.live.ui.module.home.login.VoiceViewModel;
import com.tg.live.ui.module.voice.activity.VoiceActivity;
import com.tg.live.util.LiveKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice hall page of the home screen: the online voice rooms in a grid; a tap opens the room.
 */
public class HomeVoiceFragment extends Fragment {
    /**
     * Shared with the adapter by reference; only show changes it.
     */
    private final List<VoiceOnline> rooms = new ArrayList<>();
    private OnlineRoomAdapter adapter;
    private VoiceViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new OnlineRoomAdapter(rooms);
        adapter.setOnItemClickListener((parent, view, item, position) -> {
            // The room is looked up in this list by the tap position, not taken from the item
            // passed in.
            VoiceOnline room = rooms.get(position);
            VoiceActivity.start(requireContext(), room.getRoomid(), room.getServerid());
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only a downward scroll that cannot go further calls hasMore, and each such
                // scroll event calls it again.
                if (dy > 0 && !rv.canScrollVertically(1)) viewModel.hasMore();
            }
        });
        HomeVoiceFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.home_voice_fragment, container, false);
        ((ViewGroup) binding.getRoot()).addView(recyclerView);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the model outlives configuration changes for as long as the
        // fragment does.
        viewModel = new ViewModelProvider(this).get(VoiceViewModel.class);
        // Observed with the view lifecycle, so updates stop when the view is destroyed.
        viewModel.getVoiceData().observe(getViewLifecycleOwner(), this::show);
        viewModel.reload();
    }

    /** The first visit of the voice hall (the found page) shows the new-hand guide once. */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; showOnce is passed 6 and firstShowFoundGuideKey.
        GuideDialogFragment.showOnce(getChildFragmentManager(), 6, LiveKeys.firstShowFoundGuideKey);
    }

    private void show(VoiceData data) {
        if (data == null) return;
        // Any action other than 3 replaces the list, and 3 appends: with 10 rooms shown, 6
        // incoming rooms give 16 under action 3 and 6 otherwise.
        if (data.getAction() != 3) rooms.clear();
        // With a null room list, a replacing action still clears the grid and leaves it empty.
        if (data.getVoiceOnlineList() != null) rooms.addAll(data.getVoiceOnlineList().getList());
        adapter.notifyDataSetChanged();
    }
}
