package com.tiange.page.base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * Dialog base of the page module: a layout is required, and a dismiss listener is told when the
 * dialog closes.
 */
public abstract class BaseDialogFragment extends com.tiange.base.BaseDialogFragment {

    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;

    @Override
    public abstract int getLayoutId();

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
