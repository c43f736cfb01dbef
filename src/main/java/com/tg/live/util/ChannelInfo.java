/*
 * getChannel computes the channel once and caches it in a static field under the class lock.
 * readChannel prefers a non-empty CHANNEL meta-data string and falls back to the flavor when there
 * is no app holder, no package info or no such value.
 */
package com.tg.live.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tg.live.AppConfig;
import com.tg.live.AppHolder;

/**
 * The distribution channel: the manifest meta-data "CHANNEL" when the package sets one, else the
 * build flavor. The channel id sent to the service is the same name.
 */
public class ChannelInfo {

    private static String channel;

    public static synchronized String getChannel() {
        if (channel == null) {
            // The first result is kept for the life of the process, fallback included, so a flavor
            // read while the holder was missing is never replaced.
            channel = readChannel();
        }
        return channel;
    }

    private static String readChannel() {
        AppHolder holder = AppHolder.getInstance();
        if (holder != null) {
            try {
                ApplicationInfo info = holder.getPackageManager()
                        .getApplicationInfo(holder.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null && !TextUtils.isEmpty(meta.getString("CHANNEL"))) {
                    return meta.getString("CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return AppConfig.FLAVOR;
    }

    public static String getChannelId() {
        return getChannel();
    }

    public static boolean isChannel(String[] channels) {
        if (channels == null) return false;
        String current = getChannel();
        for (String c : channels) {
            // Matches each given name without regard to case; a null array matches nothing.
            if (current.equalsIgnoreCase(c)) return true;
        }
        return false;
    }
}
