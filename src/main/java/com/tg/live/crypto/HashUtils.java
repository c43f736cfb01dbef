package com.tg.live.crypto;

/**
 * The share code's name for {@link com.tg.live.security.CryptoUtil#hash(String)}.
 */
public class HashUtils extends com.tg.live.security.CryptoUtil {
}
