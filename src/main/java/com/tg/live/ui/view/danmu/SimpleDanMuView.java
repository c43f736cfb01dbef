/*
 * Each addDanMu call creates a white text line with a shadow, puts it in the next of the rows that
 * fit the view's height, and animates it from one view width right to one view width left over
 * FLY_MILLIS before removing it. nextRow is the only state kept between calls.
 */
package com.tg.live.ui.view.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Simple danmaku (bullet comments) over a live preview: each added line flies from the right edge
 * to the left and is removed when it is out of sight.
 */
public class SimpleDanMuView extends FrameLayout {
    public static final long FLY_MILLIS = 6000;
    private int nextRow;

    public SimpleDanMuView(Context context) {
        this(context, null);
    }

    public SimpleDanMuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDanMuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDanMu(CharSequence text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        line.setShadowLayer(2, 1, 1, Color.BLACK);
        int rowHeight = (int) (22 * getResources().getDisplayMetrics().density);
        // The number of 22dp rows that fit the height, at least 1 so the modulo below never
        // divides by zero, e.g. before layout when the height is 0; at density 3 a 660 px tall
        // view has 10 rows.
        int rows = Math.max(1, getHeight() / rowHeight);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows are used in turn: with 10 rows, calls 0 to 9 fill rows 0 to 9 and the 11th call
        // goes back to row 0.
        lp.topMargin = (nextRow++ % rows) * rowHeight;
        addView(line, lp);
        // The line starts shifted one view width to the right, at the right edge, and travels two
        // widths in 6 s, so wider views give faster lines.
        line.setTranslationX(getWidth());
        line.animate().translationX(-getWidth()).setDuration(FLY_MILLIS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The line is removed when its flight ends, so finished lines do not pile
                        // up as children.
                        removeView(line);
                    }
                }).start();
    }
}
