package com.tg.live.util.string;

import com.tg.live.util.ScreenUtil;

/**
 * dp to px conversions for the Kotlin callers; one conversion, done by {@link ScreenUtil}.
 */
public class DensityUtil {

    public static int dp(int dp) {
        return ScreenUtil.dp(dp);
    }

    public static int dp(float dp) {
        return ScreenUtil.dp(dp);
    }

    public static int dp2px(int dp) {
        return ScreenUtil.dp2px(dp);
    }

    /** In float, for drawing sizes (stroke widths, text sizes). */
    public static float dp2px(float dp) {
        return dp * ScreenUtil.density();
    }

    public static int dpToPx(int dp) {
        return ScreenUtil.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return ScreenUtil.dpToPx(dp);
    }

    public static int toPx(int dp) {
        return ScreenUtil.toPx(dp);
    }

    public static int toPx(double dp) {
        return ScreenUtil.toPx(dp);
    }
}
