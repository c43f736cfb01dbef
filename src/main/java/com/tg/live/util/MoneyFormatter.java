package com.tg.live.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number and input formatting: amounts shortened with 万/亿, phone numbers grouped 3-4-4, and the
 * password rule (6 to 15 printable ASCII characters without blanks).
 */
public class MoneyFormatter {

    public static String format(Context context, Long value) {
        long v = value == null ? 0 : value;
        if (Math.abs(v) >= 100_000_000L) {
            return shorten(v, 100_000_000L) + "亿";
        }
        if (Math.abs(v) >= 10_000L) {
            return shorten(v, 10_000L) + "万";
        }
        return String.valueOf(v);
    }

    private static String shorten(long v, long unit) {
        // One decimal, cut rather than rounded up, without a trailing ".0": 15600 -> 1.5万.
        return BigDecimal.valueOf(v).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }

    public static String formatPhone(String phone) {
        if (phone == null) return "";
        String digits = phone.replace(" ", "");
        if (digits.length() != 11) return digits;
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }

    public static boolean isInvalidPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 15) return true;
        for (int i = 0; i < password.length(); i++) {
            if (!PasswordFilter.isAllowed(password.charAt(i))) return true;
        }
        return false;
    }
}
