package com.tg.live.ui.df;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tg.live.AppHolder;

/**
 * Network failure prompt over the current screen: "settings" opens the system network settings
 * with request code 256 (the splash probes the hosts again on return), "exit" closes the screen.
 */
public class NetworkErrorDF extends DialogFragment {
    public static final int REQUEST_NETWORK_SETTINGS = 256;

    /** Shows the prompt on the top activity; does nothing when there is none. */
    public static void show() {
        Activity activity = AppHolder.getInstance().getCurrentActivity();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
        new NetworkErrorDF().show(((FragmentActivity) activity).getSupportFragmentManager(),
                NetworkErrorDF.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle("网络异常")
                .setMessage("网络连接失败，请检查网络设置")
                .setPositiveButton("设置", (d, w) -> {
                    Activity activity = getActivity();
                    dismissAllowingStateLoss();
                    if (activity != null) {
                        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), REQUEST_NETWORK_SETTINGS);
                    }
                })
                .setNegativeButton("退出", (d, w) -> {
                    dismissAllowingStateLoss();
                    if (getActivity() != null) getActivity().finish();
                })
                .create();
    }
}
