/*
 * Lets children handle touches until a drag is clearly horizontal, then takes the gesture and, on
 * lift, slides itself one full width to the right or back to 0; downX and downY, recorded during
 * interception, are the reference for both steps.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Voice room layer that slides horizontally out of the way (clear screen) with a swipe to the
 * right and back with a swipe to the left.
 */
public class VoiceHorizontalSlideLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean cleared;

    public VoiceHorizontalSlideLayout(Context context) {
        this(context, null);
    }

    public VoiceHorizontalSlideLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceHorizontalSlideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Takes the gesture only when the horizontal travel exceeds four touch slops and
                // is over twice the vertical; e.g. with a slop of 24 px it needs more than 96 px,
                // and dx 120 with dy 50 qualifies while dy 70 does not.
                return Math.abs(dx) > touchSlop * 4 && Math.abs(dx) > Math.abs(ev.getY() - downY) * 2;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Direction alone decides: any net rightward move clears, and a leftward or zero move
            // restores.
            setCleared(ev.getX() - downX > 0);
        }
        return true;
    }

    public void setCleared(boolean clear) {
        cleared = clear;
        // The flag changes at once, while the 250 ms slide is still running.
        animate().translationX(clear ? getWidth() : 0).setDuration(250).start();
    }

    public boolean isCleared() {
        return cleared;
    }
}
