// Stand-in for Geetest OneLogin's com.geetest.onelogin.OneLoginHelper (carrier one-tap sign-in; vendor
// download, needs a SIM and the carrier's service). It signs in the SIM's own number as the device
// reports it: its token, which the live service stand-in reads, is that number; without a number
// no token can be had. No authorisation page is ever open.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    private String appId;
    private Context context;

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /** Keeps the app id; there is no carrier service to set up. */
    public OneLoginHelper init(Context context, String appId) {
        this.appId = appId;
        this.context = context;
        return this;
    }

    /** Answers on the main thread, as the SDK does: status 200 with a token, or 500 without a SIM number. */
    public void requestToken(OneLoginThemeConfig themeConfig, AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        String number = null;
        try {
            number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (RuntimeException noPermissionOrSim) {
            // no number to sign in
        }
        try {
            result.put("app_id", appId);
            if (number != null && !number.isEmpty()) {
                result.put("status", 200);
                result.put("process_id", UUID.randomUUID().toString());
                result.put("token", number);
                result.put("authcode", UUID.randomUUID().toString());
            } else {
                result.put("status", 500);
                result.put("errorCode", "-20200");
                result.put("msg", "no carrier network: one-tap sign-in is not available");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    /** Closes the authorisation page; none is ever shown by this stand-in. */
    public void dismissAuthActivity() {
    }
}
