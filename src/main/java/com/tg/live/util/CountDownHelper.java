package com.tg.live.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One-second countdown on the main thread. start() (re)starts it from the full length and reports
 * onTick(true, secondsLeft) each second, then onTick(false, 0) once it has run out. stop() only
 * cancels: it reports nothing, so it is safe when the views are already gone.
 */
public abstract class CountDownHelper {

    private static final long DEFAULT_SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long totalSeconds;
    private long left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                onTick(true, left);
                left--;
                handler.postDelayed(this, 1000);
            } else {
                onTick(false, 0);
            }
        }
    };

    public CountDownHelper() {
        this(DEFAULT_SECONDS);
    }

    public CountDownHelper(long totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public abstract void onTick(boolean running, long time);

    public void start() {
        handler.removeCallbacks(tick);
        left = totalSeconds;
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
        left = 0;
    }
}
