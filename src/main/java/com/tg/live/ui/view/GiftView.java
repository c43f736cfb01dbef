/*
 * Keeps the gift list and one 36dp icon per gift in step. setGifts rebuilds both, and a tap
 * anywhere on the row passes a copy of the list to the listener.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tg.live.entity.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of chosen gift icons (the gifts of a wish); a tap hands the gifts to the
 * GiftItemClickListener.
 */
public class GiftView extends LinearLayout {

    public interface GiftItemClickListener {
        void onClick(List<Gift> gifts);
    }

    private final List<Gift> gifts = new ArrayList<>();
    private GiftItemClickListener listener;

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The listener gets a fresh copy, so it can keep or change it without touching this view's
        // list. A later setGifts does not alter what the listener holds.
        setOnClickListener(v -> {
            if (listener != null) listener.onClick(new ArrayList<>(gifts));
        });
    }

    public void setGiftItemClickListener(GiftItemClickListener listener) {
        this.listener = listener;
    }

    public void setGifts(List<Gift> list) {
        // The list and the icons are both cleared first, so a null list leaves the row empty.
        // Skipping null entries keeps the list and the icons paired.
        gifts.clear();
        removeAllViews();
        if (list == null) return;
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (Gift gift : list) {
            if (gift == null) continue;
            gifts.add(gift);
            PhotoView icon = new PhotoView(getContext());
            addView(icon, new LayoutParams(size, size));
            icon.setImage(gift.getHotIcon());
        }
    }
}
