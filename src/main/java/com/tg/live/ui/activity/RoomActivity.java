/*
 * Runs the live room screen. start() hands the room over through a static field, and onCreate lays
 * the video fragment, a one-pixel watermark view and the overlay fragment in a frame, then enters
 * the room over the socket. Socket answers arrive as EventBus events: a successful entry stores
 * the answer and user list and starts playback, a refused one asks for a password or closes, and
 * chat and join or leave messages update the user list and the overlay. Handlers without a thread
 * mode run on the posting thread, so they reach the views through runOnUiThread. A vertical fling
 * or EventChangeRoom moves to the next room in the list without leaving the screen.
 */
package com.tg.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tg.live.AppHolder;
import com.tg.live.entity.AudioSwitch;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.WelcomeMsg;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.event.EventChangeRoom;
import com.tg.live.entity.event.EventChangeState;
import com.tg.live.entity.event.EventChangeTransIP;
import com.tg.live.entity.event.EventExitRoom;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventIP;
import com.tg.live.entity.event.EventLiveAction;
import com.tg.live.entity.event.EventNoPermission;
import com.tg.live.entity.event.EventPassword;
import com.tg.live.entity.event.EventRoom;
import com.tg.live.entity.event.EventRoomMessage;
import com.tg.live.entity.event.EventWatermark;
import com.tg.live.entity.socket.RoomEnterFail;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.fragment.GuestBindDF;
import com.tg.live.ui.fragment.GuideDialogFragment;
import com.tg.live.ui.fragment.PasswordDialogFragment;
import com.tg.live.ui.fragment.RtmpVideoFragment;
import com.tg.live.ui.fragment.TopLayerFragment;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ToastUtil;
import com.tiange.codec.ObjectCodec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Live room: the anchor's video (RtmpVideoFragment) under the room overlay (TopLayerFragment).
 * The room comes from start() and is entered over the socket (a locked room asks for its
 * password); its users are kept as they come and leave. switchRoom changes room in place.
 * exitState 1 (set on logout) closes the room when it comes back to the front.
 */
public class RoomActivity extends MobileActivity {
    /**
     * Shared by all instances; reset when a room opens, and onResume finishes the screen and
     * clears it when it is 1.
     */
    public static int exitState = 0;
    /**
     * Hands the room to onCreate without putting it in the intent; it is read once there and
     * cleared on destroy only while it still holds this screen's room.
     */
    private static RoomHome pendingRoom;

    private RoomHome room;
    private RtmpVideoFragment videoFragment;
    private TopLayerFragment topLayerFragment;
    private View watermark;
    private RoomEnterSuccess entered;
    /**
     * The user list of the current room: filled on entry, then updated by join and leave messages.
     */
    private final MobileRoom mobileRoom = new MobileRoom();
    private GestureDetector swipe;

    public static void start(Context context, RoomHome room) {
        pendingRoom = room;
        Intent intent = new Intent(context, RoomActivity.class);
        // Starting an activity from a non-activity context needs a new task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        room = pendingRoom;
        // With no room handed over, for example when the system re-creates the screen later, there
        // is nothing to enter, so it closes before registering for events.
        if (room == null) {
            finish();
            return;
        }
        exitState = 0;
        FrameLayout root = new FrameLayout(this);
        FrameLayout videoLayer = new FrameLayout(this);
        videoLayer.setId(View.generateViewId());
        FrameLayout topLayer = new FrameLayout(this);
        topLayer.setId(View.generateViewId());
        watermark = new View(this);
        root.addView(videoLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(watermark, new FrameLayout.LayoutParams(1, 1));
        root.addView(topLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        videoFragment = new RtmpVideoFragment();
        topLayerFragment = new TopLayerFragment();
        getSupportFragmentManager().beginTransaction()
                .add(videoLayer.getId(), videoFragment)
                .add(topLayer.getId(), topLayerFragment)
                .commitNow();
        // When the user owns the room, a broadcast fragment is added to the video layer on top of
        // the video fragment.
        if (room.getUserIdx() == AppHolder.getInstance().getUserId()) {
            // the room's own anchor: the broadcast page (beauty stickers) over the video
            getSupportFragmentManager().beginTransaction().add(videoLayer.getId(), new com.tg.live.ui.fragment.RtmpLiveFragment()).commitNow();
        }
        // The global current room id is set before entering, and again on every switch.
        AppHolder.getInstance().setCurrentRoomId(room.getRoomId());
        EventBus.getDefault().register(this);
        // the first video room shows how to slide to the next room, once
        GuideDialogFragment.showOnce(getSupportFragmentManager(), 5, LiveKeys.videoTimeGuideKey);
        // Entry goes out with no password; a locked room answers with RoomEnterFail and the
        // password dialog.
        BaseSocket.getInstance().enterRoom(room.getRoomId(), null);
        // a vertical swipe over the room moves to the next room
        swipe = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a mostly vertical fling counts: velocityY 1200 and velocityX 300 posts
                // EventChangeRoom, while a sideways fling returns false.
                if (Math.abs(velocityY) <= Math.abs(velocityX)) return false;
                EventBus.getDefault().post(new EventChangeRoom());
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is fed to the detector first and is then passed on as usual, so room
        // controls still get their taps.
        if (swipe != null) swipe.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public RoomHome getRoom() {
        return room;
    }

    /** The entry answer of the current room, or null before it came. */
    public RoomEnterSuccess getEntered() {
        return entered;
    }

    public MobileRoom getMobileRoom() {
        return mobileRoom;
    }

    /** Moves to another room without leaving the screen. */
    public void switchRoom(RoomHome newRoom) {
        if (newRoom == null) return;
        // The old room is left while room still refers to it, and entered is cleared until the new
        // room's entry answer arrives.
        BaseSocket.getInstance().exitRoom(room.getRoomId());
        BaseSocket.getInstance().enterRoom(newRoom.getRoomId(), null);
        entered = null;
        room = newRoom;
        AppHolder.getInstance().setCurrentRoomId(newRoom.getRoomId());
        videoFragment.play(newRoom);
        topLayerFragment.refreshRoomState(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A 1 set while the room was covered, for example on logout, closes the screen as it comes
        // back to the front.
        if (exitState == 1) {
            exitState = 0;
            finish();
        }
    }

    /** The room after this one (by id) in the list the room was opened from, wrapping at the end. */
    private RoomHome nextRoom() {
        List<RoomHome> list = RoomNavigator.getRoomList();
        if (list == null || list.isEmpty()) return null;
        int index = -1;
        // The last room with a matching id wins. For ids [11, 22, 33] in room 33 the index is 2,
        // and (2 + 1) % 3 = 0 gives room 11; a room not in the list gives index -1 and so the
        // first room.
        for (int i = 0; i < list.size(); i++) if (list.get(i).getRoomId() == room.getRoomId()) index = i;
        return list.get((index + 1) % list.size());
    }

    @Subscribe
    public void onEvent(EventRoom event) {
        // Posted on the sender's thread, so the overlay is refreshed on the UI thread.
        runOnUiThread(() -> topLayerFragment.refreshRoomState(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventExitRoom event) {
        finish();
    }

    @Subscribe
    public void onEvent(EventIP event) {
        runOnUiThread(() -> videoFragment.play(room));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        topLayerFragment.refreshRoomState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeRoom event) {
        RoomHome next = nextRoom();
        // A list holding only the current room gives that room back, so no switch happens.
        if (next != null && next.getRoomId() != room.getRoomId()) switchRoom(next);
    }

    /** A locked room: the password entered goes with the entry again; cancelling leaves the room. */
    @Subscribe
    public void onEvent(EventPassword event) {
        if (event.isCancel()) {
            // The event can come from any thread, so finish is run on the UI thread.
            runOnUiThread(this::finish);
        } else {
            // The password goes out with a new entry request; the answer comes back again as
            // RoomEnterSuccess or RoomEnterFail.
            BaseSocket.getInstance().enterRoom(room.getRoomId(), event.getPassword());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventWatermark event) {
        // Each event toggles the one-pixel watermark view between shown and gone.
        watermark.setVisibility(watermark.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(EventLiveAction event) {
        runOnUiThread(() -> videoFragment.play(room));
    }

    /** The app went to the background or came back: the video stops or plays again. */
    @Subscribe
    public void onEvent(EventChangeState event) {
        runOnUiThread(() -> {
            // Background stops the video; coming back plays the current room again.
            if (event.isBackground()) videoFragment.stop();
            else videoFragment.play(room);
        });
    }

    @Subscribe
    public void onEvent(EventChangeTransIP event) {
        runOnUiThread(() -> videoFragment.play(room));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNoPermission event) {
        ToastUtil.show("没有进入该房间的权限");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        GuestBindDF.newInstance(false).show(getSupportFragmentManager(), GuestBindDF.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEnterSuccess event) {
        entered = event;
        // The entry answer's users replace the list, and the video starts only after entry
        // succeeded.
        mobileRoom.setRoomUsers(event.getUsers());
        com.tg.live.manager.BoxDataSource.get().setRoom(room.getRoomId(), event.getAnchorIdx(), 1, 0, 0, 0);
        videoFragment.play(room);
    }

    /** Entry refused; a locked room asks for its password first, a closed one is left. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEnterFail event) {
        ToastUtil.show(event.getMessage());
        // Only the password code keeps the screen open, showing the dialog whose answer comes back
        // as EventPassword; any other code closes the room.
        if (event.getCode() != RoomEnterFail.PASSWORD) {
            finish();
        } else if (room != null) {
            new PasswordDialogFragment().show(getSupportFragmentManager(), "password");
        }
    }

    /** Users coming and leaving, and the public chat; the overlay shows the room again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        // A welcome message adds its user only when no user with that id is in the list yet, so a
        // repeated welcome adds no duplicate.
        if (event.getArg1() instanceof WelcomeMsg && mobileRoom.getRoomUserWithId(((WelcomeMsg) event.getArg1()).getUseridx()) == null) {
            mobileRoom.getRoomUsers().add(((WelcomeMsg) event.getArg1()).getUser());
        } else if (event.getCode() == BaseSocket.MSG_ROOM_LEAVE) {
            // For a leave message the user id is the first element of the argument list; that user
            // is removed from the list.
            mobileRoom.getRoomUsers().remove(mobileRoom.getRoomUserWithId(ObjectCodec.convert(((List<?>) event.getArg1()).get(0), Integer.class)));
        } else if (event.getCode() == BaseSocket.MSG_ROOM_CHAT) {
            List<?> chat = (List<?>) event.getArg1();
            // For a chat message, elements 1 and 2 of the argument list are joined with a
            // full-width colon into the line added to the overlay.
            topLayerFragment.addChat(ObjectCodec.convert(chat.get(1), String.class) + "：" + ObjectCodec.convert(chat.get(2), String.class));
        }
        // The overlay is refreshed after every delivered message, including ones not handled
        // above.
        topLayerFragment.refreshRoomState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioSwitch event) {
        // Each event flips the app-wide mute flag and applies the new value to the video.
        AppHolder.getInstance().setMuted(!AppHolder.getInstance().isMuted());
        videoFragment.setMute(AppHolder.getInstance().isMuted());
    }

    @Override
    protected void onDestroy() {
        // Registration shows that onCreate got past its room check, so only then is there a room
        // to leave.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            BaseSocket.getInstance().exitRoom(room.getRoomId());
        }
        // If start() has already handed over another room, that room is kept for the next screen.
        if (pendingRoom == room) pendingRoom = null;
        super.onDestroy();
    }
}
