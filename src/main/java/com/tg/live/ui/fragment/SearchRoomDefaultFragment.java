/*
 * Shows the nicknames of AppHolder.roomHomes and enters the tapped room through RoomNavigator.
 * fill copies the shared list into rooms and titles so their positions line up. It runs when the
 * view is created and on each EventSearch while SearchActivity's keyword is empty.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tg.live.AppHolder;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.event.EventSearch;
import com.tg.live.ui.activity.SearchActivity;
import com.tg.live.util.RoomNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Search page before a keyword is typed: the rooms last loaded on the home page; a tap enters the
 * room.
 */
public class SearchRoomDefaultFragment extends Fragment {
    /**
     * Kept in step with titles: entry i of titles is the nickname of rooms.get(i), which the click
     * listener relies on.
     */
    private final List<RoomHome> rooms = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                RoomNavigator.enterRoom(requireActivity(), rooms.get(position)));
        fill();
        return list;
    }

    private void fill() {
        rooms.clear();
        titles.clear();
        // A null shared list leaves both lists empty.
        if (AppHolder.roomHomes != null) {
            for (RoomHome room : AppHolder.roomHomes) {
                rooms.add(room);
                titles.add(room.getNickname());
            }
        }
        // adapter is null when an event fills the lists before onCreateView, since registration
        // happens in onCreate.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** Back to an empty keyword: the list is refreshed from the latest home rooms. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSearch event) {
        // A non-empty keyword leaves this list as it was.
        if (TextUtils.isEmpty(keyword())) fill();
    }

    private String keyword() {
        // Outside SearchActivity the keyword is empty, so every EventSearch refills the list.
        return getActivity() instanceof SearchActivity ? ((SearchActivity) getActivity()).getKeyword() : "";
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
