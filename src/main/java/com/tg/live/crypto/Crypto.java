package com.tg.live.crypto;

/**
 * The login code's name for the app cipher ({@link com.tg.live.security.Crypto}).
 */
public class Crypto extends com.tg.live.security.Crypto {
}
