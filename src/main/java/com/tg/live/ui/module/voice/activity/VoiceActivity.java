/*
 * Enters a voice room over the shared BaseSocket and routes every RoomMessageDeliver from EventBus
 * through one onEvent chain. Entry, arrivals, departures and games update the VoiceRoom singleton,
 * and a TakeEvent is posted after each entry, arrival or departure. Room switch, entry failure and
 * room close return early; any other message is also forwarded to VoiceMainFragment when that
 * fragment fills the container. roomId and serverId change on a switch and are read by showRoom,
 * the password listener and onDestroy, so they name the room last entered.
 */
package com.tg.live.ui.module.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.qingli.roomLive.R;
import com.tg.live.entity.VoiceGameInfo;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.WelcomeMsg;
import com.tg.live.entity.event.EventPassword;
import com.tg.live.entity.event.TakeEvent;
import com.tg.live.entity.socket.RoomEnterFail;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.manager.BoxDataSource;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.MobileActivity;
import com.tg.live.ui.fragment.PasswordDialogFragment;
import com.tg.live.ui.module.voice.fragment.VoiceEmptyFragment;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.util.ToastUtil;
import com.tiange.codec.ObjectCodec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Voice room screen (activity_voice): hosts VoiceMainFragment for the room "room_id" on server
 * "server_id" and enters the room over the socket. The entry answer and the users coming and
 * leaving are kept in VoiceRoom; every room message is then handed to VoiceMainFragment. A locked
 * room asks for its password; a closed room shows VoiceEmptyFragment, and a code 60204 message (a
 * room picked there) moves to that room.
 */
public class VoiceActivity extends MobileActivity {
    public static final String ROOM_ID = "room_id";
    public static final String SERVER_ID = "server_id";
    public static final int CODE_SWITCH_ROOM = 60204;

    private int roomId;
    private int serverId;
    private final PasswordListener passwordListener = new PasswordListener();

    public static void start(Context context, int roomId, int serverId) {
        Intent intent = new Intent(context, VoiceActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(SERVER_ID, serverId);
        // A non-activity context has no task to start in, so the new-task flag is added.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_voice);
        // Missing extras fall back to 0.
        roomId = getIntent().getIntExtra(ROOM_ID, 0);
        serverId = getIntent().getIntExtra(SERVER_ID, 0);
        EventBus.getDefault().register(this);
        // The inner password listener is a separate subscriber, registered and unregistered
        // alongside the activity.
        EventBus.getDefault().register(passwordListener);
        // On recreation the fragment manager restores the fragment, and the room is not entered
        // again here.
        if (savedInstanceState == null) showRoom();
    }

    private void showRoom() {
        // VoiceRoom and AppHolder are set before the fragment and the entry request, so answers
        // find the room id already set.
        VoiceRoom.getInstance().setRoomId(roomId);
        com.tg.live.AppHolder.getInstance().setCurrentRoomId(roomId);
        show(VoiceMainFragment.newInstance(roomId, serverId));
        // The first try has a null password; PasswordListener repeats the entry with one.
        BaseSocket.getInstance().enterRoom(roomId, null);
    }

    private void show(androidx.fragment.app.Fragment fragment) {
        // commitAllowingStateLoss lets a switch or close message replace the fragment even after
        // state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.voice_container, fragment)
                .commitAllowingStateLoss();
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        // The switch is tested first, by code and payload; the order of the branches decides which
        // one handles a message that several tests could match.
        if (event.getCode() == CODE_SWITCH_ROOM && event.getArg1() instanceof VoiceOnline) {
            VoiceOnline room = (VoiceOnline) event.getArg1();
            // Leaves the old room and clears VoiceRoom before the fields change, since showRoom
            // reads the new roomId and serverId.
            BaseSocket.getInstance().exitRoom(roomId);
            VoiceRoom.getInstance().clear();
            roomId = room.getRoomid();
            serverId = room.getServerid();
            showRoom();
            return;
        } else if (event.getArg1() instanceof RoomEnterSuccess) {
            RoomEnterSuccess entered = (RoomEnterSuccess) event.getArg1();
            VoiceRoom.getInstance().enter(entered);
            // Passes the current roomId and the anchor idx from the answer, with fixed values for
            // the rest.
            BoxDataSource.get().setRoom(roomId, entered.getAnchorIdx(), 0, 2, 2, 2);
            EventBus.getDefault().post(new TakeEvent());
        } else if (event.getArg1() instanceof RoomEnterFail) {
            // Any failure other than RoomEnterFail.PASSWORD shows the empty screen; a password
            // failure toasts its message and opens the password dialog.
            if (((RoomEnterFail) event.getArg1()).getCode() != RoomEnterFail.PASSWORD) {
                show(VoiceEmptyFragment.newInstance());
            } else {
                ToastUtil.show(((RoomEnterFail) event.getArg1()).getMessage());
                new PasswordDialogFragment().show(getSupportFragmentManager(), "password");
            }
            return;
        } else if (event.getCode() == BaseSocket.MSG_ROOM_CLOSE) {
            show(VoiceEmptyFragment.newInstance());
            return;
        } else if (event.getArg1() instanceof WelcomeMsg) {
            VoiceRoom.getInstance().addUser(((WelcomeMsg) event.getArg1()).getUser());
            EventBus.getDefault().post(new TakeEvent());
        } else if (event.getCode() == BaseSocket.MSG_ROOM_LEAVE) {
            // The leave payload is a list whose first value is converted to Integer for
            // removeUser.
            VoiceRoom.getInstance().removeUser(ObjectCodec.convert(((java.util.List<?>) event.getArg1()).get(0), Integer.class));
            EventBus.getDefault().post(new TakeEvent());
        } else if (event.getArg1() instanceof VoiceGameInfo) {
            VoiceRoom.getInstance().setVoiceGames(((VoiceGameInfo) event.getArg1()).getGames());
        } else if (event.getArg1() instanceof java.util.List) {
            // Any other list payload goes to onRoomAnswer by its code.
            onRoomAnswer(event.getCode(), (java.util.List<?>) event.getArg1());
        }
        // Once VoiceEmptyFragment has replaced the room fragment, messages stop reaching it.
        if (getSupportFragmentManager().findFragmentById(R.id.voice_container) instanceof VoiceMainFragment) {
            ((VoiceMainFragment) getSupportFragmentManager().findFragmentById(R.id.voice_container)).onRoomMessage(event);
        }
    }

    /** The room password dialog's answer: entered, the entry goes again with it; cancelled, the room closes. */
    public class PasswordListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EventPassword event) {
            // Cancelling finishes the activity, and onDestroy then exits the room.
            if (event.isCancel()) finish();
            else BaseSocket.getInstance().enterRoom(roomId, event.getPassword());
        }
    }

    /** Socket answers kept in VoiceRoom: 60100 game started (I result, O game), 60101 game ended, 60112 team fight history (S json). */
    private void onRoomAnswer(int code, java.util.List<?> values) {
        VoiceRoom room = VoiceRoom.getInstance();
        // A game start needs at least two values with the Integer 0 first; otherwise nothing is
        // set or shown.
        if (code == 60100 && values.size() > 1 && Integer.valueOf(0).equals(values.get(0))) {
            room.setRoomRunningGame(ObjectCodec.convert(values.get(1), com.tg.live.entity.VoiceGame.class));
            com.tg.live.ui.fragment.roomGame.VoiceGameDF.getInstance().show(getSupportFragmentManager(), "VoiceGameDF");
        } else if (code == 60101) {
            room.setRoomRunningGame(null);
            room.setUserIsInGame(false);
        } else if (code == 60112 && !values.isEmpty()) {
            // The first value is parsed as a JSON list of TeamResultInfo; setValue needs the main
            // thread, which the MAIN subscriber calling this provides.
            room.getTeamResultInfoLiveData().setValue(new com.google.gson.Gson().fromJson(String.valueOf(values.get(0)),
                    new com.google.gson.reflect.TypeToken<java.util.List<com.tg.live.entity.TeamResultInfo>>() { }.getType()));
        }
    }

    @Override
    protected void onDestroy() {
        // Exits the room last entered, which after a switch is the new one.
        BaseSocket.getInstance().exitRoom(roomId);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(passwordListener);
        super.onDestroy();
    }
}
