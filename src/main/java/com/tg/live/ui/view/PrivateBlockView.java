/*
 * Starts hidden. While attached, it receives PrivateBlock events from the default EventBus on the
 * main thread and shows or hides itself when an event concerns the pair formed by the logged-in
 * user and otherIdx.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tg.live.AppHolder;
import com.tg.live.entity.PrivateBlock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Notice over a private chat that shows while the conversation with the given user is blocked.
 * It listens for block changes while it is attached.
 */
public class PrivateBlockView extends AppCompatTextView {
    /**
     * Set through setOtherIdx before events arrive; it stays 0 until then.
     */
    private int otherIdx;

    public PrivateBlockView(Context context) {
        this(context, null);
    }

    public PrivateBlockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivateBlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("对方已被拉黑，无法发送消息");
        setVisibility(GONE);
    }

    public void setOtherIdx(int idx) {
        this.otherIdx = idx;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids a second registration if attach runs while the view is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivateBlock event) {
        int me = AppHolder.getInstance().getUserId();
        // Either direction counts. With me 5 and otherIdx 9, an event from 9 to 5 or from 5 to 9
        // matches; events for any other pair leave the view as it is.
        boolean concerns = (event.getUseridx() == me && event.getTouseridx() == otherIdx)
                || (event.getUseridx() == otherIdx && event.getTouseridx() == me);
        if (concerns) setVisibility(event.isBlock() ? VISIBLE : GONE);
    }
}
