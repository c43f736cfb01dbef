/*
 * Displays the content string passed through the arguments in an alert that closes on its button
 * or whenever an EventDismissWindow is posted to the default EventBus. The bus registration made
 * in onCreate lasts until onDestroy, so the event can be delivered before onCreateDialog has run.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tg.live.entity.event.EventDismissWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The winning assistant: the latest wins ("content" argument) over the room until a room window change (EventDismissWindow) closes it.
 */
public class WinningAssistantDF extends DialogFragment {

    public static WinningAssistantDF newInstance(String content) {
        WinningAssistantDF df = new WinningAssistantDF();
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
        // With no arguments bundle the message is empty; a bundle lacking the content key yields a
        // null message.
        return new AlertDialog.Builder(requireContext())
                .setTitle("中奖助手")
                .setMessage(getArguments() == null ? "" : getArguments().getString("content"))
                .setPositiveButton("知道了", (d, w) -> dismissAllowingStateLoss())
                .create();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDismissWindow event) {
        // dismissAllowingStateLoss is needed because the event can come after the activity saved
        // its state, where dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
