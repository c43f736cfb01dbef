/*
 * Lists the nickname and user id of each user returned by the follow-list request, with the "type"
 * argument choosing followed users or fans. onCreateView builds a ListView over the shared rows
 * list and starts the first request. reload replaces any request in flight, and show rebuilds rows
 * on the main thread. EventFansList and NoticeRemindEvent each trigger a reload. The subscription
 * is disposed and the bus unregistered in onDestroy.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.FragmentMeFollowBinding;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.MeFollowList;
import com.tg.live.entity.NoticeRemindEvent;
import com.tg.live.entity.event.EventFansList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * The users the current user follows (type 1) or their fans (type 2), from the same follow-list
 * request the home page uses; follow changes reload it.
 */
public class MeFollowFragment extends Fragment {
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_FANS = 2;

    /**
     * Backs the adapter directly, and show clears and refills it in place, so the adapter must be
     * notified after each change.
     */
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Disposable request;

    public static MeFollowFragment newInstance(int type) {
        MeFollowFragment f = new MeFollowFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * Falls back to TYPE_FOLLOW when there are no arguments or no "type" key; any other stored int
     * is sent unchanged.
     */
    private int type() {
        return getArguments() == null ? TYPE_FOLLOW : getArguments().getInt("type", TYPE_FOLLOW);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        // Loads as soon as the adapter exists, so the answer lands in the list built just above.
        reload();
        FragmentMeFollowBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_follow, container, false);
        ((ViewGroup) binding.getRoot()).addView(list);
        return binding.getRoot();
    }

    public void reload() {
        // Disposing the previous subscription keeps an older, slower answer from overwriting a
        // newer one.
        if (request != null) request.dispose();
        // Always asks for page 1 of the current user's list, with the type from the arguments.
        request = RxHttp.postJson("/OnetoOne/GetUserFllowByIdx")
                .setDomainToIndexIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserId())
                .add("type", type())
                .add("page", 1)
                .asObject(MeFollowList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> show(null));
    }

    /**
     * A null result, which the error path passes, empties the list instead of keeping stale rows.
     */
    private void show(MeFollowList result) {
        rows.clear();
        if (result != null && result.getList() != null) {
            // Each row reads like "nick  (1234)", with two spaces before the id.
            for (MeFollow f : result.getList()) rows.add(f.getNickname() + "  (" + f.getUseridx() + ")");
        }
        // adapter is null if an event triggers a reload that answers before onCreateView, because
        // registration happens in onCreate.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFansList event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRemindEvent event) {
        reload();
    }

    @Override
    public void onDestroy() {
        if (request != null) request.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
