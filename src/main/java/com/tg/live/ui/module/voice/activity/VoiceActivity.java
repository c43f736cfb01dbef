package com.tg.live.ui.module.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.qingli.roomLive.R;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.ui.activity.MobileActivity;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Voice room screen (activity_voice): hosts VoiceMainFragment for the room "room_id" on server
 * "server_id". A code 60204 message (a room picked in the empty-room list) moves to that room.
 */
public class VoiceActivity extends MobileActivity {
    public static final String ROOM_ID = "room_id";
    public static final String SERVER_ID = "server_id";
    public static final int CODE_SWITCH_ROOM = 60204;

    private int roomId;
    private int serverId;

    public static void start(Context context, int roomId, int serverId) {
        Intent intent = new Intent(context, VoiceActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(SERVER_ID, serverId);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_voice);
        roomId = getIntent().getIntExtra(ROOM_ID, 0);
        serverId = getIntent().getIntExtra(SERVER_ID, 0);
        if (savedInstanceState == null) showRoom();
        EventBus.getDefault().register(this);
    }

    private void showRoom() {
        VoiceRoom.getInstance().setRoomId(roomId);
        com.tg.live.AppHolder.getInstance().setCurrentRoomId(roomId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.voice_container, VoiceMainFragment.newInstance(roomId, serverId))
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
        if (event.getCode() == CODE_SWITCH_ROOM && event.getArg1() instanceof VoiceOnline) {
            VoiceOnline room = (VoiceOnline) event.getArg1();
            VoiceRoom.getInstance().clear();
            roomId = room.getRoomid();
            serverId = room.getServerid();
            showRoom();
        } else if (event.getArg1() instanceof java.util.List) {
            onRoomAnswer(event.getCode(), (java.util.List<?>) event.getArg1());
        }
    }

    /** Socket answers kept in VoiceRoom: 60100 game started (I result, O game), 60101 game ended, 60112 team fight history (S json). */
    private void onRoomAnswer(int code, java.util.List<?> values) {
        VoiceRoom room = VoiceRoom.getInstance();
        if (code == 60100 && values.size() > 1 && Integer.valueOf(0).equals(values.get(0))) {
            room.setRoomRunningGame(com.tiange.codec.ObjectCodec.convert(values.get(1), com.tg.live.entity.VoiceGame.class));
            com.tg.live.ui.fragment.roomGame.VoiceGameDF.getInstance().show(getSupportFragmentManager(), "VoiceGameDF");
        } else if (code == 60101) {
            room.setRoomRunningGame(null);
            room.setUserIsInGame(false);
        } else if (code == 60112 && !values.isEmpty()) {
            room.getTeamResultInfoLiveData().setValue(new com.google.gson.Gson().fromJson(String.valueOf(values.get(0)),
                    new com.google.gson.reflect.TypeToken<java.util.List<com.tg.live.entity.TeamResultInfo>>() { }.getType()));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
