/*
 * Builds the follow tab from one FollowViewModel: a grid whose ConcatAdapter places the followed
 * live rooms first and the recommendations after them, plus a reminder view fed by the follow
 * count. show copies each FollowData into the two lists the adapters read and, on a first visit
 * with recommendations, opens RecommendAnchorDF. Data reloads when the view is created, when the
 * tab is shown again and when an EventLogin reports success.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.base.BindingViewHolder;
import com.tg.live.databinding.FollowLiveItemBinding;
import com.tg.live.databinding.FragmentFollowBinding;
import com.tg.live.databinding.HotTextItemBinding;
import com.tg.live.entity.FollowData;
import com.tg.live.entity.FollowRecom;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.ui.module.home.adapter.HotLiveAdapter;
import com.tg.live.ui.module.home.login.FollowViewModel;
import com.tg.live.ui.view.HomeFollowRemidView;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Follow tab of the home screen: the followed anchors that are live, in a grid, then the
 * recommended anchors under their heading; the first visit offers them for a one-tap follow. A new
 * login reloads it for the new user.
 */
public class FollowFragment extends Fragment {
    /**
     * Read by the HotLiveAdapter and by the span lookup, so it must hold exactly the rooms the
     * first adapter shows or the span sizes shift.
     */
    private final List<RoomHome> rooms = new ArrayList<>();
    private final List<FollowRecom> recommends = new ArrayList<>();
    private HotLiveAdapter adapter;
    private RecommendAdapter recommendAdapter;
    private FollowViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        GridLayoutManager grid = new GridLayoutManager(inflater.getContext(), 2);
        // the rooms two a row; the heading and each recommendation a whole row
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // ConcatAdapter positions run through the rooms first. With 3 rooms and 2
                // recommendations, positions 0–2 take one column each, while the heading at 3 and
                // the rows at 4–5 take both.
                return position < rooms.size() ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(grid);
        adapter = new HotLiveAdapter(inflater.getContext(), rooms);
        recommendAdapter = new RecommendAdapter();
        recyclerView.setAdapter(new ConcatAdapter(adapter, recommendAdapter));
        // The grid is added to the inflated fragment_follow root, which must be a ViewGroup; that
        // root becomes the fragment's view.
        FragmentFollowBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow, container, false);
        ((ViewGroup) binding.getRoot()).addView(recyclerView);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FollowViewModel.class);
        viewModel.getFollowData().observe(getViewLifecycleOwner(), this::show);
        // "N followed anchors are live", shown over the list once per user
        HomeFollowRemidView remind = new HomeFollowRemidView(view.getContext());
        ((ViewGroup) view).addView(remind, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewModel.getFollowCount().observe(getViewLifecycleOwner(), remind::showRemind);
        viewModel.reload();
    }

    private void show(FollowData data) {
        if (data == null) return;
        // Both lists are cleared and refilled on each emission. A missing page or list leaves that
        // section empty, and an empty recommendation list hides the heading too.
        rooms.clear();
        if (data.getRoomHomeFollowList() != null && data.getRoomHomeFollowList().getList() != null) {
            rooms.addAll(data.getRoomHomeFollowList().getList());
        }
        adapter.notifyDataSetChanged();
        recommends.clear();
        if (data.getFollowRecomPageList() != null && data.getFollowRecomPageList().getList() != null) {
            recommends.addAll(data.getFollowRecomPageList().getList());
        }
        recommendAdapter.notifyDataSetChanged();
        if (!recommends.isEmpty() && !SpUtil.getBoolean(LiveKeys.firstIntoFollowKey, false)) {
            // The flag is set before the dialog shows, so the offer appears only once even if it
            // is closed at once. With no recommendations the flag stays unset and the offer waits
            // for a later load.
            SpUtil.putBoolean(LiveKeys.firstIntoFollowKey, true);
            RecommendAnchorDF dialog = new RecommendAnchorDF();
            // The dialog gets its own copy, so later clears of recommends don't change the list it
            // shows.
            dialog.setAnchors(new ArrayList<>(recommends));
            dialog.show(getChildFragmentManager(), RecommendAnchorDF.class.getSimpleName());
        }
    }

    /** The heading (hot_text_item), then one follow_live_item row per recommended anchor. */
    private class RecommendAdapter extends RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>> {
        @Override
        public int getItemCount() {
            // One extra item is counted for the heading, and none at all when there is nothing to
            // recommend: 4 recommendations give 5 items.
            return recommends.isEmpty() ? 0 : recommends.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The layout id doubles as the view type, and onCreateViewHolder inflates that id
            // directly.
            return position == 0 ? R.layout.hot_text_item : R.layout.follow_live_item;
        }

        @NonNull
        @Override
        public BindingViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingViewHolder<ViewDataBinding> holder, int position) {
            if (holder.getBinding() instanceof HotTextItemBinding) {
                ((HotTextItemBinding) holder.getBinding()).hotText.setText("为你推荐");
            } else {
                // Position 0 is the heading, so position 3 binds recommends.get(2). A room id of 0
                // sets a null listener, which also clears one left on a recycled row.
                FollowRecom item = recommends.get(position - 1);
                ((FollowLiveItemBinding) holder.getBinding()).setItem(item);
                // a live anchor's row opens the room, as the followed rows do
                holder.itemView.setOnClickListener(item.getRoomid() == 0 ? null : v -> RoomNavigator.enterRoom(v.getContext(), item.getRoomid()));
            }
            // Applies the bound item now rather than on the next frame, so a reused row does not
            // briefly show the previous anchor.
            holder.getBinding().executePendingBindings();
        }
    }

    /** The tab shown again: follows made elsewhere show. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && viewModel != null) viewModel.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        // Registration happens in onCreate, so this event can arrive before onViewCreated; in that
        // case the null check skips the reload, and onViewCreated loads the data anyway.
        if (event.getType() == LoginResult.SUCCESS && viewModel != null) viewModel.reload();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the bus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
