package com.tg.live.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tg.live.AppHolder;

/**
 * Short toasts on the main thread. show, showRes and showText are the spellings the callers use
 * for the same toast; an empty text shows nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppHolder.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(AppHolder.getInstance(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(String text) {
        show((CharSequence) text);
    }

    public static void show(int resId) {
        show(AppHolder.getInstance().getText(resId));
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showText(String text) {
        show((CharSequence) text);
    }
}
