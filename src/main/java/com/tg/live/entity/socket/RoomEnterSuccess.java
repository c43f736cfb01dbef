package com.tg.live.entity.socket;

/**
 * Posted when the socket confirms entry to a room.
 */
public class RoomEnterSuccess {
}
