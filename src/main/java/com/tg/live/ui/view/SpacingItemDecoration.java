/*
 * Sets item offsets so neighbouring items are one spacing apart, with the rule picked by layout
 * manager: grids split the gap across the left and right sides, horizontal lists put it left of
 * every item after the first, and other managers put it above every item after the first.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing of the given dp between items: between columns of a grid (and rows after the
 * first), or between the items of a horizontal / vertical list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, float spacingDp) {
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as one being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int spans = ((GridLayoutManager) lm).getSpanCount();
            int column = position % spans;
            // Column c of n spans gets left c*s/n and right s-(c+1)*s/n, so adjoining sides sum to
            // s and the outer edges get 0; e.g. n=3, s=30 gives (0,20), (10,10), (20,0), and each
            // item loses 20, so all columns stay equally wide.
            outRect.left = column * spacing / spans;
            outRect.right = spacing - (column + 1) * spacing / spans;
            if (position >= spans) outRect.top = spacing;
        } else if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            if (position > 0) outRect.left = spacing;
        } else if (position > 0) {
            outRect.top = spacing;
        }
    }
}
