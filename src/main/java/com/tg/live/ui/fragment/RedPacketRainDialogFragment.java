/*
 * Runs a falling-packet game in a translucent dialog with no title. onViewCreated records the
 * start time and posts the drop runnable, which adds a packet every 400 ms until the rain time has
 * passed or the view is gone. Each packet animates downward and leaves the stage either when
 * tapped, which adds to grabbed, or when its animation ends. EventRedPacketCash shows the count
 * and dismisses. onDestroyView cancels pending drops and nulls stage, which the runnable and the
 * animation listener both check.
 */
package com.tg.live.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tg.live.entity.event.EventRedPacketCash;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Random;

/**
 * Red packet rain over a room: red packets fall for a while and each tap counts one grabbed; the
 * cash result (EventRedPacketCash) ends the rain.
 */
public class RedPacketRainDialogFragment extends DialogFragment {
    /**
     * With drops every DROP_EVERY ms and a strict "greater than" check, drops are scheduled at
     * roughly 0, 400 … 10000 ms, about 26 packets. Main-looper delays can make it fewer.
     */
    public static final long RAIN_MILLIS = 10000;
    private static final long DROP_EVERY = 400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private FrameLayout stage;
    /**
     * Raised once per tapped packet; read by getGrabbed and by the cash toast.
     */
    private int grabbed;
    private long startedAt;

    private final Runnable drop = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once the view is torn down or the rain has lasted more than
            // RAIN_MILLIS. Packets already falling finish their animation.
            if (stage == null || System.currentTimeMillis() - startedAt > RAIN_MILLIS) return;
            dropPacket();
            handler.postDelayed(this, DROP_EVERY);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stage = new FrameLayout(inflater.getContext());
        return stage;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startedAt = System.currentTimeMillis();
        handler.post(drop);
    }

    private void dropPacket() {
        TextView packet = new TextView(stage.getContext());
        packet.setText("红包");
        packet.setTextColor(Color.YELLOW);
        packet.setBackgroundColor(Color.RED);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        packet.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Random left margin in [0, width − 10·pad). Math.max keeps the bound at least 1 because
        // nextInt rejects zero or less, e.g. while the stage is not laid out and its width is 0.
        // With width 1080 and pad 18 (density 3), the margin falls in 0..899.
        lp.leftMargin = random.nextInt(Math.max(1, stage.getWidth() - pad * 10));
        stage.addView(packet, lp);
        // Starts eight paddings above the top (−144 px at density 3), so the packet slides in from
        // out of view.
        packet.setTranslationY(-pad * 8);
        packet.setOnClickListener(v -> {
            grabbed++;
            // A packet leaves the stage on its first tap, so each one counts at most once.
            stage.removeView(v);
        });
        packet.animate().translationY(stage.getHeight()).setDuration(3000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // stage is null after onDestroyView, so animations that end later do
                        // nothing.
                        if (stage != null) stage.removeView(packet);
                    }
                }).start();
    }

    public int getGrabbed() {
        return grabbed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRedPacketCash event) {
        // Uses the count at the moment the result arrives.
        ToastUtil.show("抢到 " + grabbed + " 个红包");
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        stage = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
