/*
 * Sets an oval outline sized from the view and turns on outline clipping, so the view and its
 * children draw only inside that oval.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Holder of a recommended live preview, clipped to an oval so the video shows as a circle.
 */
public class HomeVideoCircularView extends FrameLayout {

    public HomeVideoCircularView(Context context) {
        this(context, null);
    }

    public HomeVideoCircularView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVideoCircularView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval spans the current width and height, so a view that is not square clips
                // to an ellipse rather than a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
