package com.tg.live.third.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text the server sends Base64-encoded (user signatures). Text that is not Base64 is taken as it
 * is, so plain text still shows.
 */
public class TextDecoder {

    public static byte[] decode(String text) {
        if (text == null) return new byte[0];
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return text.getBytes(StandardCharsets.UTF_8);
        }
    }
}
