package com.tg.live.util;

import android.os.SystemClock;

/**
 * Debounce: a click within 500 ms of the last accepted one counts as fast and is to be ignored.
 */
public class ClickUtil {

    private static final long INTERVAL = 500;
    private static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
