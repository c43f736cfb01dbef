// Stand-in for Geetest OneLogin's com.geetest.onelogin.OneLoginHelper (carrier one-tap sign-in; vendor
// download, needs a SIM and the carrier's service). Sign-in never happens here, so no authorisation
// page is ever open.
package com.geetest.onelogin;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /** Closes the authorisation page; none is ever shown by this stand-in. */
    public void dismissAuthActivity() {
    }
}
