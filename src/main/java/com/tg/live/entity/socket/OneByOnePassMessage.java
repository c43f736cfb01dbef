package com.tg.live.entity.socket;

/**
 * Posted (sticky) when the socket delivers a one-to-one pass message.
 */
public class OneByOnePassMessage {
}
