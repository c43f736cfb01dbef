/*
 * Gives a ConstraintLayout a rounded-rectangle outline and turns on clipping to it, so its
 * children and background are cut to 12dp corners.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout with rounded corners (12dp): its content is clipped to the rounded outline.
 */
public class RoundConstraintLayout extends ConstraintLayout {

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 12dp radius is converted to pixels once, e.g. 36 px at density 3, and the provider
        // below captures that value.
        float radius = 12 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the elevation shadow; with it, drawing is
        // cut to the rounded rectangle.
        setClipToOutline(true);
    }
}
