/*
 * Null-safe emptiness check: both null and zero-length text count as empty.
 */
package com.tg.live.util;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
