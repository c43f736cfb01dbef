/*
 * Displays the remaining seconds as minutes and seconds, driven by a CountDownTimer that start
 * replaces and that stop or detaching cancels.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left as mm:ss and counts it down once a second.
 */
public class CountDownTextView extends AppCompatTextView {
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(long seconds) {
        stop();
        // The full time is shown at once, before the first tick arrives.
        show(seconds);
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the display from dropping a second early: 4,500 ms left shows
                // as 00:05.
                show((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                // The last tick can arrive with time still left, so the finish explicitly shows
                // 00:00.
                show(0);
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    private void show(long seconds) {
        // 90 seconds shows as 01:30, and 6000 seconds as 100:00, because %02d only sets a minimum
        // width.
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
