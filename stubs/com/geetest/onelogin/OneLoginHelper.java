// Stand-in for Geetest OneLogin's com.geetest.onelogin.OneLoginHelper (carrier one-tap sign-in; vendor
// download, needs a SIM and the carrier's service). Sign-in never happens here, so no authorisation
// page is ever open.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    private String appId;

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /** Keeps the app id; there is no carrier service to set up. */
    public OneLoginHelper init(Context context, String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Answers on the main thread, as the SDK does, with a failure (status 500): without a SIM and
     * the carrier's service no token can be had.
     */
    public void requestToken(OneLoginThemeConfig themeConfig, AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("app_id", appId);
            result.put("errorCode", "-20200");
            result.put("msg", "no carrier network: one-tap sign-in is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    /** Closes the authorisation page; none is ever shown by this stand-in. */
    public void dismissAuthActivity() {
    }
}
