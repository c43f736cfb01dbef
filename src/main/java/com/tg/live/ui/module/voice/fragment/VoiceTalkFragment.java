package com.tg.live.ui.module.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tg.live.databinding.FragmentVoiceTalkBinding;
import com.tg.live.entity.VoiceSeatInfo;
import com.tg.live.entity.event.TakeEvent;
import com.tg.live.ui.module.voice.adapter.VoiceGuestAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Seat area of a chat voice room (fragment_voice_talk): the host seat and the guest seats; a seat
 * change (TakeEvent) redraws them.
 */
public class VoiceTalkFragment extends Fragment implements View.OnClickListener {
    protected final List<VoiceSeatInfo> seats = new ArrayList<>();
    private FragmentVoiceTalkBinding binding;
    private VoiceGuestAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVoiceTalkBinding.inflate(inflater, container, false);
        binding.setClickListener(this);
        adapter = new VoiceGuestAdapter(seats);
        binding.rvSeat.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        binding.rvSeat.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeEvent event) {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
