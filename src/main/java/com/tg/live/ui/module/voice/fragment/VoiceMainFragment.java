package com.tg.live.ui.module.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.FragmentVoiceMainBinding;
import com.tg.live.entity.FansOverDueEvent;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.event.ChatTop;
import com.tg.live.entity.event.EventChatNoCoin;
import com.tg.live.entity.event.EventGift;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventPrivateDel;
import com.tg.live.entity.event.EventRoomMessage;
import com.tg.live.entity.event.EventRoomUI;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.entity.event.EventShowCard;
import com.tg.live.entity.event.GameClickEvent;
import com.tg.live.manager.ShareManager;
import com.tg.live.ui.activity.WeiBoShareActivity;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.UrlBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main page of a voice room (fragment_voice_main): room title, the seat area (VoiceTalkFragment)
 * and the chat input; room events refresh it. The room's share (asked for through VoiceRoom)
 * goes to Weibo, and a share that succeeds is recorded.
 */
public class VoiceMainFragment extends Fragment implements View.OnClickListener {
    public View publicTalkButton;
    private FragmentVoiceMainBinding binding;
    private int roomId;
    private int serverId;

    public static VoiceMainFragment newInstance(int roomId, int serverId) {
        VoiceMainFragment f = new VoiceMainFragment();
        Bundle args = new Bundle();
        args.putInt("room_id", roomId);
        args.putInt("server_id", serverId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getInt("room_id");
            serverId = getArguments().getInt("server_id");
        }
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVoiceMainBinding.inflate(inflater, container, false);
        binding.setClickListener(this);
        publicTalkButton = binding.vinputView;
        if (binding.rlContent.getId() == View.NO_ID) binding.rlContent.setId(View.generateViewId());
        binding.miaoGameIcon.setOnClickListener(v -> showMiaoGame());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(binding.rlContent.getId(), new VoiceTalkFragment())
                    .commitNow();
        }
        refreshRoomState();
        // A share asked for in the room (the guard page's share) opens the room's share.
        VoiceRoom.getInstance().getIsShareLiveData().observe(getViewLifecycleOwner(), share -> {
            if (Boolean.TRUE.equals(share)) {
                VoiceRoom.getInstance().getIsShareLiveData().setValue(null);
                showShare();
            }
        });
    }

    /** Shares the room to Weibo: its title and its link. */
    public void showShare() {
        WeiBoShareActivity.start(requireActivity(), LiveKeys.wbNormalKey, binding.tvTitle.getText().toString(),
                UrlBuilder.buildH5Url("/openwith?voiceroomid=" + roomId + "&serverid=" + serverId), null, null);
    }

    /** Shows the room's current title and state. */
    public void refreshRoomState() {
        if (binding == null) return;
        binding.tvTitle.setText(String.valueOf(roomId));
        binding.ivFansOverdue.setVisibility(View.GONE);
    }

    /** Asks to switch team fight mode; confirming swaps the seat area between talk and team fight seats. */
    public void showTeamFightConfirm() {
        int id = binding.rlContent.getId();
        boolean open = getChildFragmentManager().findFragmentById(id) instanceof VoiceTeamFightFragment;
        com.tg.live.ui.df.TeamFightConfirmDF confirm = com.tg.live.ui.df.TeamFightConfirmDF.newInstance(open);
        confirm.setConfirm(() -> {
            getChildFragmentManager().beginTransaction()
                    .replace(id, open ? new VoiceTalkFragment() : new VoiceTeamFightFragment())
                    .commitAllowingStateLoss();
            return kotlin.Unit.INSTANCE;
        });
        confirm.show(getChildFragmentManager(), "TeamFightConfirmDF");
    }

    /** The mini-game panel (game_vs, inflated on first use) slides up for this room. */
    private void showMiaoGame() {
        if (!binding.gameVs.isInflated()) binding.gameVs.getViewStub().inflate();
        ((com.tg.live.ui.view.MiaoGameWebView) binding.gameVs.getRoot()).show(requireActivity(), roomId);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvTitle) refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChatTop event) {
        EventBus.getDefault().removeStickyEvent(event);
        refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChatNoCoin event) {
        ToastUtil.show("余额不足");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGift event) {
        binding.ivGiftRemind.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShowCard event) {
        refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShareSuccess event) {
        ShareManager.getInstance().recordShare(requireContext(), AppHolder.getInstance().getUserId(), 0, roomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(EventRoomUI event) {
        refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void overDueEvent(FansOverDueEvent event) {
        binding.ivFansOverdue.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameEvent(GameClickEvent event) {
        binding.miaoGameIcon.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        binding.tvMessageCount.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPrivateDel event) {
        binding.tvMessageCount.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
