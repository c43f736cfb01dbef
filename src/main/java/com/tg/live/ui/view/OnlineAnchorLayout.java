/*
 * Rebuilds its children on each setData call. It clears the row and adds one round head per
 * anchor, capped at MAX_HEADS, and pulls each head after the first to the left so it overlaps its
 * neighbour.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

import com.tg.live.entity.HomeInsert;

import java.util.List;

/**
 * A row of overlapping round heads of the anchors online in the advertised rooms (at most three).
 */
public class OnlineAnchorLayout extends LinearLayout {
    public static final int MAX_HEADS = 3;

    public OnlineAnchorLayout(Context context) {
        this(context, null);
    }

    public OnlineAnchorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineAnchorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(List<HomeInsert> anchors) {
        removeAllViews();
        // A null list leaves the row empty, since the old heads were already removed.
        if (anchors == null) return;
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < anchors.size() && i < MAX_HEADS; i++) {
            CircleImageView head = new CircleImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            // The negative margin overlaps a third of the previous head: with 40px heads, -40 / 3
            // gives -13px.
            if (i > 0) lp.leftMargin = -size / 3;
            addView(head, lp);
            PhotoView.loadPhoto(head, anchors.get(i).getHeadimg());
        }
    }
}
