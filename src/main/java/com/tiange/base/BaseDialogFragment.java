package com.tiange.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog base of the app's dialogs (also reached as com.tiange.page.base.BaseDialogFragment and
 * com.tg.live.base.BaseDialogFragment). The content is the layout of {@link #getLayoutId()} when a
 * subclass names one. The window helpers place the dialog (gravity, width, height in px or
 * MATCH_PARENT / WRAP_CONTENT) once its window exists, i.e. from onStart on; showDialog and
 * dismissDialog are the state-loss-safe show and dismiss.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private int backgroundRes;

    /** The content layout; 0 lets the subclass build its view in onCreateView. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyBackground();
    }

    /** The window background (a drawable resource), applied now and whenever the dialog starts. */
    public void setBackground(int drawableRes) {
        backgroundRes = drawableRes;
        applyBackground();
    }

    private void applyBackground() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null && backgroundRes != 0) {
            window.setBackgroundDrawableResource(backgroundRes);
        }
    }

    /** The dialog of this fragment, null before it is created or after it is gone. */
    @Nullable
    public Dialog currentDialog() {
        return getDialog();
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    public void setWindowLayout(int gravity, int width, int height) {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    /** Placement as setWindowLayout, with the window's enter/exit animation style. */
    public void setWindowStyle(int gravity, int width, int height, int animationStyle) {
        setWindowLayout(gravity, width, height);
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) window.setWindowAnimations(animationStyle);
    }

    public void setWindowParams(int gravity, int width, int height) {
        setWindowLayout(gravity, width, height);
    }

    public void setLayout(int gravity, int width, int height) {
        setWindowLayout(gravity, width, height);
    }

    /** The default placement: a full-width sheet at the bottom on a transparent background. */
    public void setupWindow() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowLayout(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the dialog unless it is already added; the tag is the class name. */
    public void showDialog(FragmentManager manager) {
        if (manager == null || isAdded() || manager.isStateSaved()) return;
        String tag = getClass().getSimpleName();
        if (manager.findFragmentByTag(tag) == this) return;
        show(manager, tag);
    }

    /** The same as {@link #showDialog(FragmentManager)}. */
    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    public void dismissDialog() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    public void closeDialog() {
        dismissDialog();
    }
}
