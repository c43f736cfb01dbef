/*
 * Reserves a fixed gap under every row in getItemOffsets and paints that gap with a light grey
 * rectangle in onDraw, using the same height for both.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin grey line between the rows of a vertical list, inset 16dp on the left.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public ListItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Half a dp in pixels, at least 1. At density 1, 0.5 casts to 0 and is raised to 1; at
        // density 3, 1.5 casts to 1.
        height = Math.max(1, (int) (0.5f * density));
        inset = (int) (16 * density);
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row, the last one included, gets the bottom gap.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line runs from the left padding plus the inset to the inner edge of the right
            // padding, so nothing is drawn under the left inset.
            c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
