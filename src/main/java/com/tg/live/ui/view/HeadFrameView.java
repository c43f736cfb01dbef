package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.widget.FrameLayout;

import com.tg.live.util.GuardIcons;

/**
 * Avatar with a frame: the round head picture inside a ring coloured by the user's grade (or the
 * frame the user wears).
 */
public class HeadFrameView extends FrameLayout {
    private final CircleImageView head;
    private final GradientDrawable ring = new GradientDrawable();

    public HeadFrameView(Context context) {
        this(context, null);
    }

    public HeadFrameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadFrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        head = new CircleImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        lp.setMargins(pad, pad, pad, pad);
        addView(head, lp);
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0);
    }

    /** Head picture only, without a ring. */
    public void setHeadFrame(String headUrl) {
        PhotoView.loadPhoto(head, headUrl);
        setBackground(null);
    }

    /**
     * Head picture with the ring of the user's grade; frameId is the worn frame (0 = none), shown
     * as the ring when set, and showGradeRing also draws it when no frame is worn.
     */
    public void bindHead(int level, boolean showGradeRing, String headUrl, int frameId) {
        PhotoView.loadPhoto(head, headUrl);
        if (frameId != 0 || showGradeRing) {
            int width = (int) (2 * getResources().getDisplayMetrics().density);
            ring.setStroke(width, ContextCompat.getColor(getContext(), GuardIcons.headColorByGrade(level)));
            setBackground(ring);
        } else {
            setBackground(null);
        }
    }
}
