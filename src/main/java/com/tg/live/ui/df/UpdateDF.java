/*
 * Asks a yes/no question about updating and reports the chosen button as a boolean to the
 * OnUpdateListener. The Update is kept in a field set by newInstance and read back by the host
 * through getUpdate; show tags the dialog with the class's simple name.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tg.live.entity.Update;

/**
 * Asks whether to update to the offered version; the answer goes to the OnUpdateListener
 * (true = update now, false = later).
 */
public class UpdateDF extends DialogFragment {

    public interface OnUpdateListener {
        void onUpdate(boolean positive);
    }

    private Update update;
    private OnUpdateListener onUpdateListener;

    public static UpdateDF newInstance(Update update) {
        UpdateDF df = new UpdateDF();
        df.update = update;
        return df;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.onUpdateListener = listener;
    }

    public Update getUpdate() {
        return update;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back presses and outside taps don't close it, so it ends through one of the two buttons
        // unless the host dismisses it.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle("发现新版本")
                .setMessage("有新版本可用，是否立即更新？")
                .setPositiveButton("立即更新", (d, w) -> answer(true))
                .setNegativeButton("以后再说", (d, w) -> answer(false))
                .create();
    }

    private void answer(boolean positive) {
        // Reports only after dismissing; with no listener set, the answer is dropped.
        dismissAllowingStateLoss();
        if (onUpdateListener != null) onUpdateListener.onUpdate(positive);
    }

    public void show(FragmentManager manager) {
        show(manager, UpdateDF.class.getSimpleName());
    }
}
