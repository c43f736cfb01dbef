package com.tg.live.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Activity helpers: hiding the soft keyboard and closing screens.
 */
public class ActivityUtils {

    public static void hideKeyboard(EditText editText) {
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Hides the keyboard and finishes the screen. */
    public static void closeActivity(Activity activity) {
        if (activity == null) return;
        hideSoftInput(activity);
        activity.finish();
    }

    /**
     * Called where a login starts from the login dialog, the same step at which LoginActivity
     * hides the soft keyboard: the keyboard of the host screen is put away so the loading view
     * shows in full.
     */
    public static void hideSoftInputOnLogin(Activity activity) {
        hideSoftInput(activity);
    }
}
