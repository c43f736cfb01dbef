package com.tg.live.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tg.live.entity.RoomUser;

/**
 * One seat of a voice room: the seated user's round head (or an empty seat with its number), the
 * name below, and a pulsing ring while the user talks.
 */
public class VoiceTalkView extends LinearLayout {
    private final FrameLayout headBox;
    private final CircleImageView head;
    private final TextView name;
    private final GradientDrawable ring = new GradientDrawable();
    private ObjectAnimator pulse;
    private int index;

    public VoiceTalkView(Context context) {
        this(context, null);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        headBox = new FrameLayout(context);
        head = new CircleImageView(context);
        headBox.addView(head, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        int size = (int) (43 * getResources().getDisplayMetrics().density);
        addView(headBox, new LayoutParams(size, size));
        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setTextSize(11);
        name.setSingleLine(true);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0);
        ring.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.rgb(0x7C, 0xF5, 0xD6));
    }

    /** Head size in pixels and the seat's number (0 = host seat). */
    public void setSeatSize(int width, int height, int index) {
        this.index = index;
        LayoutParams lp = (LayoutParams) headBox.getLayoutParams();
        lp.width = width;
        lp.height = height;
        headBox.setLayoutParams(lp);
    }

    public void bindUser(RoomUser user, int position) {
        this.index = position;
        if (user == null || user.getIdx() == 0) {
            head.setImageDrawable(null);
            head.setBackgroundColor(0x33FFFFFF);
            name.setText(position == 0 ? "主持" : String.valueOf(position));
            setTalking(false);
            return;
        }
        head.setBackground(null);
        PhotoView.loadPhoto(head, user.getPhoto());
        name.setText(user.getNickname());
    }

    public void setTalking(boolean talking) {
        if (talking) {
            headBox.setForeground(ring);
            if (pulse == null) {
                pulse = ObjectAnimator.ofFloat(headBox, "alpha", 1f, 0.6f);
                pulse.setDuration(500);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
            }
            if (!pulse.isRunning()) pulse.start();
        } else {
            headBox.setForeground(null);
            if (pulse != null) pulse.cancel();
            headBox.setAlpha(1f);
        }
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pulse != null) pulse.cancel();
        super.onDetachedFromWindow();
    }
}
