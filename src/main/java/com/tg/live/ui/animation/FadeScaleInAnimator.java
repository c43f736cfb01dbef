package com.tg.live.ui.animation;

import android.view.View;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

/**
 * Entrance animation for a loaded picture: the view fades and scales in from 80%.
 */
public class FadeScaleInAnimator implements ViewPropertyTransition.Animator {
    public static final long DURATION = 300;

    @Override
    public void animate(View view) {
        view.setAlpha(0f);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
