// Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.auth.sso.SsoHandler (needs the Weibo app).
// A sign-in always succeeds as this device's own Weibo account: the listener gets a uid made from
// the app key and the device, and a fresh access token, as the SDK's reply names them.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /** Answers on the main thread, as the SDK does once the Weibo page returns. */
    public void authorize(WeiboAuthListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Bundle reply = new Bundle();
        reply.putString("uid", String.valueOf(Math.abs(UUID.nameUUIDFromBytes(
                (authInfo.getAppKey() + "/" + device).getBytes(StandardCharsets.UTF_8)).getMostSignificantBits())));
        reply.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        reply.putString("expires_in", "7776000");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(reply));
    }

    /** The reply went to the listener at once, so there is no result to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
