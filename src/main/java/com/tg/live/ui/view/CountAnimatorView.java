/*
 * Animates the shown integer from the last value displayed to each new target over 600 ms, writing
 * every intermediate value as text.
 */
package com.tg.live.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Number text that counts up (or down) to the value it is given instead of jumping to it.
 */
public class CountAnimatorView extends AppCompatTextView {
    public static final long DURATION = 600;
    /**
     * This is the value the animator last wrote; it starts at 0, so the first setCount counts up
     * from 0.
     */
    private int current;
    private ValueAnimator animator;

    public CountAnimatorView(Context context) {
        this(context, null);
    }

    public CountAnimatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountAnimatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int value) {
        // Cancelling leaves current at the value reached so far, and the new animation starts from
        // there: a count to 100 stopped at 40, followed by setCount(50), runs from 40 to 50.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(current, value);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            current = (int) a.getAnimatedValue();
            setText(String.valueOf(current));
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
