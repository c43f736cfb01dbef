package com.tg.live.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.net.NetworkMonitor;

/**
 * Connectivity checks. isConnected, isNetworkAvailable and isNetworkConnected are the names the
 * callers use for the one check of {@link NetworkMonitor}; with showTip set, a missing network is
 * also toasted.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        Context c = context != null ? context : AppHolder.getInstance();
        return c != null && NetworkMonitor.isNetworkAvailable(c);
    }

    public static boolean isNetworkAvailable(Context context, boolean showTip) {
        boolean available = isNetworkAvailable(context);
        if (!available && showTip) {
            ToastUtil.show(R.string.no_network);
        }
        return available;
    }

    public static boolean isConnected(Context context, boolean showTip) {
        return isNetworkAvailable(context, showTip);
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable(AppHolder.getInstance());
    }

    /** Whether the connected network is a mobile (cellular) one. */
    @SuppressWarnings("deprecation")
    public static boolean isMobile(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Whether a host name is usable for a request: not empty, no blanks, and parsed as an http host.
     */
    public static boolean isConfigured(String host) {
        if (TextUtils.isEmpty(host) || host.trim().length() != host.length() || host.contains(" ")) {
            return false;
        }
        Uri uri = Uri.parse("http://" + host);
        return !TextUtils.isEmpty(uri.getHost());
    }
}
