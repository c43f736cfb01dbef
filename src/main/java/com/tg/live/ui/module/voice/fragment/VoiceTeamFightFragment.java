/*
 * Fills the team fight seat area from the room's on-mic guests and shows the running score.
 * loadSeats runs on view creation and on every TakeEvent, taking the guests from
 * VoiceTalkFragment.guestsOnMic and dealing them alternately into a left and a right list, each
 * backing its own two-column grid adapter. showDamage is called from VoiceMainFragment with score
 * data and sets both team totals, bars and the countdown.
 */
package com.tg.live.ui.module.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tg.live.databinding.FragmentVoiceTeamFightBinding;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.TeamFightDamageData;
import com.tg.live.entity.VoiceSeatInfo;
import com.tg.live.entity.event.TakeEvent;
import com.tg.live.ui.module.voice.adapter.VoiceGuestAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Seat area of a team-fight voice room (fragment_voice_team_fight): the left (blue) and right (red)
 * team seats and their score bars; a seat change (TakeEvent) redraws them.
 */
public class VoiceTeamFightFragment extends Fragment {
    /**
     * Seats dealt to the left team; both lists are cleared and refilled together on every load.
     */
    private final List<VoiceSeatInfo> leftSeats = new ArrayList<>();
    private final List<VoiceSeatInfo> rightSeats = new ArrayList<>();
    private FragmentVoiceTeamFightBinding binding;
    private VoiceGuestAdapter leftAdapter;
    private VoiceGuestAdapter rightAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVoiceTeamFightBinding.inflate(inflater, container, false);
        // Each adapter holds its list, so loadSeats only has to refill the lists and notify.
        leftAdapter = new VoiceGuestAdapter(leftSeats);
        rightAdapter = new VoiceGuestAdapter(rightSeats);
        // A tap on either team's seat opens the card through the same path as the talk seats,
        // which skips empty seats.
        leftAdapter.setOnItemClickListener(VoiceTalkFragment::openCard);
        rightAdapter.setOnItemClickListener(VoiceTalkFragment::openCard);
        binding.rvLeftSeat.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        binding.rvLeftSeat.setAdapter(leftAdapter);
        binding.rvRightSeat.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        binding.rvRightSeat.setAdapter(rightAdapter);
        loadSeats();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeEvent event) {
        // TakeEvent can arrive after registration in onCreate but before onCreateView has built
        // the adapters.
        if (leftAdapter != null) loadSeats();
    }

    /** The running score: each team's damage, its share of the bars, and the time left. */
    public void showDamage(TeamFightDamageData data) {
        // Both bars share the combined total as max; max(1, …) keeps it from being 0 before any
        // damage. Example: blue 30 and red 10 give max 40, bars at 30/40 and 10/40.
        long total = Math.max(1, data.getBluedamage() + data.getReddamage());
        binding.tvLeftTeamValue.setText(String.valueOf(data.getBluedamage()));
        binding.tvRightTeamValue.setText(String.valueOf(data.getReddamage()));
        binding.leftProgressbar.setMax(total);
        binding.leftProgressbar.setProgress(data.getBluedamage());
        binding.rightProgressbar.setMax(total);
        binding.rightProgressbar.setProgress(data.getReddamage());
        // The time-left value restarts the countdown view on each update.
        binding.tvTime.start(data.getLefttime());
    }

    /** The guest seats split in two teams as the room counts them: seats 1, 3, 5, 7 on the left, 2, 4, 6, 8 on the right. */
    private void loadSeats() {
        // Guests past the eighth are not shown; missing guests become empty seats.
        List<RoomUser> guests = VoiceTalkFragment.guestsOnMic();
        leftSeats.clear();
        rightSeats.clear();
        for (int i = 0; i < VoiceTalkFragment.GUEST_SEATS; i++) {
            // Even indexes go left and odd go right, so guests 0, 2, 4, 6 form the left team and
            // 1, 3, 5, 7 the right.
            VoiceSeatInfo seat = VoiceTalkFragment.seat(i < guests.size() ? guests.get(i) : null);
            (i % 2 == 0 ? leftSeats : rightSeats).add(seat);
        }
        leftAdapter.notifyAdapter();
        rightAdapter.notifyAdapter();
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
