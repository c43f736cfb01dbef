package com.tg.live.entity.socket;

import com.tg.live.entity.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted when the socket confirms entry to a room: the room's name, anchor, temporary
 * announcement, type (1 while a team fight runs) and its users, those on the seats in seat order
 * marked talk.
 */
public class RoomEnterSuccess {
    private int roomId;
    private String roomName;
    private int anchorIdx;
    private String announcement;
    private int type;
    private List<RoomUser> users = new ArrayList<>();

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public int getType() {
        return type;
    }

    public List<RoomUser> getUsers() {
        return users;
    }
}
