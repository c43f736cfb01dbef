package com.tg.live.ui.module.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import com.qingli.roomLive.R;
import com.tg.live.databinding.FragmentVoiceMainBinding;
import com.tg.live.entity.FansOverDueEvent;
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
import com.tg.live.util.ToastUtil;
import com.tg.live.util.UrlUtil;
import com.tg.live.AppHolder;
import com.tg.live.entity.Gift;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.WishData;
import com.tg.live.manager.GiftBitmapLoader;
import com.tg.live.ui.df.AnnouncementDF;
import com.tg.live.ui.df.BoxDF;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.df.FasterMsgGuideDF;
import com.tg.live.ui.df.FirstRechargeDF;
import com.tg.live.ui.df.GiftDrawDF;
import com.tg.live.ui.df.OpenFansGroupDialog;
import com.tg.live.ui.df.TeamResultDF;
import com.tg.live.ui.df.VipOnlineDialog;
import com.tg.live.ui.df.WishGiftDF;
import com.tg.live.ui.fragment.GuardIntroDF;
import com.tg.live.ui.fragment.OpenGuardDF;
import com.tg.live.ui.fragment.TaskListDialogFragment;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.ui.fragment.roomGame.VoiceGameListDF;
import com.tg.live.ui.view.WishBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main page of a voice room (fragment_voice_main): room title, the seat area (VoiceTalkFragment)
 * and the chat input; room events refresh it.
 */
public class VoiceMainFragment extends Fragment implements View.OnClickListener {
    public View publicTalkButton;
    private FragmentVoiceMainBinding binding;
    private int roomId;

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
        if (getArguments() != null) roomId = getArguments().getInt("room_id");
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
        bindRoomDialogs();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            // the quick-message guide under the chat line, until it hides itself
            FasterMsgGuideDF guide = FasterMsgGuideDF.newInstance();
            guide.setListener(binding.vinputView::insert);
            getChildFragmentManager().beginTransaction()
                    .replace(binding.rlContent.getId(), new VoiceTalkFragment())
                    .add(R.id.vinput_view, guide)
                    .commitNow();
        }
        refreshRoomState();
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

    /** The room's dialogs, each opened from the room view that shows it. */
    private void bindRoomDialogs() {
        binding.guardHead.setOnClickListener(this::showGuardMenu);
        binding.tvVipTopLayer.setOnClickListener(v -> new VipOnlineDialog().showDialog(getChildFragmentManager()));
        binding.ivFirstRecharge.setOnClickListener(v -> showRecharge());
        binding.groupBottomBtn.setOnClickListener(v -> showGiftPanel(host()));
        binding.vinputView.setOnClickListener(v -> showQuickMessages());
        binding.ivMoreDot.setOnClickListener(this::showMoreTools);
    }

    /** The anchor's seat: the room user who is the room's anchor. */
    private RoomUser host() {
        for (RoomUser user : VoiceRoom.getInstance().getRoomUsers()) {
            if (user.getIdx() != 0 && user.getIdx() == user.getAnchorIdx()) return user;
        }
        return null;
    }

    private static boolean isAnchor() {
        return AppHolder.getInstance().getUserInfo().isIsornetvoiceanchor();
    }

    /** The first-recharge offer: the pay page in a bottom web sheet. */
    private void showRecharge() {
        FirstRechargeDF.newInstance(UrlUtil.getPayUrl("/V/9158H5PayRoom/prepareNew.aspx") + "?stepmemo=first&czType=cz",
                getString(R.string.first_recharge_tv1), 1).show(getChildFragmentManager());
    }

    /** The draw-gift panel for user, starting at the first gift; its recharge button opens the recharge offer. */
    private void showGiftPanel(RoomUser user) {
        List<Gift> gifts = GiftBitmapLoader.getInstance().getGifts();
        if (user == null || gifts == null || gifts.isEmpty()) return;
        GiftDrawDF panel = GiftDrawDF.newInstance(gifts.get(0), user);
        panel.setListener(sent -> showRecharge());
        panel.showDialog(getChildFragmentManager());
    }

    /** The chat line opens with the quick messages over it; a picked one goes into the line. */
    private void showQuickMessages() {
        binding.vinputView.openInput();
        FasterMsgDF quick = FasterMsgDF.newInstance(com.tg.live.util.ScreenUtil.dp2px(120f));
        quick.setListener(binding.vinputView::insert);
        quick.showDialog(getChildFragmentManager());
    }

    private void showGuardMenu(View anchor) {
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        menu.getMenu().add(0, 1, 0, "守护说明");
        menu.getMenu().add(0, 2, 1, "开通守护/粉丝团");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                new GuardIntroDF().showDialog(getChildFragmentManager());
            } else {
                OpenFansGroupDialog.Companion.getInstance("是否开通粉丝团？", this::showGuardPage).showDialog(getChildFragmentManager());
            }
            return true;
        });
        menu.show();
    }

    /** The fans group and guard page for this room's anchor. */
    private void showGuardPage() {
        RoomUser host = host();
        OpenGuardDF guard = new OpenGuardDF();
        Bundle args = new Bundle();
        args.putInt("anchor_idx", host == null ? 0 : host.getIdx());
        args.putInt("room_id", roomId);
        guard.setArguments(args);
        guard.showDialog(getChildFragmentManager());
    }

    /** The room's other tools (voice_more_function); the anchor also gets the announcement, team fight and wish. */
    private void showMoreTools(View anchor) {
        View tools = DataBindingUtil.inflate(getLayoutInflater(), R.layout.voice_more_function, null, false).getRoot();
        PopupWindow popup = new PopupWindow(tools, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener open = v -> {
            popup.dismiss();
            FragmentManager fm = getChildFragmentManager();
            int id = v.getId();
            if (id == R.id.more_box) new BoxDF().showDialog(fm);
            else if (id == R.id.more_task) new TaskListDialogFragment().show(fm, "TaskListDialogFragment");
            else if (id == R.id.more_game) VoiceGameListDF.getInstance().show(fm, "VoiceGameListDF");
            else if (id == R.id.more_team_result) new TeamResultDF().showDialog(fm);
            else if (id == R.id.more_announcement) new AnnouncementDF().showDialog(fm);
            else if (id == R.id.more_team_fight) showTeamFightConfirm();
            else if (id == R.id.more_wish) showWishGift();
        };
        for (int id : new int[]{R.id.more_box, R.id.more_task, R.id.more_game, R.id.more_team_result,
                R.id.more_announcement, R.id.more_team_fight, R.id.more_wish}) {
            tools.findViewById(id).setOnClickListener(open);
        }
        tools.findViewById(R.id.more_anchor).setVisibility(isAnchor() ? View.VISIBLE : View.GONE);
        popup.showAsDropDown(anchor);
    }

    /** The anchor picks a wish gift; the room's wish banner shows it. */
    private void showWishGift() {
        WishGiftDF wish = new WishGiftDF(null);
        wish.setGiftSelectedListener(gifts -> {
            if (!binding.vsWish.isInflated()) binding.vsWish.getViewStub().inflate();
            WishData data = new WishData();
            data.setGiftindex(gifts.get(0).getGiftId());
            data.setGiftnum(1);
            List<WishData> wishes = new ArrayList<>();
            wishes.add(data);
            ((WishBanner) binding.vsWish.getRoot()).setDatas(wishes);
        });
        wish.showDialog(getChildFragmentManager());
    }

    /** A user's card with the in-room actions: a gift, @ in the chat line, the admin menu for my level. */
    private void showCard(int idx, RoomUser user) {
        RoomUser host = host();
        Bundle args = new Bundle();
        args.putInt("dialog_idx", idx);
        args.putSerializable("dialog_user", user);
        args.putBoolean("dialog_is_room", true);
        args.putInt("dialog_me", AppHolder.getInstance().getUserInfo().getLevel());
        args.putBoolean("dialog_anchor", host != null && host.getIdx() == AppHolder.getInstance().getUserId());
        args.putBoolean("dialog_is_current_anchor", host != null && host.getIdx() == idx);
        args.putBoolean("voice_isvoice", true);
        args.putInt("chat_card", 1);
        UserDialogFragment card = new UserDialogFragment();
        card.setArguments(args);
        card.setListener(new UserDialogFragment.CardListener(requireContext()) {
            @Override
            public void onSendGift(RoomUser to) {
                showGiftPanel(to);
            }

            @Override
            public void onMention(RoomUser to) {
                binding.vinputView.openInput();
                binding.vinputView.insert("@" + to.getNickname() + " ");
            }
        });
        card.showDialog(getChildFragmentManager());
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
        showCard(event.getIdx(), event.getUser());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShareSuccess event) {
        ToastUtil.show(R.string.share_success);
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
