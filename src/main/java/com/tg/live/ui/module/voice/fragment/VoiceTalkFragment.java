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
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceRoom;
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
    /** Guest seats after the host seat; a free seat holds an empty user (idx 0). */
    static final int GUEST_SEATS = 8;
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
        adapter.setOnItemClickListener(VoiceTalkFragment::openCard);
        binding.rvSeat.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        binding.rvSeat.setAdapter(adapter);
        loadSeats();
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeEvent event) {
        if (adapter != null) loadSeats();
    }

    /** A tap on a seat with a user on it asks for that user's card. */
    static void openCard(ViewGroup parent, View view, VoiceSeatInfo seat, int position) {
        RoomUser user = seat.getRoomUser();
        if (user == null || user.getIdx() == 0) return;
        openCard(user);
    }

    /** Asks for the card of a user of the room (a seat, or the room's user list). */
    static void openCard(RoomUser user) {
        com.tg.live.entity.event.EventShowCard card = new com.tg.live.entity.event.EventShowCard();
        card.setIdx(user.getIdx());
        card.setUser(user);
        EventBus.getDefault().post(card);
    }

    /** Seat 0 is the room's anchor, then the users on mic in room order, then free seats. */
    private void loadSeats() {
        RoomUser host = null;
        for (RoomUser user : VoiceRoom.getInstance().getRoomUsers()) {
            if (user.getIdx() != 0 && user.getIdx() == user.getAnchorIdx()) host = user;
        }
        List<RoomUser> guests = guestsOnMic();
        seats.clear();
        seats.add(seat(host));
        for (int i = 0; i < GUEST_SEATS; i++) seats.add(seat(i < guests.size() ? guests.get(i) : null));
        adapter.notifyAdapter();
    }

    /** The room's users on mic, the anchor left out. */
    static List<RoomUser> guestsOnMic() {
        List<RoomUser> guests = new ArrayList<>();
        for (RoomUser user : VoiceRoom.getInstance().getRoomUsers()) {
            if (user.isTalk() && user.getIdx() != user.getAnchorIdx()) guests.add(user);
        }
        return guests;
    }

    static VoiceSeatInfo seat(RoomUser user) {
        VoiceSeatInfo seat = new VoiceSeatInfo();
        if (user != null) seat.setRoomUser(user);
        return seat;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
