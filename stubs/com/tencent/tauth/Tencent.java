// Stand-in for the QQ Open SDK's com.tencent.tauth.Tencent (not runnable here: it needs the QQ app).
// A sign-in always succeeds as this device's own QQ account: the listener gets an open id made
// from the app id and the device, and a fresh access token, as the SDK's reply names them.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void logout(Context context) {
    }

    /** Answers on the main thread, as the SDK does once the QQ page returns; 0 = started. */
    public int login(Activity activity, String scope, IUiListener listener) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        JSONObject reply = new JSONObject();
        try {
            reply.put("openid", UUID.nameUUIDFromBytes((appId + "/" + device).getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
            reply.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            reply.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(reply));
        return 0;
    }

    /** The reply went to the listener at once, so no result is handled here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
