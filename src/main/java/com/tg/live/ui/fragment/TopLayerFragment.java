/*
 * Builds the live-room overlay entirely in code and keeps it in step with the room through
 * EventBus subscriptions held from onCreate to onDestroy. Room data is never stored here.
 * currentRoom and refreshRoomState read it from the hosting RoomActivity each time, so each event
 * handler only decides whether the refresh also clears the notice line. Chat goes out through the
 * BaseSocket singleton, and addChat keeps a rolling window of five lines. The rank dialog, the
 * user card and the gift panel all use the child fragment manager, which is what lets the
 * EventDismissWindow handler close them together.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.FansOverDueEvent;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.StickerEvent;
import com.tg.live.entity.event.EventAction;
import com.tg.live.entity.event.EventChangeAnchor;
import com.tg.live.entity.event.EventDismissWindow;
import com.tg.live.entity.event.EventGift;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventLiveAction;
import com.tg.live.entity.event.EventPrivateDel;
import com.tg.live.entity.event.EventQuickRecharge;
import com.tg.live.entity.event.EventRefreshAnchorInfo;
import com.tg.live.entity.event.EventRoomUI;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.entity.event.EventShowCard;
import com.tg.live.entity.event.EventToMobileRoom;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.manager.ShareManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.activity.WeiBoShareActivity;
import com.tg.live.ui.df.FollowAnchorDF;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.ScreenshotHelper;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.UrlBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overlay of a live room: anchor name and viewers at the top, the public chat, a chat line (opened
 * by the talk button, sent by the keyboard) and share / screenshot share / close buttons at the
 * bottom. Room events refresh it; a share that succeeds is recorded.
 */
public class TopLayerFragment extends Fragment {
    public View publicTalkButton;
    private TextView anchorName;
    private TextView onlineNum;
    private EditText talkInput;
    /**
     * Notice line: showNotice sets it from the EventQuickRecharge and FansOverDueEvent handlers,
     * and only a full refreshRoomState empties it.
     */
    private TextView notice;
    /**
     * Holds one TextView per chat line; addChat caps it at five children.
     */
    private LinearLayout chat;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just the view's, so handlers can fire
        // before onCreateView; the view fields are then null, which refreshRoomState, showNotice
        // and addChat check first.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 12dp converted to pixels and truncated: density 2.0 gives 24 px, 1.5 gives 18.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(inflater.getContext());
        LinearLayout top = new LinearLayout(inflater.getContext());
        top.setOrientation(LinearLayout.VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        anchorName = new TextView(inflater.getContext());
        anchorName.setTextColor(Color.WHITE);
        onlineNum = new TextView(inflater.getContext());
        onlineNum.setTextColor(Color.WHITE);
        notice = new TextView(inflater.getContext());
        notice.setTextColor(Color.YELLOW);
        top.addView(anchorName);
        top.addView(onlineNum);
        top.addView(notice);
        // Opened in the child fragment manager, so the EventDismissWindow handler also dismisses
        // it.
        top.addView(button(inflater, "魅力榜", v -> new QuickRankDialogFragment().show(getChildFragmentManager(), "QuickRankDialogFragment")));
        // top and foot share one FrameLayout, pinned to its top and bottom edges, so both overlay
        // whatever lies beneath the fragment.
        root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(inflater.getContext());
        bottom.setPadding(pad, pad, pad, pad);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        talkInput = new EditText(inflater.getContext());
        talkInput.setTextColor(Color.WHITE);
        // Hidden until the talk button calls openTalk; the keyboard's send action then routes to
        // sendTalk.
        talkInput.setVisibility(View.GONE);
        talkInput.setSingleLine(true);
        talkInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // sendTalk returns true for every editor action, so the key event is consumed whatever
        // action id arrives.
        talkInput.setOnEditorActionListener((v, action, event) -> sendTalk());
        // Width 0 with weight 1 lets the input take whatever row width the four buttons leave.
        bottom.addView(talkInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        publicTalkButton = button(inflater, "聊天", v -> openTalk());
        bottom.addView(publicTalkButton);
        bottom.addView(button(inflater, "分享", v -> showShare()));
        bottom.addView(button(inflater, "截图", v -> showScreenshotShare()));
        // currentRoom is null when the host is not a RoomActivity, and it is passed on as is.
        bottom.addView(button(inflater, "关闭", v -> FollowAnchorDF.leave(requireActivity(), currentRoom())));
        // the room's public chat over the bottom bar
        LinearLayout foot = new LinearLayout(inflater.getContext());
        foot.setOrientation(LinearLayout.VERTICAL);
        chat = new LinearLayout(inflater.getContext());
        chat.setOrientation(LinearLayout.VERTICAL);
        chat.setPadding(pad, 0, pad, 0);
        // chat sits above the button row inside foot, which hangs from the bottom edge, so added
        // lines push the column upward.
        foot.addView(chat);
        foot.addView(bottom);
        root.addView(foot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private TextView button(LayoutInflater inflater, String text, View.OnClickListener listener) {
        TextView button = new TextView(inflater.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        // Same dp-to-pixel conversion as onCreateView, at 10dp.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Full refresh, so the notice line starts empty.
        refreshRoomState(true);
    }

    private void openTalk() {
        // Toggle: a second tap hides the input again without clearing its text.
        boolean open = talkInput.getVisibility() != View.VISIBLE;
        talkInput.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) talkInput.requestFocus();
    }

    /** The keyboard's send: the line goes to the room, and comes back in its public chat. */
    private boolean sendTalk() {
        String text = talkInput.getText().toString().trim();
        // Trimmed text is sent only when something remains, so "  " sends nothing; the input is
        // emptied either way, and nothing is added to chat here.
        if (!text.isEmpty()) BaseSocket.getInstance().sendMsg(BaseSocket.MSG_ROOM_CHAT, AppHolder.getInstance().getUserId(), text);
        talkInput.setText("");
        return true;
    }

    /** A line of the room's public chat; the last five stay on the screen. */
    public void addChat(String line) {
        // Before onCreateView there is no container, and the line is dropped.
        if (chat == null) return;
        TextView text = new TextView(chat.getContext());
        text.setTextColor(Color.WHITE);
        text.setText(line);
        chat.addView(text);
        // The oldest line, at index 0, is removed once a sixth is added, leaving five.
        if (chat.getChildCount() > 5) chat.removeViewAt(0);
    }

    /** Shares the room to Weibo: its title, its link and the anchor's picture. */
    public void showShare() {
        RoomHome room = currentRoom();
        // Outside a RoomActivity there is no room, and the share does nothing.
        if (room == null) return;
        // Falls back to the nickname when the room name is null or empty.
        String title = TextUtils.isEmpty(room.getRoomName()) ? room.getNickname() : room.getRoomName();
        // The screenshot path is null here; showScreenshotShare does the reverse and passes only a
        // path.
        WeiBoShareActivity.start(requireActivity(), LiveKeys.wbNormalKey, title,
                UrlBuilder.buildH5Url("/openwith?roomid=" + room.getRoomId()),
                TextUtils.isEmpty(room.getHeadImg()) ? null : UrlBuilder.resolve(room.getHeadImg()), null);
    }

    /** Captures the room as it shows and shares the picture to Weibo. */
    public void showScreenshotShare() {
        // The decor view spans the whole window, so the capture includes this overlay and its
        // chat.
        View screen = requireActivity().getWindow().getDecorView();
        // The listener lives on a shared helper and is replaced on each call; it is set before
        // captureView so it is in place when the result arrives.
        ScreenshotHelper.getInstance().setListener(path -> {
            ScreenshotHelper.getInstance().releaseView(screen);
            // A null path means there is no picture. isAdded guards requireActivity, which would
            // throw once the fragment has left its activity.
            if (path != null && isAdded()) {
                WeiBoShareActivity.start(requireActivity(), LiveKeys.wbScreenshotKey, null, null, null, path);
            }
        });
        ScreenshotHelper.getInstance().captureView(screen);
    }

    /** Shows the current room's name (its anchor's until entered) and viewers; full also clears the notice line. */
    public void refreshRoomState(boolean full) {
        // anchorName stands for the whole view here: null means onCreateView has not run yet.
        if (anchorName == null) return;
        RoomHome room = currentRoom();
        // Until the entry answer exists, the RoomHome nickname and online count are shown.
        if (room != null) {
            anchorName.setText(room.getNickname());
            onlineNum.setText(String.valueOf(room.getOnlineNum()));
        }
        // A non-null room already proves the host is a RoomActivity, so the cast holds.
        RoomEnterSuccess entered = room == null ? null : ((RoomActivity) getActivity()).getEntered();
        // Once entered, the room name and the size of the mobile room's user list overwrite both
        // texts; with 37 users listed it shows 37, whatever RoomHome counted.
        if (entered != null) {
            anchorName.setText(entered.getRoomName());
            onlineNum.setText(String.valueOf(((RoomActivity) getActivity()).getMobileRoom().getRoomUsers().size()));
        }
        // Only a full refresh clears the notice, so partial refreshes from gifts or guests leave a
        // pending notice visible.
        if (full) notice.setText("");
    }

    private RoomHome currentRoom() {
        // Null whenever the host is another activity or the fragment is detached.
        return getActivity() instanceof RoomActivity ? ((RoomActivity) getActivity()).getRoom() : null;
    }

    private void showNotice(String text) {
        if (notice != null) notice.setText(text);
    }

    /** Closes the dialogs opened over the room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDismissWindow event) {
        // Only this fragment's own children are swept; dismissAllowingStateLoss lets the sweep run
        // even after state is saved.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) ((DialogFragment) f).dismissAllowingStateLoss();
        }
    }

    /**
     * Room and anchor changes (this handler and the EventRefreshAnchorInfo, EventChangeAnchor,
     * EventLiveAction and RoomEnterSuccess handlers) refresh fully; the other handlers refresh
     * partially and keep the notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventToMobileRoom event) {
        refreshRoomState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        refreshRoomState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPrivateDel event) {
        refreshRoomState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShowCard event) {
        // State is refreshed before the card is built, so both read the same room.
        refreshRoomState(false);
        showCard(event);
    }

    /** A user's card with the in-room actions: a gift, @ in the chat line, the admin menu for my level. */
    private void showCard(EventShowCard event) {
        RoomHome room = currentRoom();
        // Passes -1 as the room's user idx when there is no room.
        UserDialogFragment card = UserDialogFragment.inRoom(event.getIdx(), event.getUser(), room == null ? -1 : room.getUserIdx(), false);
        card.setListener(new UserDialogFragment.CardListener(requireContext()) {
            @Override
            public void onSendGift(com.tg.live.entity.RoomUser user) {
                java.util.List<com.tg.live.entity.Gift> gifts = com.tg.live.manager.GiftBitmapLoader.getInstance().getGifts();
                // If no gift list is loaded yet, or the list is empty, no panel opens.
                if (gifts == null || gifts.isEmpty()) return;
                // The panel opens on the first gift of the list, and its send callback does
                // nothing here.
                com.tg.live.ui.df.GiftDrawDF panel = com.tg.live.ui.df.GiftDrawDF.newInstance(gifts.get(0), user);
                panel.setListener(sent -> { });
                panel.showDialog(getChildFragmentManager());
            }

            @Override
            public void onMention(com.tg.live.entity.RoomUser user) {
                // Opens the input only when it is hidden, because openTalk toggles and would
                // otherwise close it.
                if (talkInput.getVisibility() != View.VISIBLE) openTalk();
                // Appended after any text already typed, with a trailing space ready for the next
                // word.
                talkInput.append("@" + user.getNickname() + " ");
            }
        });
        card.showDialog(getChildFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshAnchorInfo event) {
        refreshRoomState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventQuickRecharge event) {
        // Stays shown until the next full refresh.
        showNotice("余额不足，请充值");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGift event) {
        refreshRoomState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeAnchor event) {
        refreshRoomState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction event) {
        refreshRoomState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShareSuccess event) {
        RoomHome room = currentRoom();
        if (room != null) {
            // Recorded against the logged-in user id, the room's user idx and the room id; nothing
            // is recorded without a room.
            ShareManager.getInstance().recordShare(requireContext(), AppHolder.getInstance().getUserId(), room.getUserIdx(), room.getRoomId());
        }
    }

    /**
     * With no thread mode, EventBus delivers this handler and the EventLiveAction one on the
     * posting thread, unlike the MAIN handlers here.
     */
    @Subscribe
    public void onEvent(StickerEvent event) {
        refreshRoomState(false);
    }

    @Subscribe
    public void onEvent(EventLiveAction event) {
        refreshRoomState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(EventRoomUI event) {
        refreshRoomState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void overDueEvent(FansOverDueEvent event) {
        showNotice("粉丝团已过期");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEnterSuccess event) {
        refreshRoomState(true);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
