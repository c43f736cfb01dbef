package com.tg.live.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tg.live.AppHolder;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.module.voice.activity.VoiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens rooms: a live room (RoomHome or room id), a voice room (VoiceOnline), or the room a push
 * payload or link names. The list a live room was opened from is kept for moving to the next room.
 */
public class RoomNavigator {

    private static List<RoomHome> roomList = new ArrayList<>();

    public static void setRoomList(List<RoomHome> list) {
        roomList = list != null ? list : new ArrayList<>();
    }

    public static List<RoomHome> getRoomList() {
        return roomList;
    }

    public static void enterRoom(Context context, RoomHome room) {
        if (context == null || room == null) return;
        RoomActivity.start(context, room);
    }

    /** A live room known only by id: the room of the current lists when there, else that id alone. */
    public static void enterRoom(Context context, int roomId) {
        RoomHome room = findRoom(roomId);
        if (room == null) {
            room = new RoomHome();
            room.setRoomId(roomId);
        }
        enterRoom(context, room);
    }

    private static RoomHome findRoom(int roomId) {
        List<List<RoomHome>> lists = new ArrayList<>();
        lists.add(roomList);
        if (AppHolder.roomHomes != null) lists.add(AppHolder.roomHomes);
        for (List<RoomHome> list : lists) {
            for (RoomHome home : list) {
                if (home != null && home.getRoomId() == roomId) return home;
            }
        }
        return null;
    }

    public static void enterRoom(Context context, VoiceOnline room) {
        if (context == null || room == null) return;
        VoiceActivity.start(context, room.getRoomid(), room.getServerid());
    }

    /**
     * Follows a push payload or link: "roomid" opens that live room, "voiceroomid" (with
     * "serverid") that voice room. Anything else is ignored.
     */
    public static void navigate(String target, Context context) {
        if (TextUtils.isEmpty(target) || context == null) return;
        Uri uri = Uri.parse(target.contains("://") ? target : "app://open?" + target);
        try {
            String voice = uri.getQueryParameter("voiceroomid");
            if (!TextUtils.isEmpty(voice)) {
                String server = uri.getQueryParameter("serverid");
                VoiceActivity.start(context, Integer.parseInt(voice),
                        TextUtils.isEmpty(server) ? 0 : Integer.parseInt(server));
                return;
            }
            String room = uri.getQueryParameter("roomid");
            if (!TextUtils.isEmpty(room)) {
                enterRoom(context, Integer.parseInt(room));
            }
        } catch (NumberFormatException | UnsupportedOperationException ignored) {
            // a malformed id opens nothing
        }
    }
}
