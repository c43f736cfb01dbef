/*
 * Draws a full-width slanted track, then draws the same shape over it cut at progress/max of the
 * width. One Path is rebuilt for each shape on every draw.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Team score bar: a slanted (parallelogram) bar filled to progress/max.
 */
public class ParallelogramProgressBarView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private long max = 100;
    private long progress;

    public ParallelogramProgressBarView(Context context) {
        this(context, null);
    }

    public ParallelogramProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallelogramProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        track.setColor(0x33FFFFFF);
        fill.setColor(Color.rgb(0xFF, 0x5A, 0x7A));
    }

    public void setColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    public void setMax(long max) {
        // Kept at least 1 so onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(long progress) {
        // Clamping uses the max in place at the time of this call, so set max before progress.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    /**
     * The slant is half the height. With height 20 and right 60, the corners are (10,0), (60,0),
     * (50,20) and (0,20); the bottom-right corner is held at 0 or more.
     */
    private void slanted(float right) {
        float h = getHeight();
        float slant = h / 2f;
        path.reset();
        path.moveTo(slant, 0);
        path.lineTo(right, 0);
        path.lineTo(Math.max(right - slant, 0), h);
        path.lineTo(0, h);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        slanted(getWidth());
        canvas.drawPath(path, track);
        // The track is drawn first so the fill lies on top of it.
        slanted(getWidth() * (float) progress / max);
        canvas.drawPath(path, fill);
    }
}
