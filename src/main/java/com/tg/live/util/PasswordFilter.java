package com.tg.live.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only password characters through: ASCII letters, digits and printable ASCII symbols.
 * Blanks, Chinese text and emoji typed or pasted are dropped.
 */
public class PasswordFilter implements InputFilter {

    static boolean isAllowed(char c) {
        return c > ' ' && c < 127;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                if (kept != null) kept.append(c);
            } else if (kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            }
        }
        // null keeps the source unchanged
        return kept;
    }
}
