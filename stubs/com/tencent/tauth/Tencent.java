// Stand-in for the QQ Open SDK's com.tencent.tauth.Tencent (not runnable here: it needs the QQ app).
// Sign-in never succeeds: login reports an error to the listener at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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

    /** Returns the SDK's "not started" code after reporting the error to the listener. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ sign-in is not available", "app id " + appId));
        }
        return -1;
    }

    /** No QQ sign-in was started, so no result is ever handled here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
