package com.tg.live.entity.socket;

/**
 * Posted when the socket refuses entry to a room.
 */
public class RoomEnterFail {
}
