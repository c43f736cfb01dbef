package com.tg.live.entity.socket;

/**
 * Posted (sticky) when the socket delivers the messages kept while the user was offline.
 */
public class OfflineMsgList {
}
