package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

/**
 * Column that holds the room's gift channels (GiftChannelLayout rows), newest at the bottom; it
 * never takes touches meant for the room underneath.
 */
public class GiftControlLayout extends LinearLayout {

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
}
