package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

import com.tg.live.entity.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Column that holds the room's gift channels (GiftChannelLayout rows), newest at the bottom; it
 * never takes touches meant for the room underneath. A gift of a stream already on a channel
 * counts on there as a combo, another takes a free channel, and the rest wait their turn while
 * the column is in the window.
 */
public class GiftControlLayout extends LinearLayout implements GiftChannelLayout.DismissListener {
    private static final int CHANNELS = 2;
    private final List<Gift> waiting = new ArrayList<>();
    private GiftChannelLayout.GiftActionListener listener;

    public GiftControlLayout(Context context) {
        this(context, null);
    }

    public GiftControlLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftControlLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setClickable(false);
    }

    /** Adds a channel row at the bottom. */
    public void addChannel(GiftChannelLayout channel) {
        addView(channel);
    }

    public void setOnGiftListener(GiftChannelLayout.GiftActionListener listener) {
        this.listener = listener;
    }

    public void showGift(Gift gift) {
        for (int i = getChildCount(); i < CHANNELS; i++) {
            GiftChannelLayout channel = new GiftChannelLayout(getContext());
            channel.setOnDismissListener(this);
            channel.setOnGiftListener(listener);
            addChannel(channel);
        }
        for (int i = 0; i < CHANNELS; i++) {
            GiftChannelLayout channel = (GiftChannelLayout) getChildAt(i);
            if (channel.isShowing() && !channel.isExiting() && channel.isCurrentGift(gift)) {
                channel.queueGift(gift);
                return;
            }
        }
        for (Gift queued : waiting) {
            if (queued.equals(gift)) {
                queued.mergeGift(gift);
                return;
            }
        }
        waiting.add(gift);
        for (int i = 0; i < CHANNELS && !waiting.isEmpty(); i++) {
            if (!((GiftChannelLayout) getChildAt(i)).isShowing()) onGiftDismissed((GiftChannelLayout) getChildAt(i), null);
        }
    }

    /** A channel is free again: the first waiting gift takes it. */
    @Override
    public void onGiftDismissed(GiftChannelLayout channel, Gift gift) {
        if (waiting.isEmpty()) return;
        Gift next = waiting.remove(0);
        next.setEndNum(next.getCount());
        channel.showGift(next);
    }

    /** Leaving the window (the room is left): the waiting gifts are dropped. */
    @Override
    protected void onDetachedFromWindow() {
        waiting.clear();
        super.onDetachedFromWindow();
    }
}
