package com.tg.live.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.tg.live.AppConfig;

import http.ApiRequest;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the app's usage reports to the live service ({@code POST /Statistics/Report.aspx}, field
 * "event" plus its values). Reports go out in the background and a failed one is dropped; the
 * install report goes once per installation.
 */
public final class StatisticsReporter {

    public static final String REPORT_PATH = "/Statistics/Report.aspx";
    private static final String PREFS = "statistics";
    private static final String INSTALL_SENT = "install_sent";

    private StatisticsReporter() {
    }

    /** One step of a user's way (type 3 app start, 1 signed in, 7 any login), with two values. */
    public static void reportExtension(Context context, int userIdx, int type, int value1, int value2) {
        send(ApiRequest.post(REPORT_PATH)
                .add("event", "extension")
                .add("useridx", userIdx)
                .add("type", type)
                .add("value1", value1)
                .add("value2", value2));
    }

    public static void reportInstall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(INSTALL_SENT, false)) {
            return;
        }
        prefs.edit().putBoolean(INSTALL_SENT, true).apply();
        send(device(ApiRequest.post(REPORT_PATH).add("event", "install")));
    }

    /** The device's details. */
    public static void reportIntel(Context context) {
        send(device(ApiRequest.post(REPORT_PATH).add("event", "intel")));
    }

    public static void reportLogout() {
        send(ApiRequest.post(REPORT_PATH).add("event", "logout"));
    }

    public static void onRegisterSucceeded(Context context, String userName, String userIdx) {
        send(ApiRequest.post(REPORT_PATH)
                .add("event", "register")
                .add("userid", userName)
                .add("useridx", userIdx));
    }

    private static ApiRequest device(ApiRequest request) {
        return request.add("model", Build.MODEL)
                .add("sdk", Build.VERSION.SDK_INT)
                .add("version", AppConfig.VERSION_NAME);
    }

    private static void send(ApiRequest request) {
        request.asString()
                .subscribeOn(Schedulers.io())
                .subscribe(body -> {
                }, error -> Log.w("StatisticsReporter", "report not sent: " + error));
    }
}
