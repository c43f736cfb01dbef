/*
 * Records touches as a list of stamp points. A finger-down always starts a stroke and stamps; a
 * move stamps again only once the finger is one icon width from the last stamp. strokeStarts keeps
 * the point index where each stroke began, so undo can trim the last stroke. Each change reports
 * the point count to the callback and redraws, and touches are ignored until a stamp bitmap is
 * set.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Canvas for drawing a gift picture: the finger's path is stamped with the gift icon at fixed
 * spacing; each stamp is one gift. The stamp points are what gets sent.
 */
public class CustomView extends View {

    public interface DrawNumberCallBack {
        void onDrawNumber(int count);
    }

    /** Most gifts one drawing may hold. */
    public static final int MAX_POINTS = 200;

    private final List<PointF> points = new ArrayList<>();
    /**
     * One entry per stroke: the size of points when that stroke began.
     */
    private final List<Integer> strokeStarts = new ArrayList<>();
    private Bitmap giftBitmap;
    /**
     * This is 30 dp in pixels, used both as the stamp size and as the minimum spacing between
     * stamps.
     */
    private int iconSize;
    private DrawNumberCallBack drawNumberCallBack;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconSize = (int) (30 * getResources().getDisplayMetrics().density);
    }

    /** Sets the stamp picture; clear drops the current drawing. */
    public void setGiftBitmap(Bitmap bitmap, boolean clear) {
        // The bitmap is scaled to the icon square once here, so onDraw never rescales it.
        this.giftBitmap = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
        if (clear) {
            points.clear();
            strokeStarts.clear();
            notifyCount();
        }
        invalidate();
    }

    public void setDrawNumberCallBack(DrawNumberCallBack callBack) {
        this.drawNumberCallBack = callBack;
    }

    public List<PointF> getGiftPointF() {
        return new ArrayList<>(points);
    }

    /** Drops the whole drawing. */
    public void clear() {
        points.clear();
        strokeStarts.clear();
        notifyCount();
        invalidate();
    }

    /** Removes the last stroke. */
    public void undo() {
        if (strokeStarts.isEmpty()) return;
        int start = strokeStarts.remove(strokeStarts.size() - 1);
        while (points.size() > start) points.remove(points.size() - 1);
        notifyCount();
        invalidate();
    }

    private void notifyCount() {
        if (drawNumberCallBack != null) drawNumberCallBack.onDrawNumber(points.size());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for the down means the view gets none of the gesture's later events.
        if (giftBitmap == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A stroke entry is pushed even when the cap blocks its point, so undoing it later
                // removes nothing.
                strokeStarts.add(points.size());
                addPoint(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                PointF last = points.isEmpty() ? null : points.get(points.size() - 1);
                // With a 90-pixel icon, a move of 60 pixels adds nothing, while a move of 95
                // stamps at the finger.
                if (last == null || Math.hypot(x - last.x, y - last.y) >= iconSize) addPoint(x, y);
                return true;
            default:
                return true;
        }
    }

    private void addPoint(float x, float y) {
        // Touches past MAX_POINTS are ignored without notice, and the count stays at 200.
        if (points.size() >= MAX_POINTS) return;
        points.add(new PointF(x, y));
        notifyCount();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (giftBitmap == null) return;
        float half = iconSize / 2f;
        // Half the icon is subtracted from each coordinate so every stamp is centred on its point.
        for (PointF p : points) canvas.drawBitmap(giftBitmap, p.x - half, p.y - half, null);
    }
}
