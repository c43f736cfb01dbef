/*
 * Shows a two-button alert and, on either button, closes it and runs the optional Callback. The
 * host creates it with newInstance, sets the callback, then calls showDialog, which tags it with
 * the class's simple name.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tg.live.ui.activity.PhoneActivity;

/**
 * Before a first recharge: asks the user to bind a phone. "Bind" opens the phone bind flow;
 * either way the callback then runs.
 */
public class RechargeBindDF extends DialogFragment {

    public interface Callback {
        void onFinish();
    }

    private Callback callback;

    public static RechargeBindDF newInstance() {
        return new RechargeBindDF();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, RechargeBindDF.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("绑定手机")
                .setMessage("为了您的账户安全，充值前请先绑定手机号")
                .setPositiveButton("去绑定", (d, w) -> {
                    // The bind screen is only started here; finish runs right away, so the
                    // callback fires without waiting for the binding to complete.
                    PhoneActivity.start(requireContext(), "bind");
                    finish();
                })
                .setNegativeButton("以后再说", (d, w) -> finish())
                .create();
    }

    /**
     * Dismisses first, then calls the callback, which may be null when the host set none.
     */
    private void finish() {
        dismissAllowingStateLoss();
        if (callback != null) callback.onFinish();
    }
}
