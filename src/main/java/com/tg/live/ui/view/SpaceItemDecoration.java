/*
 * Adds a bottom gap under each RecyclerView item except the one at the last adapter position; the
 * gap is given in dp and converted to pixels once.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space of the given dp below every item but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, float spaceDp) {
        // Truncated to whole pixels, e.g. 8dp at density 2.75 gives 22 px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Only the bottom offset is set; the last item gets 0 so the list does not end in a gap.
        outRect.set(0, 0, 0, position == count - 1 ? 0 : space);
    }
}
