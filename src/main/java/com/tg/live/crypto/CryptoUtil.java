package com.tg.live.crypto;

/**
 * The login and card code's name for {@link com.tg.live.security.CryptoUtil}.
 */
public class CryptoUtil extends com.tg.live.security.CryptoUtil {
}
