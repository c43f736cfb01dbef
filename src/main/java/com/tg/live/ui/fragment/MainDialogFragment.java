/*
 * Shows the "content" argument in an alert dialog and dismisses it on the positive button, on
 * EventCloseRoom or on EventMobileAnchor. It registers with the default EventBus in onCreate and
 * unregisters in onDestroy, so events reach it for its whole lifetime, not only while it is shown.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tg.live.entity.event.EventCloseRoom;
import com.tg.live.entity.event.EventMobileAnchor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Message box over a room ("content" argument). It goes away by itself when the room closes or
 * its anchor switches to a mobile broadcast.
 */
public class MainDialogFragment extends DialogFragment {
    /**
     * These handlers use EventBus's default posting thread, so each dismissal is posted to the
     * main looper. onDestroy clears this queue, so no dismiss runs on a destroyed fragment.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MainDialogFragment newInstance(String content) {
        MainDialogFragment df = new MainDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        df.setArguments(args);
        return df;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // dismissAllowingStateLoss keeps a dismiss after state saving from throwing. Missing
        // arguments give an empty message.
        return new AlertDialog.Builder(requireContext())
                .setMessage(getArguments() == null ? "" : getArguments().getString("content"))
                .setPositiveButton("确定", (d, w) -> dismissAllowingStateLoss())
                .create();
    }

    @Subscribe
    public void onEvent(EventCloseRoom event) {
        main.post(this::dismissAllowingStateLoss);
    }

    @Subscribe
    public void onEvent(EventMobileAnchor event) {
        main.post(this::dismissAllowingStateLoss);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        main.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
