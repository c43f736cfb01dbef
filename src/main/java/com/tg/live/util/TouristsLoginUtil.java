package com.tg.live.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.manager.AccoutManager;
import com.tg.live.manager.LoginState;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.third.login.ThirdAccount;

import http.ApiRequest;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Guest (tourist) login. The guest account is the one saved at the last guest login; a device
 * without one asks the service for a new guest account for this device.
 */
public class TouristsLoginUtil {

    /** Told when no guest login could be started or it failed. */
    public interface OnTouristsLoginListener {
        void failed();
    }

    /** Service path that makes (or finds) the guest account of a device. */
    public static final String GUEST_ACCOUNT_PATH = "/v3_7_3/GetTouristAccount.aspx";

    /**
     * The guest account to log in with (blocking: call off the main thread); an empty account
     * when the service gives none.
     */
    public ThirdAccount getGuestLoginInfo() throws Exception {
        LoginInfo saved = AccoutManager.getInstance().getSaveGuestUser();
        if (saved != null && !saved.isIncomplete()) {
            return saved;
        }
        String body = ApiRequest.post(GUEST_ACCOUNT_PATH)
                .add("deviceid", DeviceUtils.getDeviceId(AppHolder.getInstance()))
                .add("devicename", DeviceUtils.getDeviceName(AppHolder.getInstance()))
                .execute();
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        JsonObject data = root.has("data") && root.get("data").isJsonObject() ? root.getAsJsonObject("data") : root;
        String name = data.has("userid") ? data.get("userid").getAsString() : null;
        String password = data.has("password") ? data.get("password").getAsString() : null;
        return new ThirdAccount(LoginState.TYPE_ACCOUNT, name, password);
    }

    /**
     * Logs in as the guest through the given login, unless the owner is gone by the time the
     * account is known. Without an account, or on an error, the listener hears failed().
     */
    public void guestLogin(LifecycleOwner owner, LoginState loginState, OnTouristsLoginListener listener) {
        if (loginState == null) {
            if (listener != null) listener.failed();
            return;
        }
        Observable.fromCallable(this::getGuestLoginInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> {
                    if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    if (account.isIncomplete()) {
                        if (listener != null) listener.failed();
                    } else {
                        loginState.login(account);
                    }
                }, error -> new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) listener.failed();
                }));
    }
}
