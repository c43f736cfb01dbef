package com.tg.live.ui.df;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shown after the user chose to update: the new version is installed from the app store, so the
 * tip closes the app when confirmed.
 */
public class UpdateTipDF extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle("版本更新")
                .setMessage("请前往应用商店下载安装新版本。")
                .setPositiveButton("确定", (d, w) -> {
                    dismissAllowingStateLoss();
                    if (getActivity() != null) getActivity().finish();
                })
                .create();
    }

    public void show(FragmentManager manager) {
        show(manager, UpdateTipDF.class.getSimpleName());
    }
}
