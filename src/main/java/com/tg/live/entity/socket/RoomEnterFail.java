package com.tg.live.entity.socket;

/**
 * Posted when the socket refuses entry to a room: code 1 when the room's password is wanted (none
 * or a wrong one was given), 2 when the room is gone or closed; message says why.
 */
public class RoomEnterFail {
    public static final int PASSWORD = 1;

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
