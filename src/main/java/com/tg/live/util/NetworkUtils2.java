package com.tg.live.util;

import com.tg.live.AppHolder;

/**
 * The application-wide form of {@link NetworkUtils}: the same check on the application context.
 */
public class NetworkUtils2 extends NetworkUtils {

    public static boolean isAvailable() {
        return isNetworkAvailable(AppHolder.getInstance());
    }
}
