package com.tg.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.tg.live.AppHolder;

/**
 * Screen helpers: screen size, status bar height, light status bar, and dp to px conversion
 * (the same conversion is reached as dp, dp2px, dpToPx and toPx).
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        AppHolder holder = AppHolder.getInstance();
        return holder != null ? holder.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    /** The display density (px per dp). */
    public static float density() {
        return metrics().density;
    }

    private static int convert(double dp) {
        // Rounded to the nearest pixel, keeping the sign for negative offsets.
        double px = dp * metrics().density;
        return (int) (px >= 0 ? px + 0.5 : px - 0.5);
    }

    public static int dp(float dp) {
        return convert(dp);
    }

    public static int dp(int dp) {
        return convert(dp);
    }

    public static int dp2px(float dp) {
        return convert(dp);
    }

    public static int dp2px(int dp) {
        return convert(dp);
    }

    public static int dpToPx(float dp) {
        return convert(dp);
    }

    public static int dpToPx(int dp) {
        return convert(dp);
    }

    public static int toPx(int dp) {
        return convert(dp);
    }

    public static int toPx(double dp) {
        return convert(dp);
    }

    public static int getScreenWidth(Context context) {
        return (context != null ? context.getResources().getDisplayMetrics() : metrics()).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return (context != null ? context.getResources().getDisplayMetrics() : metrics()).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = (context != null ? context : AppHolder.getInstance()).getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : convert(24);
    }

    /**
     * Dark status-bar icons on a light background (API 23+); older versions are left unchanged.
     */
    public static void setLightStatusBar(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightStatusBar(Activity activity) {
        if (activity != null) setLightStatusBar(activity.getWindow());
    }
}
