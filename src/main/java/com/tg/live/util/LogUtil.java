/*
 * Logs errors through android.util.Log, writing "null" for missing messages.
 */
package com.tg.live.util;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
