/*
 * Lists three notice boxes and opens the matching page when one is tapped. The rows are rebuilt
 * from AppHolder's shared unread count when the view is created, on resume, and on each
 * RecentlyEvent or room message. Every RoomMessageDeliver adds one to that count, and the notice
 * pages reset it to zero when opened, so coming back here shows the new value.
 */
package com.tg.live.im.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tg.live.AppHolder;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.im.activity.ReplyMessageActivity;
import com.tg.live.im.activity.RewardNoticeActivity;
import com.tg.live.im.activity.SystemNoticeActivity;
import com.tg.live.im.entity.event.RecentlyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Messages tab of the home screen: the notice boxes (system, rewards, replies) with the unread
 * count; incoming messages raise the count.
 */
public class MessageFragment extends Fragment {
    private static final String[] BOXES = {"系统通知", "奖励通知", "回复消息"};
    /**
     * Kept index-aligned with BOXES: a tap at position i opens TARGETS[i], so both arrays must
     * keep the same length and order.
     */
    private static final Class<?>[] TARGETS = {SystemNoticeActivity.class, RewardNoticeActivity.class, ReplyMessageActivity.class};
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before any view exists, so events can arrive while adapter is still
        // null; refresh allows for that.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(requireContext(), TARGETS[position])));
        refresh();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        rows.clear();
        int unread = AppHolder.getInstance().getUnreadCount();
        for (int i = 0; i < BOXES.length; i++) {
            // Only the last box, replies, shows the count, and only when it is above zero. With
            // unread 3 the row reads the box name plus " (3)"; with 0 it reads just the name.
            rows.add(i == BOXES.length - 1 && unread > 0 ? BOXES[i] + " (" + unread + ")" : BOXES[i]);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecentlyEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        // Adds one to the shared count for each message, whatever its code. This runs on the main
        // thread, as do the resets in the notice pages' onCreate.
        AppHolder.getInstance().setUnreadCount(AppHolder.getInstance().getUnreadCount() + 1);
        refresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
