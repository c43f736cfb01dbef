/*
 * setNum shows "x" plus the number and plays a 300 ms scale from 1.6 to 1 on both axes; each call
 * cancels the pop in progress and starts a new one. The listener hears only a pop that runs to its
 * end, so a rapid series of numbers yields one callback, for the last. Detaching cancels the pop,
 * which also suppresses the callback.
 */
package com.tg.live.ui.view.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Gift combo counter ("x12"): each new number pops in (scale up and back) and the listener hears
 * when the pop is over.
 */
public class NumView extends AppCompatTextView {

    public interface OnAnimatorListener {
        void onAnimationEnd();
    }

    private OnAnimatorListener onAnimatorListener;
    private AnimatorSet pop;
    /**
     * The last value passed to setNum; 0 until the first call.
     */
    private int num;

    public NumView(Context context) {
        this(context, null);
    }

    public NumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.YELLOW);
        setTypeface(Typeface.DEFAULT_BOLD, Typeface.ITALIC);
    }

    public void setOnAnimatorListener(OnAnimatorListener listener) {
        this.onAnimatorListener = listener;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        setText("x" + num);
        setVisibility(VISIBLE);
        // Cancelling the old pop makes it call its end callback as well, and the canceled flag in
        // that pop's listener stops it from notifying.
        if (pop != null) pop.cancel();
        pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1.6f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 1.6f, 1f));
        pop.setDuration(300);
        pop.addListener(new AnimatorListenerAdapter() {
            // A per-pop flag, since a fresh listener is made for each pop.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && onAnimatorListener != null) onAnimatorListener.onAnimationEnd();
            }
        });
        pop.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pop != null) pop.cancel();
        super.onDetachedFromWindow();
    }
}
