/*
 * Adds gaps around grid cells and paints the drawable into them. getItemOffsets reserves a bottom
 * gap of size() under each item, plus a right gap of the same width unless the item closes its row
 * or horizontalOnly is set. onDraw fills those gaps for each visible child. An item's place in its
 * row comes from its adapter position modulo the GridLayoutManager span count.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid divider drawn with a drawable: below every cell and, unless horizontalOnly, right of every
 * cell but the last in its row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean horizontalOnly;

    public DividerItemDecoration(Context context, boolean horizontalOnly, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.horizontalOnly = horizontalOnly;
    }

    /**
     * Gap thickness is the larger intrinsic dimension of the drawable, and never below 1. A
     * drawable with no intrinsic size (-1) gives 1, and a missing drawable gives 0.
     */
    private int size() {
        return divider == null ? 0 : Math.max(1, Math.max(divider.getIntrinsicHeight(), divider.getIntrinsicWidth()));
    }

    /**
     * Any layout manager other than a grid counts as one span, so every item then closes its row
     * and gets no right gap.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = spanCount(parent);
        // With 3 spans, position 2 gives 3 % 3 == 0, so it is last in its row; position 4 gives 5
        // % 3 == 2, so it is not.
        boolean lastInRow = (position + 1) % spans == 0;
        outRect.set(0, 0, horizontalOnly || lastInRow ? 0 : size(), size());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            if (!horizontalOnly) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
                divider.draw(c);
            }
        }
    }
}
