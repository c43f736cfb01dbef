/*
 * Lists the reward notices posted on EventBus while the page is open, newest first, in a ListView
 * built in code. Opening the page sets the unread count shared in AppHolder to zero.
 */
package com.tg.live.im.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tg.live.AppHolder;
import com.tg.live.im.entity.RewardNotice;
import com.tg.live.ui.activity.MobileActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Reward notices (gifts and rewards sent to the user) received while the page is open, newest first. Opening the page clears the unread count.
 */
public class RewardNoticeActivity extends MobileActivity {
    private final ArrayList<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("奖励通知");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        list.setAdapter(adapter);
        setContentView(list);
        AppHolder.getInstance().setUnreadCount(0);
        // Registering after the adapter is set keeps onEvent from touching a null adapter.
        // onDestroy unregisters, so a closed page gets no events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RewardNotice event) {
        // A notice with no content still adds a row at the top, shown empty.
        items.add(0, event.getContent() == null ? "" : event.getContent());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
