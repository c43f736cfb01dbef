/*
 * Hosts the voice room screen and sends each room message to the view that shows it. VoiceActivity
 * feeds messages through onRoomMessage, which first checks the type of the message's argument and
 * only then, for list payloads, looks at the socket code. EventBus events, subscribed from
 * onCreate to onDestroy, refresh the room state or toggle badges. The seat area is a child
 * fragment in rlContent: showSeats swaps it between VoiceTalkFragment and VoiceTeamFightFragment,
 * and other methods read it back to route score data or choose the team fight switch direction.
 * Chat lines, the team fight switch and wish gifts go out through BaseSocket, and the room's
 * answers come back as messages.
 */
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
import com.tg.barrageview.BaseBarrageLayout;
import com.tg.live.entity.Barrage;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Gift;
import com.tg.live.entity.InterceptGift;
import com.tg.live.entity.RidePetInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.TeamFightDamageData;
import com.tg.live.entity.TeamFightResultData;
import com.tg.live.entity.VoiceRoomTypeInfo;
import com.tg.live.entity.WelcomeMsg;
import com.tg.live.entity.WishData;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.df.TeamFightResultDialog;
import com.tg.live.ui.fragment.InterceptGiftTipFragment;
import com.tg.live.ui.view.GiftChannelLayout;
import com.tg.live.ui.view.InterceptGiftBanner;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.WishBanner;
import com.tg.live.util.BarrageViewFactory;
import com.tiange.codec.ObjectCodec;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tg.live.util.UrlUtil;
import com.tg.live.manager.GiftBitmapLoader;
import com.tg.live.ui.df.AnnouncementDF;
import com.tg.live.ui.df.BoxDF;
import com.tg.live.ui.df.FasterMsgDF;
import com.tg.live.ui.df.FasterMsgGuideDF;
import com.tg.live.ui.df.FirstRechargeDF;
import com.tg.live.ui.df.GiftDrawDF;
import com.tg.live.ui.df.GuardRankDF;
import com.tg.live.ui.df.OpenFansGroupDialog;
import com.tg.live.ui.df.TeamResultDF;
import com.tg.live.ui.df.VipOnlineDialog;
import com.tg.live.ui.df.WishGiftDF;
import com.tg.live.ui.fragment.GuardIntroDF;
import com.tg.live.ui.fragment.OpenGuardDF;
import com.tg.live.ui.fragment.TaskListDialogFragment;
import com.tg.live.ui.fragment.UserDialogFragment;
import com.tg.live.ui.fragment.roomGame.VoiceGameListDF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main page of a voice room (fragment_voice_main): room title, the seat area (VoiceTalkFragment,
 * or VoiceTeamFightFragment while a team fight runs) and the chat input; room events refresh it.
 * VoiceActivity hands it the room's messages (onRoomMessage), each shown in its view: gifts in
 * the gift channels, entries in the entry banner, barrages, transfer doors, intercepts, wishes,
 * the public chat, the room's users and the team fight's score and result. The room's share (asked
 * for through VoiceRoom) goes to Weibo, and a share that succeeds is recorded.
 */
public class VoiceMainFragment extends Fragment implements View.OnClickListener, ShowFullEnterView.ShowFullListener,
        GiftChannelLayout.GiftActionListener, com.tg.live.listener.GiftActionListener {
    /**
     * Public handle on the chat input view, assigned in onCreateView; it is null before the view
     * exists and keeps pointing at the old view after onDestroyView.
     */
    public View publicTalkButton;
    /**
     * Non-null only between onCreateView and onDestroyView; refreshRoomState and onRoomMessage
     * check it because room messages and events can reach the fragment while it has no view.
     */
    private FragmentVoiceMainBinding binding;
    /**
     * Read from the arguments in onCreate; used in the fallback title, the share link, the team
     * fight switch, the guard page, the mini-game and share records.
     */
    private int roomId;
    private int serverId;
    /**
     * Backing list of the public chat adapter; addChat appends here and then notifies only the new
     * last position.
     */
    private final List<String> chatLines = new ArrayList<>();
    /**
     * Nicknames shown in the horizontal user list, rebuilt in room order on every
     * refreshRoomState, so list position n matches VoiceRoom's user n at that moment.
     */
    private final List<String> userNames = new ArrayList<>();
    /**
     * Queue of users whose entry effect should play; the same list object is passed to
     * enterRoomAnim on each showEnter and onEnterFinished.
     */
    private final List<RoomUser> enterQueue = new ArrayList<>();

    /**
     * Keys written here ("room_id", "server_id") must match the ones onCreate reads back.
     */
    public static VoiceMainFragment newInstance(int roomId, int serverId) {
        VoiceMainFragment fragment = new VoiceMainFragment();
        Bundle args = new Bundle();
        args.putInt("room_id", roomId);
        args.putInt("server_id", serverId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registration happens here and is undone in onDestroy, so events also arrive while the view
     * is destroyed; handlers that touch views rely on binding being set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments (direct construction) roomId and serverId stay 0.
        if (getArguments() != null) {
            roomId = getArguments().getInt("room_id");
            serverId = getArguments().getInt("server_id");
        }
        // A sticky ChatTop may be delivered during register, before onCreateView; refreshRoomState
        // then returns early because binding is still null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Click handling for the layout goes through onClick; only the title view is acted on
        // there.
        binding = FragmentVoiceMainBinding.inflate(inflater, container, false);
        binding.setClickListener(this);
        publicTalkButton = binding.vinputView;
        // The seat child fragment is placed by this container's id, and replace/findFragmentById
        // need a real id, so a generated one is set if the layout gave none.
        if (binding.rlContent.getId() == View.NO_ID) binding.rlContent.setId(View.generateViewId());
        binding.miaoGameIcon.setOnClickListener(v -> showMiaoGame());
        binding.rvPublicChat.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter holds the chatLines list itself, so addChat only has to notify it.
        binding.rvPublicChat.setAdapter(new LineAdapter(chatLines));
        binding.rvRoomUser.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        // Second LineAdapter over userNames; rows are positions in VoiceRoom's user list, which
        // the click handler below indexes directly.
        LineAdapter roomUsers = new LineAdapter(userNames);
        // a tap on a user of the room asks for that user's card
        roomUsers.setOnItemClickListener((adapter, view, position) -> VoiceTalkFragment.openCard(VoiceRoom.getInstance().getRoomUsers().get(position)));
        binding.rvRoomUser.setAdapter(roomUsers);
        // The transfer-door view builds its items through this factory; showBarrage routes kind 2
        // here.
        binding.transDoorView.setBarrageViewFactory(new BarrageViewFactory());
        // The entry animation calls back onEnterFinished, which restarts the queue for the next
        // user.
        binding.enterRoomAnim.setShowFullListener(this);
        // Gift channels report head taps and finished wins to the
        // GiftChannelLayout.GiftActionListener methods below.
        binding.giftContainer.setOnGiftListener(this);
        // a line sent from the chat line goes to the room, and comes back in its public chat
        binding.vinputView.setOnSendListener(text -> BaseSocket.getInstance().sendMsg(BaseSocket.MSG_ROOM_CHAT, AppHolder.getInstance().getUserId(), text));
        // Wires the remaining room views to their dialogs; it must run after binding exists.
        bindRoomDialogs();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the FragmentManager restores the seat fragment and the guide itself, so
        // adding them again here would duplicate them.
        if (savedInstanceState == null) {
            // the quick-message guide under the chat line, until it hides itself
            FasterMsgGuideDF guide = FasterMsgGuideDF.newInstance();
            guide.setListener(binding.vinputView::insert);
            // commitNow (not commit) so the seat fragment is already findable when showSeats or a
            // TeamFightDamageData message looks it up right after.
            getChildFragmentManager().beginTransaction()
                    .replace(binding.rlContent.getId(), new VoiceTalkFragment())
                    .add(R.id.vinput_view, guide)
                    .commitNow();
        }
        // Fills the title and user list from VoiceRoom's current state even before the
        // enter-success message arrives.
        refreshRoomState();
        // A share asked for in the room (the guard page's share) opens the room's share.
        VoiceRoom.getInstance().getIsShareLiveData().observe(getViewLifecycleOwner(), share -> {
            if (Boolean.TRUE.equals(share)) {
                // LiveData gives a new observer the last value, so clearing it to null keeps a
                // recreated view from opening the share again.
                VoiceRoom.getInstance().getIsShareLiveData().setValue(null);
                showShare();
            }
        });
    }

    /** Shares the room to Weibo: its title and its link. */
    public void showShare() {
        // The shared text is the title currently shown, so before a room name arrives it is the
        // room id; the link carries both roomId and serverId.
        WeiBoShareActivity.start(requireActivity(), LiveKeys.wbNormalKey, binding.tvTitle.getText().toString(),
                UrlBuilder.buildH5Url("/openwith?voiceroomid=" + roomId + "&serverid=" + serverId), null, null);
    }

    /** Shows the room's current title (its name once entered), users and state. */
    public void refreshRoomState() {
        // Called from events and messages that can come after onDestroyView, hence the null guard.
        if (binding == null) return;
        String name = VoiceRoom.getInstance().getRoomName();
        // Falls back to the numeric room id while VoiceRoom has no name, e.g. room 1234 shows as
        // 1234.
        binding.tvTitle.setText(name != null ? name : String.valueOf(roomId));
        // Each refresh hides the fans-overdue badge; only a later FansOverDueEvent shows it again.
        binding.ivFansOverdue.setVisibility(View.GONE);
        userNames.clear();
        for (RoomUser user : VoiceRoom.getInstance().getRoomUsers()) userNames.add(user.getNickname());
        // Full rebind because the list is rebuilt from scratch, not changed item by item.
        binding.rvRoomUser.getAdapter().notifyDataSetChanged();
    }

    /** A room message, after VoiceActivity kept what belongs to VoiceRoom. */
    public void onRoomMessage(RoomMessageDeliver message) {
        // The fragment outlives its view, so messages arriving without a view are dropped.
        if (binding == null) return;
        Object arg = message.getArg1();
        // Typed arguments are checked first; the socket-code branches further down apply only when
        // the argument is none of these types.
        if (arg instanceof RoomEnterSuccess) {
            refreshRoomState();
            // Room type 1 means the team fight seat area; any other type means the talk seats.
            showSeats(((RoomEnterSuccess) arg).getType() == 1);
            String announcement = ((RoomEnterSuccess) arg).getAnnouncement();
            // An enter-success message with a null or empty announcement adds no chat line.
            if (announcement != null && !announcement.isEmpty()) addChat("公告：" + announcement);
        } else if (arg instanceof WelcomeMsg) {
            refreshRoomState();
            addChat(((WelcomeMsg) arg).getContent());
            showEnter(((WelcomeMsg) arg).getUser());
        } else if (arg instanceof RidePetInfo) {
            RoomUser user = VoiceRoom.getInstance().getRoomUserWithId(((RidePetInfo) arg).getUseridx());
            // Stores the pet id as the user's entry id before queuing the entry; an unknown user
            // id gives null, which showEnter ignores.
            if (user != null) user.nEnterID = ((RidePetInfo) arg).getPetId();
            showEnter(user);
        } else if (arg instanceof Gift) {
            binding.giftContainer.showGift((Gift) arg);
        } else if (arg instanceof Chat) {
            Gift gift = ((Chat) arg).getGift();
            // A Chat argument is rendered from its gift as "from, to, gift name x count", e.g.
            // count 5 gives the suffix x5.
            addChat(gift.getFromName() + " 送给 " + gift.getToName() + " " + gift.getName() + " x" + gift.getCount());
        } else if (arg instanceof InterceptGift) {
            showIntercept((InterceptGift) arg);
        } else if (arg instanceof VoiceRoomTypeInfo) {
            // A type change from the room (for example after showTeamFightConfirm) swaps the seat
            // area; the same type leaves it in place.
            showSeats(((VoiceRoomTypeInfo) arg).getType() == 1);
        } else if (arg instanceof TeamFightDamageData) {
            // Score data only applies while the team fight fragment is in the seat container;
            // otherwise it is dropped.
            Fragment seats = getChildFragmentManager().findFragmentById(binding.rlContent.getId());
            if (seats instanceof VoiceTeamFightFragment) ((VoiceTeamFightFragment) seats).showDamage((TeamFightDamageData) arg);
        } else if (arg instanceof TeamFightResultData) {
            TeamFightResultDialog.newInstance((TeamFightResultData) arg).show(getChildFragmentManager(), "TeamFightResultDialog");
        } else if (message.getCode() == BaseSocket.MSG_WISH_LIST) {
            // The wish banner stub is inflated once, on the first wish list; later lists reuse it.
            if (!binding.vsWish.isInflated()) binding.vsWish.getViewStub().inflate();
            ((WishBanner) binding.vsWish.getRoot()).setDatas(new ArrayList<>((List<WishData>) arg));
        } else if (message.getCode() == BaseSocket.MSG_ROOM_LEAVE) {
            // A leave message carries nothing used here; the user list is rebuilt from VoiceRoom.
            refreshRoomState();
        } else if (message.getCode() == BaseSocket.MSG_BARRAGE) {
            // The barrage payload is a list: element 0 is the kind passed to showBarrage, element
            // 1 the barrage itself.
            List<?> values = (List<?>) arg;
            showBarrage(ObjectCodec.convert(values.get(0), Integer.class), ObjectCodec.convert(values.get(1), Barrage.class));
        } else if (message.getCode() == BaseSocket.MSG_ROOM_CHAT) {
            // Chat payload list: element 1 is the sender name and element 2 the text, joined with
            // a full-width colon.
            addChat(ObjectCodec.convert(((List<?>) arg).get(1), String.class) + "：" + ObjectCodec.convert(((List<?>) arg).get(2), String.class));
        } else if (message.getCode() == BaseSocket.MSG_TEMP_ANNOUNCEMENT) {
            // Element 1 of the temporary announcement payload is shown with the announcement
            // prefix.
            addChat("公告：" + ObjectCodec.convert(((List<?>) arg).get(1), String.class));
        } else if (message.getCode() == BaseSocket.MSG_INTERCEPT_TAKE && !Integer.valueOf(0).equals(((List<?>) arg).get(0))) {
            // Result code 0 shows nothing, 1 shows the low-balance toast, and any other value
            // shows the intercepted-or-ended toast.
            ToastUtil.show(Integer.valueOf(1).equals(((List<?>) arg).get(0)) ? "余额不足" : "礼物已被拦截或拦截已结束");
        }
    }

    /**
     * Keeps list and adapter in step: add first, then notify the index just added (size - 1).
     */
    private void addChat(String line) {
        chatLines.add(line);
        binding.rvPublicChat.getAdapter().notifyItemInserted(chatLines.size() - 1);
    }

    /** The seat area: the team fight's while one runs, else the talk seats. */
    private void showSeats(boolean teamFight) {
        // The current child in the seat container decides whether a swap is needed.
        Fragment seats = getChildFragmentManager().findFragmentById(binding.rlContent.getId());
        // instanceof binds tighter than ==, so this returns when the wanted mode already matches
        // the current fragment.
        if (teamFight == seats instanceof VoiceTeamFightFragment) return;
        // Allows state loss because room messages can arrive after the activity has saved its
        // state, when a plain commit would throw.
        getChildFragmentManager().beginTransaction()
                .replace(binding.rlContent.getId(), teamFight ? new VoiceTeamFightFragment() : new VoiceTalkFragment())
                .commitNowAllowingStateLoss();
    }

    private void showEnter(RoomUser user) {
        // Null comes from a RidePetInfo or welcome message whose user is not known.
        if (user == null) return;
        enterQueue.add(user);
        // The anchor's idx is passed along with the shared queue each time an entry is added.
        binding.enterRoomAnim.showEnter(enterQueue, VoiceRoom.getInstance().getAnchorIdx());
    }

    @Override
    public void onEnterFinished(RoomUser item) {
        // Each finished entry restarts the view on the same queue so the next waiting user can
        // play.
        if (binding != null) binding.enterRoomAnim.showEnter(enterQueue, VoiceRoom.getInstance().getAnchorIdx());
    }

    @Override
    public void onEnterStarted(RoomUser currentUser) {
    }

    /** Barrages and wins show 8 s on the barrage track; a transfer door waits its turn on its own view. */
    @SuppressWarnings("unchecked")
    private void showBarrage(int kind, Barrage barrage) {
        // Kind 2 is a transfer door, queued by its own view; kind 1 uses the gift-win layout and
        // any other kind the plain barrage layout.
        if (kind == 2) {
            binding.transDoorView.putTransDoorMsg(barrage);
            return;
        }
        // The barrage track stub is inflated on the first barrage and reused afterwards.
        if (!binding.vsBarrageControl.isInflated()) binding.vsBarrageControl.getViewStub().inflate();
        ViewGroup track = (ViewGroup) binding.vsBarrageControl.getRoot();
        BaseBarrageLayout<Barrage> item = (BaseBarrageLayout<Barrage>) getLayoutInflater().inflate(
                kind == 1 ? R.layout.barrage_gift_win_layout : R.layout.barrage_content_layout, track, false);
        item.updateInfo(barrage);
        track.addView(item);
        // Each item removes itself 8000 ms after it is added, so several barrages can be on the
        // track at once.
        track.postDelayed(() -> track.removeView(item), 8000);
    }

    /** An intercept open for its seconds is offered in the intercept banner; a taken or ended one leaves it. */
    private void showIntercept(InterceptGift intercept) {
        // The banner stub is inflated once; the listener is set again on every call, which is
        // harmless.
        if (!binding.vsInterceptGf.isInflated()) binding.vsInterceptGf.getViewStub().inflate();
        InterceptGiftBanner banner = (InterceptGiftBanner) binding.vsInterceptGf.getRoot();
        banner.setInterceptGiftListener(this);
        // Zero or negative seconds means the intercept is over, so its gift leaves the banner at
        // once.
        if (intercept.getSeconds() <= 0) {
            banner.onGiftRemoved(intercept.getGiftId());
            return;
        }
        banner.showForGift(intercept.getGiftId());
        // Removal is scheduled for the gift's remaining time; 1000L keeps the product in long,
        // e.g. 15 s gives 15000 ms.
        banner.postDelayed(() -> banner.onGiftRemoved(intercept.getGiftId()), intercept.getSeconds() * 1000L);
    }

    @Override
    public void onGiftIntercepted(Gift gift) {
        // Both intercept callbacks end here and open the same tip dialog for the gift.
        InterceptGiftTipFragment.newInstance(gift).show(getChildFragmentManager(), "InterceptGiftTipFragment");
    }

    @Override
    public void onInterceptSend(Gift gift) {
        onGiftIntercepted(gift);
    }

    @Override
    public void onWinFinished(GiftChannelLayout channel) {
    }

    @Override
    public void onHeadClick(Gift gift) {
        // Only the sender's idx is set; onEvent(EventShowCard) then calls showCard with a null
        // user for this card.
        EventShowCard card = new EventShowCard();
        card.setIdx(gift.getFromUserIdx());
        EventBus.getDefault().post(card);
    }

    /** Asks to switch team fight mode; confirmed, the room switches it for all its users. */
    public void showTeamFightConfirm() {
        int id = binding.rlContent.getId();
        // The direction is read from the seat fragment shown now: a team fight fragment means the
        // switch closes it.
        boolean open = getChildFragmentManager().findFragmentById(id) instanceof VoiceTeamFightFragment;
        com.tg.live.ui.df.TeamFightConfirmDF confirm = com.tg.live.ui.df.TeamFightConfirmDF.newInstance(open);
        // the room switches its type for everyone in it (VoiceRoomTypeInfo)
        confirm.setConfirm(() -> {
            // Sends 0 to close or 1 to open; the seat area changes only when the room answers with
            // VoiceRoomTypeInfo.
            BaseSocket.getInstance().sendMsg(BaseSocket.MSG_ROOM_TYPE, roomId, open ? 0 : 1);
            // The confirm callback is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        confirm.show(getChildFragmentManager(), "TeamFightConfirmDF");
    }

    /** The mini-game panel (game_vs, inflated on first use) slides up for this room. */
    private void showMiaoGame() {
        // Inflated on first use; later taps reuse the same web view.
        if (!binding.gameVs.isInflated()) binding.gameVs.getViewStub().inflate();
        ((com.tg.live.ui.view.MiaoGameWebView) binding.gameVs.getRoot()).show(requireActivity(), roomId);
    }

    /** The room's dialogs, each opened from the room view that shows it. */
    private void bindRoomDialogs() {
        // Each dialog is created fresh on every tap.
        binding.guardHead.setOnClickListener(this::showGuardMenu);
        binding.tvVipTopLayer.setOnClickListener(v -> new VipOnlineDialog().showDialog(getChildFragmentManager()));
        binding.ivFirstRecharge.setOnClickListener(v -> showRecharge());
        binding.groupBottomBtn.setOnClickListener(v -> showGiftPanel(host()));
        binding.vinputView.setOnClickListener(v -> showQuickMessages());
        binding.ivMoreDot.setOnClickListener(this::showMoreTools);
    }

    /** The anchor's seat: the room user who is the room's anchor. */
    private RoomUser host() {
        // Null when the anchor is not among VoiceRoom's users; callers substitute 0 or -1 or skip.
        return VoiceRoom.getInstance().getRoomUserWithId(VoiceRoom.getInstance().getAnchorIdx());
    }

    private static boolean isAnchor() {
        // Decides whether the anchor-only block appears in the more-tools popup.
        return AppHolder.getInstance().getUserInfo().isIsornetvoiceanchor();
    }

    /** The first-recharge offer: the pay page in a bottom web sheet. */
    private void showRecharge() {
        // The pay page opens with first-recharge parameters appended and a title from resources.
        FirstRechargeDF.newInstance(UrlUtil.getPayUrl("/V/9158H5PayRoom/prepareNew.aspx") + "?stepmemo=first&czType=cz",
                getString(R.string.first_recharge_tv1), 1).show(getChildFragmentManager());
    }

    /** The draw-gift panel for user, starting at the first gift; its recharge button opens the recharge offer. */
    private void showGiftPanel(RoomUser user) {
        // Nothing opens if there is no target user or the gift list is empty or not yet loaded.
        List<Gift> gifts = GiftBitmapLoader.getInstance().getGifts();
        if (user == null || gifts == null || gifts.isEmpty()) return;
        // The panel opens on the first loaded gift.
        GiftDrawDF panel = GiftDrawDF.newInstance(gifts.get(0), user);
        // Any send result from the panel opens the first-recharge offer.
        panel.setListener(sent -> showRecharge());
        panel.showDialog(getChildFragmentManager());
    }

    /** The chat line opens with the quick messages over it; a picked one goes into the line. */
    private void showQuickMessages() {
        // The input opens before the quick-message sheet so that a picked message lands in the
        // open line.
        binding.vinputView.openInput();
        // The sheet height is given as 120 dp converted to pixels.
        FasterMsgDF quick = FasterMsgDF.newInstance(com.tg.live.util.ScreenUtil.dp2px(120f));
        quick.setListener(binding.vinputView::insert);
        quick.showDialog(getChildFragmentManager());
    }

    private void showGuardMenu(View anchor) {
        // Menu item ids 3, 1 and 2 are matched in the click handler; the order arguments 0, 0, 1
        // put the open-guard item last.
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        menu.getMenu().add(0, 3, 0, "守护榜");
        menu.getMenu().add(0, 1, 0, "守护说明");
        menu.getMenu().add(0, 2, 1, "开通守护/粉丝团");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 3) {
                new GuardRankDF().showDialog(getChildFragmentManager());
            } else if (item.getItemId() == 1) {
                new GuardIntroDF().showDialog(getChildFragmentManager());
            } else {
                // Item 2, and any other id, goes through a confirm dialog that opens the guard
                // page.
                OpenFansGroupDialog.Companion.getInstance("是否开通粉丝团？", this::showGuardPage).showDialog(getChildFragmentManager());
            }
            return true;
        });
        menu.show();
    }

    /** The fans group and guard page for this room's anchor. */
    private void showGuardPage() {
        // With no anchor user found the guard page gets anchor idx 0.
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
        // The popup's own layout is inflated each time and is not attached to a parent.
        View tools = DataBindingUtil.inflate(getLayoutInflater(), R.layout.voice_more_function, null, false).getRoot();
        // Focusable, so a tap outside closes it.
        PopupWindow popup = new PopupWindow(tools, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener open = v -> {
            // The popup closes before the chosen dialog opens.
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
        // Every tool id, including the anchor-only ones, gets the same listener; visibility alone
        // hides the anchor tools.
        for (int id : new int[]{R.id.more_box, R.id.more_task, R.id.more_game, R.id.more_team_result,
                R.id.more_announcement, R.id.more_team_fight, R.id.more_wish}) {
            tools.findViewById(id).setOnClickListener(open);
        }
        // The anchor block's visibility follows the current user's anchor flag on each opening.
        tools.findViewById(R.id.more_anchor).setVisibility(isAnchor() ? View.VISIBLE : View.GONE);
        popup.showAsDropDown(anchor);
    }

    /** The anchor picks a wish gift; it goes to the room, whose wish list comes back to the wish banner. */
    private void showWishGift() {
        // Only the first picked gift is sent; the wish banner updates when the room returns
        // MSG_WISH_LIST.
        WishGiftDF wish = new WishGiftDF(null);
        wish.setGiftSelectedListener(gifts -> BaseSocket.getInstance().sendMsg(BaseSocket.MSG_WISH_LIST, gifts.get(0).getGiftId(), 1, 1));
        wish.showDialog(getChildFragmentManager());
    }

    /** A user's card with the in-room actions: a gift, @ in the chat line, the admin menu for my level. */
    private void showCard(int idx, RoomUser user) {
        // Without an anchor in the room the card gets -1 as the anchor idx.
        RoomUser host = host();
        UserDialogFragment card = UserDialogFragment.inRoom(idx, user, host == null ? -1 : host.getIdx(), true);
        card.setListener(new UserDialogFragment.CardListener(requireContext()) {
            @Override
            public void onSendGift(RoomUser to) {
                // Sending a gift from the card opens the same draw panel as the bottom button,
                // aimed at that user.
                showGiftPanel(to);
            }

            @Override
            public void onMention(RoomUser to) {
                binding.vinputView.openInput();
                // Opens the input, then inserts an "@nickname " mention with a trailing space so
                // typing can continue.
                binding.vinputView.insert("@" + to.getNickname() + " ");
            }
        });
        card.showDialog(getChildFragmentManager());
    }

    @Override
    public void onClick(View v) {
        // Taps on other views bound to this listener do nothing here.
        if (v == binding.tvTitle) refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChatTop event) {
        // Removing the sticky event means it is handled once and not replayed on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChatNoCoin event) {
        ToastUtil.show("余额不足");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGift event) {
        // Unlike the message path, these view handlers do not check binding first.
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
        // Records the share against the current user, the room's anchor idx and this room.
        ShareManager.getInstance().recordShare(requireContext(), AppHolder.getInstance().getUserId(), VoiceRoom.getInstance().getAnchorIdx(), roomId);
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
        // Reuses the icon's click handler, so the mini-game opens exactly as from a tap.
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
        // Nulled before super so the guarded paths see the view as gone; the fragment stays
        // registered until onDestroy.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** One line of text per item, as wide as its text: the public chat and the room's users (side by side). */
    static class LineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        LineAdapter(List<String> lines) {
            super(android.R.layout.simple_list_item_1, lines);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // simple_list_item_1 rows span the parent, so each row is set to wrap its text;
            // otherwise the horizontal user list would show one name per screen width.
            helper.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            helper.setText(android.R.id.text1, item);
        }
    }
}
