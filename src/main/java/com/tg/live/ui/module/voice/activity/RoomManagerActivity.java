package com.tg.live.ui.module.voice.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tg.live.entity.VoiceManager;
import com.tg.live.ui.activity.MobileActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Managers of the voice room (user ids): a VoiceManager message from the room socket adds the
 * user when made manager and removes them when the right is taken away.
 */
public class RoomManagerActivity extends MobileActivity {
    private final ArrayList<String> managers = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, managers);
        list.setAdapter(adapter);
        setContentView(list);
        setTitle("房间管理员");
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceManager event) {
        String row = String.valueOf(event.getUseridx());
        managers.remove(row);
        if (event.isManager()) managers.add(row);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
