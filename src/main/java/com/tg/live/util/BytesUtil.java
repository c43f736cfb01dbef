package com.tg.live.util;

import java.nio.charset.StandardCharsets;

/**
 * Text carried in socket buffers: UTF-8, cut at the first NUL the fixed-size fields are padded with.
 */
public class BytesUtil {

    public static String toText(byte[] buffer) {
        if (buffer == null) return "";
        int end = 0;
        while (end < buffer.length && buffer[end] != 0) end++;
        return new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
    }
}
