/*
 * Filters AppHolder.roomHomes on each EventSearch using SearchActivity's keyword. It keeps rooms
 * whose nickname contains the keyword or whose user id equals it as text. results and titles are
 * rebuilt together, and a tapped row opens the matching room through RoomNavigator. The list
 * starts empty and fills only after the first event.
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
 * Search results: the known anchors whose nickname contains the keyword or whose user id is the
 * keyword; a tap enters their room.
 */
public class SearchUserFragment extends Fragment {
    /**
     * results and titles share indices, except for the no-match row, which has no room behind it.
     */
    private final List<RoomHome> results = new ArrayList<>();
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
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The bound check skips the no-match row: with zero results, titles holds one row, and
            // position 0 is not below results.size().
            if (position < results.size()) RoomNavigator.enterRoom(requireActivity(), results.get(position));
        });
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSearch event) {
        String key = keyword();
        results.clear();
        titles.clear();
        if (!TextUtils.isEmpty(key) && AppHolder.roomHomes != null) {
            for (RoomHome room : AppHolder.roomHomes) {
                String nick = room.getNickname();
                // A case-sensitive substring match on the nickname, or an exact match on the id as
                // text. Key "12" matches nickname "a12b", but id 123 matches only the key "123".
                if ((nick != null && nick.contains(key)) || String.valueOf(room.getUserIdx()).equals(key)) {
                    results.add(room);
                    // A null nickname still matches by id and shows as "null" in the title through
                    // string concatenation.
                    titles.add(nick + "  (" + room.getUserIdx() + ")");
                }
            }
            // Added only for a non-empty keyword; an empty keyword leaves the list blank.
            if (results.isEmpty()) titles.add("没有找到相关用户");
        }
        // adapter is null before onCreateView, since registration happens in onCreate.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private String keyword() {
        return getActivity() instanceof SearchActivity ? ((SearchActivity) getActivity()).getKeyword() : "";
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
