package com.tg.live.entity.socket;

/**
 * The socket's volume-check message, read by SocketParseUtil.parseVerifyVolume.
 */
public class VerifyVolume {
}
