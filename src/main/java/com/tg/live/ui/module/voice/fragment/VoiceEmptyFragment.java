/*
 * Shows the empty state of a voice live room and offers other online rooms to switch to. After the
 * view is built, it requests page 1 of the online voice room list. It drops locked rooms and the
 * current room, keeps at most four, and shows them in a two-column grid. Tapping a room stores the
 * shown list in AppHolder and posts a switch-room event on EventBus. Either close button clears
 * the VoiceRoom singleton and finishes the host activity.
 */
package com.tg.live.ui.module.voice.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qingli.roomLive.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.databinding.VoiceEmptyBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.PageList;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.ui.module.home.adapter.OnlineRoomAdapter;
import com.tg.live.ui.module.voice.activity.VoiceActivity;
import com.tg.live.util.ScreenUtil;
import com.tiange.album.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedList;
import java.util.List;

/**
 * 语音直播间空房间显示页面
 */
public class VoiceEmptyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read by the load callbacks, the room grid and the click handling
     * afterwards.
     */
    private VoiceEmptyBinding binding;

    public static VoiceEmptyFragment newInstance() {
        Bundle args = new Bundle();
        VoiceEmptyFragment fragment = new VoiceEmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflate, R.layout.voice_empty, group, false);
        binding.setClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 顶部留出状态栏高度
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
            // Top margin is the status bar height plus 5dp; e.g. a 72px status bar and 5dp of 15px
            // give 87px.
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight(getActivity()) + ScreenUtil.dp2px(5.0F);
            binding.topBar.setLayoutParams(layoutParams);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Always asks for the first page of category 1; no further pages are requested anywhere in
        // this fragment.
        loadOnlineList(1, 1);
    }

    /**
     * 请求在线语音房间列表
     *
     * @param page     页码
     * @param classify 分类
     */
    private void loadOnlineList(int page, int classify) {
        RxHttp.get("/live/GetVoiceOnlineList.aspx").setDomainToLiveIfAbsent()
                .add("level", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("part", classify)
                .add("pagenum", page)
                .asResponsePageList(VoiceOnline.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(list -> onListLoaded(list), throwable -> onLoadError(throwable));
    }

    private void onListLoaded(PageList pageList) throws Exception {
        showOnlineRooms(pageList);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // On a failed request the whole online-room section is hidden instead of showing an error.
        binding.onlineRoomLayout.setVisibility(View.GONE);
    }

    private void showOnlineRooms(PageList<VoiceOnline> pageList) {
        List<VoiceOnline> list = new LinkedList<>();
        List<VoiceOnline> voiceOnlineList = pageList.getList();
        for (int i = 0; i < voiceOnlineList.size(); i++) {
            VoiceOnline online = voiceOnlineList.get(i);
            // A room is skipped if it is locked (islock 1) or has the same id as the room the user
            // is in now.
            if (online.getIslock() == 1 || online.getRoomid() == VoiceRoom.getInstance().getRoomId()) {
                // 房间被锁定或是当前所在房间
                continue;
            }
            list.add(online);
        }
        // 最多只显示4个直播间
        if (list.size() > 4) {
            // Clearing the subList removes those items from list itself; e.g. 6 remaining rooms
            // lose indices 4 and 5, leaving 4.
            list.subList(4, list.size()).clear();
        }
        // 没有需要显示的直播间数据
        if (list.size() <= 0) {
            // Only hides the section; the grid and adapter below are still set up with the empty
            // list.
            binding.onlineRoomLayout.setVisibility(View.GONE);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        OnlineRoomAdapter adapter = new OnlineRoomAdapter<>(list);
        binding.recyclerView.setAdapter(adapter);
        // The click handler is given the filtered list, so position indexes exactly the rooms
        // shown.
        adapter.setOnItemClickListener((OnItemClickListener<Object>) (parent, view, item, position) -> {
            onRoomItemClick(list, parent, view, item, position);
        });
    }

    private static void onRoomItemClick(List voiceOnlineList, ViewGroup parent, View view, Object item, int position) {
        // The filtered list is kept globally so the room-switch handler can read the same rooms.
        AppHolder.voiceOnlineList = voiceOnlineList;
        RoomMessageDeliver deliver = new RoomMessageDeliver();
        deliver.setCode(VoiceActivity.CODE_SWITCH_ROOM);
        // The clicked VoiceOnline travels as arg1 with CODE_SWITCH_ROOM for the subscriber that
        // performs the switch.
        deliver.setArg1(voiceOnlineList.get(position));
        EventBus.getDefault().post(deliver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_close:
                // Room state is cleared before the activity finishes, so no stale room id remains
                // after leaving.
                VoiceRoom.getInstance().clear();
                getActivity().finish();
                break;
        }
    }
}
