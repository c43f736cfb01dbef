/*
 * Static helpers that change a Window's size, gravity, brightness and status bar look, and read
 * the status bar's height. Attribute changes follow a read, modify and write-back pattern on the
 * window's LayoutParams. Status bar helpers branch on API level, and dark icons also go through a
 * reflective MIUI flag when the device looks like MIUI. Most helpers ignore a null window, but
 * setScreenBrightness does not check it.
 */
package com.tg.live.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WindowUtils {

    public static void setSize(Window window, int width, int height) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = width;
        attrs.height = height;
        // Changes to the attributes take effect only once written back with setAttributes.
        window.setAttributes(attrs);
    }

    public static void setGravity(Window window, int gravity) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = gravity;
        window.setAttributes(attrs);
    }

    public static void setTransparentStatusBar(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            // Keeps existing flags and lets content draw beneath the status bar.
            int option = decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            // The window must draw system bar backgrounds for the transparent color set next to
            // take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setStatusBarColor(window, Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setStatusBarColor(Window window, int colorId) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(colorId);
        }
    }

    public static void setWhiteStatusBar(Window window) {
        if (window == null) {
            return;
        }
        // Below API 23 nothing is done, since dark status bar icons need that level and white
        // icons on a white bar would be unreadable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(window, Color.WHITE);
            setDarkStatusBarIcons(window);
        }
    }

    public static void setDarkStatusBarIcons(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // MIUI takes its own extra flag as well as the standard light status bar flag set
            // below.
            if (isMiuiRom()) {
                setMiuiDarkStatusBar(window, true);
            }
            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }

    /**
     * Any of the checked build properties being present counts as MIUI; an IOException while
     * reading them gives false.
     */
    private static boolean isMiuiRom() {
        boolean isMiui = false;
        try {
            BuildProperties prop = BuildProperties.newInstance();
            if (prop.getProperty("", null) != null
                    || prop.getProperty("", null) != null
                    || prop.getProperty("ro.miui.internal.storage", null) != null) {
                isMiui = true;
            }
        } catch (IOException e) {
        }
        return isMiui;
    }

    // MIUI uses its own extra window flag for dark status bar icons
    private static boolean setMiuiDarkStatusBar(Window window, boolean darkMode) {
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: the mask is always the dark-mode bit, so
            // passing the bit sets it and passing 0 clears it.
            setExtraFlags.invoke(window, darkMode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The window must not be null; values from 0 to 1 set brightness, and a negative value returns
     * to the user's preferred brightness.
     */
    public static void setScreenBrightness(Window window, float value) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.screenBrightness = value;
        window.setAttributes(attrs);
    }

    public static int getWindowTop(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            Rect frame = new Rect();
            // The top of the visible frame sits below the status bar when it is shown, so this is
            // usually its height.
            decorView.getWindowVisibleDisplayFrame(frame);
            return frame.top;
        }
        return getStatusBarHeight(activity);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, and then the height is reported as
        // 0.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

}
