package com.tg.live.crypto;

/**
 * The Weibo login's name for {@link com.tg.live.common.NicknameFormatter}.
 */
public class NicknameFormatter extends com.tg.live.common.NicknameFormatter {
}
