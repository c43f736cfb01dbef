package com.tg.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tg.live.AppConfig;
import com.tg.live.AppHolder;
import com.tg.live.security.CryptoUtil;

import java.util.UUID;

/**
 * Device and start-up facts: the device id the service knows this install by, the device name
 * and app version sent with requests, and the guest (tourist) switches.
 */
public class DeviceUtils {

    private static final String DEVICE_ID_KEY = "device_id";

    /** The service's tourist-mode switch, read at start: guests may use the app. */
    public static boolean touristMode = true;
    /** Whether leaving the login screen may go on as a guest. */
    public static boolean guestLoginEnabled = true;

    /**
     * The Android id of the device; without one, an id made once for this install and kept.
     */
    public static String getDeviceId(Context context) {
        Context c = context != null ? context : AppHolder.getInstance();
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id) && !"9774d56d682e549c".equals(id)) {
            return id;
        }
        String saved = SpUtil.getString(DEVICE_ID_KEY, null);
        if (TextUtils.isEmpty(saved)) {
            saved = UUID.randomUUID().toString().replace("-", "");
            SpUtil.putString(DEVICE_ID_KEY, saved);
        }
        return saved;
    }

    /** The registration key of the device: the hash of its id with the package name. */
    public static String getDeviceKey(Context context) {
        return CryptoUtil.hash(getDeviceId(context) + AppConfig.APPLICATION_ID).toLowerCase();
    }

    public static String getDeviceName(Context context) {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return model.toLowerCase().startsWith(maker.toLowerCase()) ? model : (maker + " " + model).trim();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return AppConfig.VERSION_CODE;
        }
    }

    /** Query text naming the signed-in user and the app, appended to ad links. */
    public static String getUrlSuffix() {
        AppHolder holder = AppHolder.getInstance();
        int userId = holder != null ? holder.getUserId() : 0;
        return "&useridx=" + userId + "&version=" + AppConfig.VERSION_CODE
                + "&channelid=" + ChannelInfo.getChannelId() + "&buddleid=" + AppConfig.APPLICATION_ID;
    }

    /** A number as shown in lists: at least two digits ("01", "02", ... "10"). */
    public static String formatNumber(int number) {
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /** Whether the app may go on without a stored login: only when the service allows guests. */
    public static boolean isAppAllowed(Activity activity) {
        return touristMode && activity != null && !activity.isFinishing();
    }

    /**
     * An activity created before the splash screen has run (a cold start into another screen):
     * it is sent back to a fresh start of the app, so the start-up runs first.
     */
    public static void handleColdStart(Activity activity) {
        if (activity == null) return;
        android.content.Intent launch = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        // The launcher screen itself is the normal start.
        if (launch == null || activity.getComponentName().equals(launch.getComponent())) return;
        launch.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(launch);
        activity.finish();
    }
}
